// Stand-in for a base library's reference type checked for null (not available here).
package unnamed;

public interface CheckedReference {
}

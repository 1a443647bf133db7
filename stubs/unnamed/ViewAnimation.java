// Stand-in for a support library's view property animator (not available here).
package unnamed;

public class ViewAnimation {
}

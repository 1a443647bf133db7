// Stand-in for a base library's string helpers (not available here).
package unnamed;

public final class StringHelpers {
    public static String concat(String text, int value) {
        return text + value;
    }
}

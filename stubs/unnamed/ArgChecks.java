// Stand-in for the play services argument checks (not available here).
package unnamed;

public final class ArgChecks {
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}

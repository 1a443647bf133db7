// Stand-in for the ad SDK's ad request (not available here).
package unnamed;

/**
 * An ad request, built by b1.a.
 */
public final class b1 {
    public b1(a builder) {
    }

    /** Builder of the ad request. */
    public static final class a {
    }
}

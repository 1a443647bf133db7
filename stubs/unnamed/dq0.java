// Stand-in for the ad SDK's full-screen content callback (not available here).
package unnamed;

/**
 * Told on the main looper about a full-screen ad: a() dismissed, b(error) failed to show, c() shown.
 */
public abstract class dq0 {
    public void a() {
    }

    public void b(x0 adError) {
    }

    public void c() {
    }
}

// Stand-in for the ad SDK's ad error (not available here).
package unnamed;

/**
 * An ad error.
 */
public class x0 {
}

// Stand-in for the ad SDK's load error (not available here).
package unnamed;

/**
 * An error that ended an ad load.
 */
public final class fx extends x0 {
}

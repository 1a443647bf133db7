// Stand-in for the GPU filter library's curve mapping (not available here).
package unnamed;

/** Maps a control value onto an exponential curve. */
public final class CurveMath {
    /**
     * Gives {@code unit} at {@code pivot}, doubling by {@code max} and halving as far below the
     * pivot as max lies above it.
     */
    public static float map(int value, int pivot, int max, int unit) {
        return unit * (float) Math.pow(2.0, (value - pivot) / (double) (max - pivot));
    }
}

// Stand-in for a GPUImage texture-sampling filter (the GL renderer is not available here).
package unnamed;

/** Samples neighbours a distance away, in steps of the output's width and height. */
public class ScaledDistanceFilter extends AdjustableFilter {
    public float distance;
    public float horizontalStep;
    public float verticalStep;
    public int width;
    public int height;
    public int horizontalStepLocation;
    public int verticalStepLocation;
}

// Stand-in for a GPUImage filter driven by an angle (the GL renderer is not available here).
package unnamed;

public class AngleFilter extends AdjustableFilter {
    /** In degrees; the uniform takes radians. */
    public float angle;
    public int angleLocation;
}

// Stand-in for a GPUImage filter with two adjustable values (the GL renderer is not available here).
package unnamed;

public class DualUnitFilter extends AdjustableFilter {
    public float firstValue;
    public float secondValue;
    public int firstLocation;
    public int secondLocation;
}

// Stand-in for a GPUImage adjustable filter set through a level (the GL renderer is not available here).
package unnamed;

public class FourRangeFilter extends AdjustableFilter {
}

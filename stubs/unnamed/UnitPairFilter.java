// Stand-in for a GPUImage adjustable filter (the GL renderer is not available here).
package unnamed;

public class UnitPairFilter extends AdjustableFilter {
}

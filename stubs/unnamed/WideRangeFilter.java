// Stand-in for a GPUImage adjustable filter set through a level (the GL renderer is not available here).
package unnamed;

public class WideRangeFilter extends AdjustableFilter {
    public void setLevel(float level) {
        this.value = level;
        setFloat(level, this.valueLocation);
    }
}

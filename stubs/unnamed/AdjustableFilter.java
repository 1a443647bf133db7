// Stand-in for a GPUImage filter with one adjustable value (the GL renderer is not available here).
package unnamed;

/** A filter with one float uniform: its value and where it goes. */
public class AdjustableFilter extends ShaderFilter {
    public float value;
    public int valueLocation;

    /** Sets the value and its uniform. */
    public void setLevel(float level) {
        this.value = level;
        setFloat(level, this.valueLocation);
    }
}

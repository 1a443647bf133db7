// Stand-in for the GPU filter library's deferred uniform write (not available here).
package unnamed;

/** Writes a CallbackFilter's value into its uniform when the renderer runs it before a draw. */
public final class UniformUpdate implements Runnable {
    final CallbackFilter filter;

    public UniformUpdate(CallbackFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        this.filter.setFloat(this.filter.value, this.filter.valueLocation);
    }
}

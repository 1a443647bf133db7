// Stand-in for GPUImage's base shader filter (the GL renderer is not available here).
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** A shader program's uniforms by location, and the work queued for its next draw. */
public class ShaderFilter {
    final Map<Integer, Float> uniforms = new HashMap<>();
    final ArrayDeque<Runnable> pendingOnDraw = new ArrayDeque<>();

    public void setFloat(float value, int location) {
        this.uniforms.put(location, value);
    }

    public void runOnDraw(Runnable runnable) {
        synchronized (this.pendingOnDraw) {
            this.pendingOnDraw.add(runnable);
        }
    }

    /** Runs the queued work, as the renderer does before it draws a frame. */
    public void runPendingOnDraw() {
        while (true) {
            Runnable runnable;
            synchronized (this.pendingOnDraw) {
                runnable = this.pendingOnDraw.poll();
            }
            if (runnable == null) {
                return;
            }
            runnable.run();
        }
    }
}

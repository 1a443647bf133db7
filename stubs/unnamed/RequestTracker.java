// Stand-in for the ad SDK's request tracker (not available here).
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** Runs queued requests one at a time and keeps the finished ones with their outcomes. */
public class RequestTracker {
    public final ArrayDeque<QueuedRequest> queue = new ArrayDeque<>();
    public final List<QueuedRequest> recorded = new ArrayList<>();
    public QueuedRequest current;

    public void record(QueuedRequest request) {
        this.recorded.add(request);
    }

    /** Ends the current request and makes the next queued one active. */
    public void processNext() {
        if (this.current != null) {
            this.current.active = false;
        }
        this.current = this.queue.poll();
        if (this.current != null) {
            this.current.active = true;
        }
    }
}

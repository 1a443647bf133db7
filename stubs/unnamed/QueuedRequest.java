// Stand-in for the ad SDK's queued request (not available here).
package unnamed;

public class QueuedRequest {
    public boolean active;
    public boolean successful;

    public boolean isActive() {
        return this.active;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }
}

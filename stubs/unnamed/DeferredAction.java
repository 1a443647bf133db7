// Stand-in for the ad SDK's deferred action (not available here).
package unnamed;

public interface DeferredAction {
    void execute();
}

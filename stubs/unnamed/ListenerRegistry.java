// Stand-in for the ad SDK's listener registry (not available here).
package unnamed;

/** Made for the dispatcher whose listeners it manages. */
public final class ListenerRegistry {
    public ListenerRegistry(EventDispatcherBase dispatcher) {
    }
}

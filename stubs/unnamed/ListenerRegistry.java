// Stand-in for the ad SDK's listener registry (not available here).
package unnamed;

/** Keeps the dispatcher whose listeners it manages. */
public final class ListenerRegistry {
    public final EventDispatcherBase dispatcher;

    public ListenerRegistry(EventDispatcherBase dispatcher) {
        this.dispatcher = dispatcher;
    }
}

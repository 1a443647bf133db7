// Stand-in for the ad SDK's base of event dispatchers (not available here).
package unnamed;

public abstract class EventDispatcherBase {
}

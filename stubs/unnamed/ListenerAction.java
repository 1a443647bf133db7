// Stand-in for the ad SDK's listener action (not available here).
package unnamed;

public interface ListenerAction {
    void accept(AdEventListener listener);
}

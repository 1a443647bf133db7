// Stand-in for the ad SDK's app event listener (not available here).
package unnamed;

public interface AppEventListener {
    void onAppEvent(String name, String data);

    void onAppLeave();

    void onStop();
}

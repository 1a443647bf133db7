// Stand-in for the ad SDK's listener every event sink is (not available here).
package unnamed;

public interface AdEventListener {
    void onResume();
}

// Stand-in for the ad SDK's full-screen ad listener sink (not available here).
package unnamed;

public interface FullscreenEventSink extends AdEventListener, AdLoadListener, AdFailureListener, RewardListener {
    void onVideoStart();

    void onVideoPlay();

    void onVideoPause();

    void onVideoComplete();

    void onStop();

    void onAppLeave();
}

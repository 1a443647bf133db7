// Stand-in for the ad SDK's video listener sink (not available here).
package unnamed;

public interface VideoEventSink extends AdEventListener, AdLoadListener {
    void onAdOpened();

    void onAdClosed();

    void onVideoEnd();

    void onVideoError(int code);

    void onPauseRequested();
}

// Stand-in for the ad SDK's ad listener sink (not available here).
package unnamed;

public interface AdEventSink extends AdEventListener, AdClickListener, AdImpressionListener, AdLoadListener, AdFailureListener {
    void onVideoPlay();

    void onVideoPause();

    void onVideoComplete();

    void onAppEvent(String name, String data);
}

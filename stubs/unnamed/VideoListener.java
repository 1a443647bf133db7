// Stand-in for the ad SDK's video listener (not available here).
package unnamed;

public interface VideoListener {
    void onVideoStart();

    void onVideoPlay();

    void onVideoPause();

    void onVideoEnd();

    void onVideoComplete();

    void onVideoError(int code);

    void onPauseRequested();
}

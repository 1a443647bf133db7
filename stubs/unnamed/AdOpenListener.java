// Stand-in for the ad SDK's open and close listener (not available here).
package unnamed;

public interface AdOpenListener {
    void onAdOpened();

    void onAdClosed();

    void onBeforeAdOpen();

    void onAfterAdClose();
}

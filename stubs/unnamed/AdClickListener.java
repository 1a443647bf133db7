// Stand-in for the ad SDK's click listener (not available here).
package unnamed;

public interface AdClickListener {
    void onAdClicked();
}

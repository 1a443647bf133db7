// Stand-in for the ad SDK's impression listener (not available here).
package unnamed;

public interface AdImpressionListener {
    void onAdImpression();
}

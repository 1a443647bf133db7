// Stand-in for the ad SDK's reward listener (not available here).
package unnamed;

public interface RewardListener {
    void onRewarded(Reward reward, String name, String data);
}

// Stand-in for the ad SDK's reward item (not available here).
package unnamed;

public class Reward {
}

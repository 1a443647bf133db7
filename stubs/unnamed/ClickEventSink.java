// Stand-in for the ad SDK's click listener sink (not available here).
package unnamed;

public interface ClickEventSink extends AdEventListener, AdClickListener {
}

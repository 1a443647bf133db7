// Stand-in for the ad SDK's ad web view (not available here).
package unnamed;

public interface AdWebView {
    void destroy();
}

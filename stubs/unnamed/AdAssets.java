// Stand-in for the ad SDK's native ad assets (not available here).
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

public class AdAssets {
    public AdWebView primaryWebView;
    public AdWebView secondaryWebView;
    public AdWebView tertiaryWebView;
    public Object sessionHandle;
    public final HashMap<String, Object> imageAssets = new HashMap<>();
    public final HashMap<String, String> textAssets = new HashMap<>();
    public Object controller;
    public Object content;
    public View contentView;
    public List<Object> imageList;
    public Bundle extras;
    public View overlayView;
    public View badgeView;
    public View wrappedView;
    public Object primaryImage;
    public Object secondaryImage;
    public String templateId;
}

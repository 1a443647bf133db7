// Stand-in for the ad SDK's load failure listener (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public interface AdFailureListener {
    void onAdFailedToLoad(zze error);
}

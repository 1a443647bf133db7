// Stand-in for the ad SDK's load listener (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zzs;

public interface AdLoadListener {
    void onAdLoaded(zzs size);
}

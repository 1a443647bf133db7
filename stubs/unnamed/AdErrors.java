// Stand-in for the ad SDK's ad error factory (not available here).
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdErrors {
    public static zze create(int code, String message, zze cause) {
        return new zze(code, message, cause);
    }
}

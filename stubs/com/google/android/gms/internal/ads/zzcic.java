// Stand-in for the ad SDK's internal worker job (not available here).
package com.google.android.gms.internal.ads;

public interface zzcic {
    void x();
}

// Stand-in for the ad SDK's ad error parcel (not available here).
package com.google.android.gms.ads.internal.client;

/** An ad error: its code. */
public class zze {
    public final int code;

    public zze(int code, String message, zze cause) {
        this.code = code;
    }
}

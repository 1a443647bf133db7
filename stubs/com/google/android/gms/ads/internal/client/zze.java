// Stand-in for the ad SDK's ad error parcel (not available here).
package com.google.android.gms.ads.internal.client;

/** An ad error: its code, message and the error underneath, if any. */
public class zze {
    public final int code;
    public final String message;
    public final zze cause;

    public zze(int code, String message, zze cause) {
        this.code = code;
        this.message = message;
        this.cause = cause;
    }
}

// Stand-in for the ad SDK's ad size parcel (not available here).
package com.google.android.gms.ads.internal.client;

public class zzs {
}

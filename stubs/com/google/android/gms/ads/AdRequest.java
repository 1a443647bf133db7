// Stand-in for the ad SDK's ad request (not available here).
package com.google.android.gms.ads;

/**
 * An ad request, built by AdRequest.Builder.
 */
public final class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** Builder of the ad request. */
    public static final class Builder {
    }
}

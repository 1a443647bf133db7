// Stand-in for the ad SDK's load error (not available here).
package com.google.android.gms.ads;

/**
 * An error that ended an ad load.
 */
public final class LoadAdError extends AdError {
}

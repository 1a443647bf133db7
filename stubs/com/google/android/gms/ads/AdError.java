// Stand-in for the ad SDK's ad error (not available here).
package com.google.android.gms.ads;

/**
 * An ad error.
 */
public class AdError {
}

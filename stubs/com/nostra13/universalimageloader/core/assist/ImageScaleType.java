// Stand-in for universal-image-loader's ImageScaleType.
package com.nostra13.universalimageloader.core.assist;

/** How a decoded image is scaled toward the target size. */
public enum ImageScaleType {
    /** Down-sampled by the largest power of two that still covers the target size. */
    IN_SAMPLE_POWER_OF_2
}

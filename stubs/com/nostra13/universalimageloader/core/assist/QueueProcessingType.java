// Stand-in for universal-image-loader's QueueProcessingType.
package com.nostra13.universalimageloader.core.assist;

/** Order in which queued loads are run. */
public enum QueueProcessingType {
    FIFO,
    LIFO
}

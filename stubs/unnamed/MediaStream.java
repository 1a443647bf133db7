// Stand-in for a media player library's sample stream (not available here).
package unnamed;

import java.io.IOException;

public interface MediaStream {
    boolean isReady();

    /** Skips to the position; returns how many samples were skipped. */
    int skip(long positionUs);

    /** Reads a format or a sample; -4 means a sample was read into the buffer. */
    int read(FormatSlot formatSlot, SampleBuffer buffer, int flags);

    void throwIfFailed() throws IOException;
}

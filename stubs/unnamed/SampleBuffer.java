// Stand-in for a media player library's sample buffer (not available here).
package unnamed;

public class SampleBuffer {
    public long timeUs;
}

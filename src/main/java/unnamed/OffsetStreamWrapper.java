/*
 * Wraps a MediaStream so that the times callers see are shifted by a fixed offset in microseconds.
 * skip subtracts the offset before delegating, and read adds it to sample times. Readiness and
 * error checks pass straight through.
 */
package unnamed;

import java.io.IOException;

public final class OffsetStreamWrapper
  implements MediaStream
{
  public final long offsetUs;
  public final MediaStream upstream;
  
  public OffsetStreamWrapper(MediaStream upstream, long offsetUs)
  {
    this.upstream = upstream;
    this.offsetUs = offsetUs;
  }
  
  @Override
  public final boolean isReady()
  {
    return this.upstream.isReady();
  }
  
  @Override
  public final int skip(long positionUs)
  {
    // Converts to upstream time: with an offset of 1,000,000, skip(1,500,000) asks the upstream
    // stream for 500,000.
    return this.upstream.skip(positionUs - this.offsetUs);
  }
  
  @Override
  public final int read(FormatSlot formatSlot, SampleBuffer buffer, int flags)
  {
    int result = this.upstream.read(formatSlot, buffer, flags);
    // For result -4 the buffer time is shifted by the offset, clamped at zero.
    if (result == -4)
    {
      // With an offset of 1,000,000, an upstream time of -3,000,000 becomes 0, not -2,000,000.
      buffer.timeUs = Math.max(0L, buffer.timeUs + this.offsetUs);
    }
    return result;
  }
  
  @Override
  public final void throwIfFailed()
    throws IOException
  {
    this.upstream.throwIfFailed();
  }
}

package unnamed;

/**
 * Reports buffered position, duration and readiness, and supports seeking a source.
 */
public abstract interface PositionTracker
{
  public abstract long getBufferedPosition();
  
  public abstract long getDurationUs();
  
  public abstract boolean hasPendingSamples();
  
  public abstract boolean isReadyAt(long positionUs);
  
  public abstract void seek(long positionUs);
}

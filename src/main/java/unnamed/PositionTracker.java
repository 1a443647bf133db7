/*
 * Interface for querying buffered position, duration, pending samples and readiness, and for
 * seeking to a position.
 */
package unnamed;

public interface PositionTracker
{
  long getBufferedPosition();
  
  long getDurationUs();
  
  boolean hasPendingSamples();
  
  boolean isReadyAt(long positionUs);
  
  void seek(long positionUs);
}

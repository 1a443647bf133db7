/*
 * Interface for any object that can supply a CharSequence on request.
 */
package unnamed;

public interface CharSequenceSource
{
  CharSequence getText();
}

package unnamed;

/**
 * Supplies a character sequence on request.
 */
public abstract interface CharSequenceSource
{
  public abstract CharSequence getText();
}

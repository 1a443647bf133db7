/*
 * Holds a zero index constant and builds a FlagValue wrapping TRUE when the class initializes.
 */
package unnamed;

public final class DefaultValues
{
  /**
   * As a compile-time constant, uses are inlined and do not run the static block.
   */
  public static final int DEFAULT_INDEX = 0;
  
  static
  {
    new FlagValue(Boolean.TRUE);
  }
}

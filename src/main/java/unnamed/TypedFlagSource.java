package unnamed;

/**
 * Typed lookups by key. Each getter is passed a default value.
 */
public abstract interface TypedFlagSource
{
  public abstract Boolean getBoolean(String key, boolean defaultValue);
  
  public abstract Double getDouble(String key, double defaultValue);
  
  public abstract Long getLong(String key, long defaultValue);
  
  public abstract String getString(String key, String defaultValue);
}

/*
 * Interface whose getters each take a key and a primitive default and return a boxed value.
 */
package unnamed;

public interface TypedFlagSource
{
  Boolean getBoolean(String key, boolean defaultValue);
  
  Double getDouble(String key, double defaultValue);
  
  Long getLong(String key, long defaultValue);
  
  String getString(String key, String defaultValue);
}

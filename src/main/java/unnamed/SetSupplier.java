/*
 * Wraps the set from the stored SetProvider in a new SetWrapper on every get call. The field is
 * typed as BaseProvider, so get casts it back.
 */
package unnamed;

public final class SetSupplier
  implements ValueProvider
{
  public final BaseProvider source;
  
  public SetSupplier(SetProvider provider)
  {
    this.source = provider;
  }
  
  @Override
  public final Object get()
  {
    SetProvider provider = (SetProvider)source;
    return new SetWrapper(provider.get());
  }
}

package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * A host that adds a view to a parent and takes a visibility value.
 */
public abstract interface TransitionHost
{
  public abstract void add(ViewGroup parent, View view);
  
  public abstract void setVisibility(int visibility);
}

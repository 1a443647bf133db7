/*
 * Static precondition checks that throw IndexOutOfBounds, IllegalArgument, IllegalState or
 * NullPointer exceptions, some with formatted messages. Alongside them sit helpers that push the
 * summed ancestor elevation into ElevatedDrawable backgrounds, pick an edge drawer by style, and
 * prune a range of a List. The bounds checks share formatBoundsMessage so their wording matches.
 * The shared instance also serves as an ItemConsumer that calls handle on each EventHandler item.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import java.util.List;

import javax.annotation.CheckForNull;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.checkerframework.dataflow.qual.Pure;

public final class Preconditions
  implements ItemConsumer
{
  public static final SwitchCallback NO_OP_CALLBACK = new SwitchCallback(0);
  public static final Preconditions ITEM_ADAPTER = new Preconditions();
  public static final SwitchHandler DEFAULT_HANDLER = new SwitchHandler(1);
  
  public static EdgeDrawer createDrawer(int style)
  {
    // Style 1 yields an AlternateEdgeDrawer, while 0 and every other value yield a
    // DefaultEdgeDrawer.
    if (style != 0)
    {
      if (style != 1) {
        return new DefaultEdgeDrawer();
      }
      return new AlternateEdgeDrawer();
    }
    return new DefaultEdgeDrawer();
  }
  
  @Pure
  public static void checkIndex(int index, int size)
  {
    // Accepts only 0 <= index < size, so with size 0 every index fails.
    if ((index >= 0) && (index < size)) {
      return;
    }
    throw new IndexOutOfBoundsException();
  }
  
  public static void checkElementIndex(int index, int size)
  {
    if ((index >= 0) && (index < size)) {
      return;
    }
    String message;
    // A negative index is reported first: index -1 with size -1 gives the negative-index message,
    // not a size error.
    if (index >= 0)
    {
      if (size < 0) {
        throw new IllegalArgumentException(StringHelpers.concat("negative size: ", size));
      }
      // For example, index 5 with size 3 gives "index (5) must be less than size (3)".
      message = MessageFormatter.format("%s (%s) must be less than size (%s)", new Object[] { "index", index, size });
    }
    else
    {
      message = MessageFormatter.format("%s (%s) must not be negative", new Object[] { "index", index });
    }
    throw new IndexOutOfBoundsException(message);
  }
  
  @EnsuresNonNull({"#1"})
  @Pure
  public static void checkInitialized(Object value)
  {
    if (value == null) {
      throw new IllegalStateException();
    }
  }
  
  public static void checkPositionIndexes(int start, int end, int size)
  {
    // Valid when 0 <= start <= end <= size. start equal to end is an empty range and passes.
    if ((start >= 0) && (end >= start) && (end <= size)) {
      return;
    }
    // The message names the first bad bound. A start outside [0, size] is reported before end is
    // looked at. An end that is in range but below start gets the ordering message, for example
    // start 2, end 1, size 5.
    if ((start >= 0) && (start <= size))
    {
      if ((end >= 0) && (end <= size))
      {
        String str = MessageFormatter.format("end index (%s) must not be less than start index (%s)", new Object[] { end, start });
        throw new IndexOutOfBoundsException(str);
      }
      throw new IndexOutOfBoundsException(formatBoundsMessage("end index", end, size));
    }
    throw new IndexOutOfBoundsException(formatBoundsMessage("start index", start, size));
  }
  
  // Removes matching elements after end, then every element in [start, end).
  public static void removeIfInRange(List list, ElementFilter filter, int start, int end)
  {
    // Both loops walk downward, so each removal leaves the indices still to visit unchanged. With
    // size 10, start 2 and end 5, indices 9 down to 6 are tested against the filter, index 5 is
    // left alone, and indices 4, 3 and 2 are removed.
    int index = list.size();
    while (--index > end)
    {
      if (filter.matches(list.get(index))) {
        list.remove(index);
      }
    }
    while (--end >= start) {
      list.remove(end);
    }
  }
  
  public static String formatBoundsMessage(String description, int index, int size)
  {
    // Called only once a bound is known to be bad. A negative index gets the negative message;
    // otherwise the index is taken to exceed size. A negative size is raised as an argument error
    // instead.
    if (index < 0) {
      return MessageFormatter.format("%s (%s) must not be negative", new Object[] { description, index });
    }
    if (size >= 0) {
      return MessageFormatter.format("%s (%s) must not be greater than size (%s)", new Object[] { description, index, size });
    }
    throw new IllegalArgumentException(StringHelpers.concat("negative size: ", size));
  }
  
  public static void checkNotNullFormatted(String template, @CheckForNull CheckedReference reference, @CheckForNull Object arg)
  {
    // Only the reference is checked; arg is formatted into the template only when the exception is
    // built.
    if (reference != null) {
      return;
    }
    throw new NullPointerException(MessageFormatter.format(template, new Object[] { arg }));
  }
  
  @Pure
  public static void checkArgument(boolean condition)
  {
    if (condition) {
      return;
    }
    throw new IllegalArgumentException();
  }
  
  public static void checkArgumentWithMessage(@CheckForNull String message, boolean condition)
  {
    if (condition) {
      return;
    }
    throw new IllegalArgumentException(message);
  }
  
  @Pure
  public static void checkState(boolean condition)
  {
    if (condition) {
      return;
    }
    throw new IllegalStateException();
  }
  
  public static void checkStateWithMessage(@CheckForNull String message, boolean condition)
  {
    if (condition) {
      return;
    }
    throw new IllegalStateException(message);
  }
  
  public static void checkNotNullWithMessage(@CheckForNull Object value, @CheckForNull String message)
  {
    if (value != null) {
      return;
    }
    throw new NullPointerException(message);
  }
  
  public static void checkPositionIndex(int index, int size)
  {
    // Unlike checkIndex, index equal to size passes, so size 3 allows positions 0 through 3.
    if ((index >= 0) && (index <= size)) {
      return;
    }
    throw new IndexOutOfBoundsException(formatBoundsMessage("index", index, size));
  }
  
  public static void setBackgroundProgress(View view, float value)
  {
    Drawable background = view.getBackground();
    // Backgrounds that are not an ElevatedDrawable are left untouched.
    if ((background instanceof ElevatedDrawable)) {
      ((ElevatedDrawable)background).setElevation(value);
    }
  }
  
  public static void refreshBackground(View view)
  {
    Drawable background = view.getBackground();
    if ((background instanceof ElevatedDrawable)) {
      updateElevation(view, (ElevatedDrawable)background);
    }
  }
  
  // Sums the elevation of all ancestor views when the overlay is enabled.
  public static void updateElevation(View view, ElevatedDrawable drawable)
  {
    ElevationOverlay overlay = drawable.state.overlayProvider;
    // Does nothing unless the drawable's overlay provider exists and is enabled.
    if ((overlay != null) && (overlay.enabled))
    {
      float elevation = 0.0F;
      // Climbs parents while they are Views, so the walk stops at the first parent that is not a
      // View. A detached view has a null parent and sums to 0.
      for (ViewParent parent = view.getParent(); (parent instanceof View); parent = parent.getParent())
      {
        View ancestor = (View)parent;
        elevation += ViewHelper.compat.getElevation(ancestor);
      }
      ElevatedDrawable.State state = drawable.state;
      // updateZ is called only when the summed elevation changed, so repeating the call with the
      // same ancestry does not call it again.
      if (state.parentElevation != elevation)
      {
        state.parentElevation = elevation;
        drawable.updateZ();
      }
    }
  }
  
  /**
   * Items that are not an EventHandler fail with ClassCastException.
   */
  @Override
  public final void accept(Object item)
  {
    ((EventHandler)item).handle();
  }
}

/*
 * Picks a ViewAccess implementation by SDK level once, when the class initializes, and routes
 * layout, visibility and translation-alpha calls through it. Two Property objects let animators
 * read and write clip bounds and translation alpha by name.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;


public final class ViewPropertyHelper
{
  public static ViewAccess IMPL;
  public static final Property<View, Rect> CLIP_BOUNDS;
  public static final Property<View, Float> TRANSLATION_ALPHA;
  
  static
  {
    int sdk = Build.VERSION.SDK_INT;
    // Levels are checked from newest down, so SDK 28 gets ViewAccessApi23 and SDK 21 gets the base
    // ViewAccess.
    if (sdk >= 29) {
      IMPL = new ViewAccessApi29();
    } else if (sdk >= 23) {
      IMPL = new ViewAccessApi23();
    } else if (sdk >= 22) {
      IMPL = new ViewAccessApi22();
    } else {
      IMPL = new ViewAccess();
    }
    TRANSLATION_ALPHA = new Property<View, Float>(Float.class, "translationAlpha")
    {
      @Override
      public Float get(View view)
      {
        return ViewPropertyHelper.IMPL.getTranslationAlpha(view);
      }
      
      @Override
      public void set(View view, Float value)
      {
        // The value is unboxed here, so a null Float fails with NullPointerException.
        ViewPropertyHelper.setTranslationAlpha(view, value.floatValue());
      }
    };
    CLIP_BOUNDS = new Property<View, Rect>(Rect.class, "clipBounds")
    {
      @Override
      public Rect get(View view)
      {
        return ((ViewHelper.ClipBoundsAccess) null).getClipBounds(view);
      }
      
      @Override
      public void set(View view, Rect rect)
      {
        ((ViewHelper.ClipBoundsAccess) null).setClipBounds(view, rect);
      }
    };
  }
  
  public static void layout(View view, int left, int top, int right, int bottom)
  {
    // All four edges are set through IMPL in one call.
    IMPL.setBounds(view, left, top, right, bottom);
  }
  
  public static void setTranslationAlpha(View view, float alpha)
  {
    IMPL.setTranslationAlpha(view, alpha);
  }
  
  public static void setVisibilityOf(int visibility, View view)
  {
    IMPL.setVisibility(visibility, view);
  }
}

/*
 * Dispatches process lifecycle events to AppOpenManager without reflection. Only ON_START is
 * handled, by calling onStart, and nothing is dispatched during the ON_ANY pass.
 */
package com.melneria.faceswitch.photo.adsdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAnyCalled, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAnyCalled) {
      // AppOpenManager has no ON_ANY method, so that pass has nothing to call.
      return;
    }

    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Each method is invoked only once per event; the logger refuses a second onStart call.
        if (!logger.approveCall("onStart", 1)) {
          return;
        }
      }
      appOpenManager.onStart();
    }
  }

  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.appOpenManager = receiver;
  }
}

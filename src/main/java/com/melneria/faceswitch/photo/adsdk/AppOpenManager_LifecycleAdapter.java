package com.melneria.faceswitch.photo.adsdk;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.b;

import java.util.Map;

import unnamed.aw;

/**
 * Dispatches lifecycle events to AppOpenManager and handles only ON_START.
 */
public class AppOpenManager_LifecycleAdapter implements b {

  @Override
  public final void a(Lifecycle.Event event, boolean onAnyCalled, aw logger) {
    boolean hasLogger = logger != null;
    // When onAnyCalled is true, nothing is dispatched.
    if (onAnyCalled) {
      return;
    }

    if (event == Lifecycle.Event.ON_START) {
      if (hasLogger) {
        // Each method is invoked only once per event; bit 1 marks onStart as already called.
        Map<String, Integer> calledMethods = (Map<String, Integer>) logger.j;
        Integer previousMask = calledMethods.get("onStart");
        int mask = previousMask != null ? previousMask : 0;
        boolean wasCalled = (mask & 1) != 0;
        calledMethods.put("onStart", mask | 1);
        if (wasCalled) {
          return;
        }
      }
      // Without a logger there is no once-per-event check, so every ON_START reaches onStart.
      appOpenManager.onStart();
    }
  }

  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
    this.appOpenManager = receiver;
  }
}

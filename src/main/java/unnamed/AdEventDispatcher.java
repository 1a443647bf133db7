/*
 * Fans ad lifecycle, video, reward and app events out to up to four optional sinks: a general ad
 * listener, a click listener, a video sink and a fullscreen sink. Each callback forwards to a
 * fixed subset of those sinks and skips any that is null, so sinks can be set or cleared at any
 * time. Most handlers call the sinks directly. Load and failure events go through dispatchTo with
 * small action objects instead.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzs;

import javax.annotation.Nullable;

public final class AdEventDispatcher
  extends EventDispatcherBase
  implements AdOpenListener, AdClickListener, AdLoadListener, AdImpressionListener, AppEventListener, VideoListener, RewardListener, AdFailureListener, AdEventListener
{
  /**
   * Receives clicks, impressions, app events, play, pause, completion and resume, plus wrapped
   * load and failure events.
   */
  @Nullable
  public AdEventSink adListener;
  @Nullable
  public ClickEventSink adClickListener;
  @Nullable
  public VideoEventSink videoListener;
  @Nullable
  public FullscreenEventSink fullscreenListener;
  public final ListenerRegistry listenerManager = new ListenerRegistry(this);
  
  /**
   * Runs the action against the listener only when it is non-null, so a missing sink turns the
   * event into a no-op.
   */
  public static void dispatchTo(AdEventListener listener, ListenerAction action)
  {
    if (listener != null) {
      action.accept(listener);
    }
  }
  
  @Override
  public final void onAdClicked()
  {
    // Each sink field is read once into a local, so the null check and the call use the same
    // reference even if the field is reassigned in between.
    AdEventSink listener = adListener;
    if (listener != null) {
      listener.onAdClicked();
    }
    // A click reaches both the general listener and the click listener, in that order.
    ClickEventSink clickListener = adClickListener;
    if (clickListener != null) {
      clickListener.onAdClicked();
    }
  }
  
  @Override
  public final void onAdClosed()
  {
    VideoEventSink video = videoListener;
    if (video != null) {
      video.onAdClosed();
    }
  }
  
  @Override
  public final void onAdFailedToLoad(zze error)
  {
    // The fullscreen sink is told first, then the general listener gets an ErrorAction carrying
    // the same error object.
    dispatchTo(fullscreenListener, new FailureAction(error));
    dispatchTo(adListener, new ErrorAction(1, error));
  }
  
  @Override
  public final void onAdImpression()
  {
    AdEventSink listener = adListener;
    if (listener != null) {
      listener.onAdImpression();
    }
  }
  
  @Override
  public final void onAdLoaded(zzs size)
  {
    // A load reaches three sinks in this order: the general listener through LoadedAction, the
    // fullscreen sink directly, then the video sink through AdSizeAction, each with the same size
    // object.
    dispatchTo(adListener, new LoadedAction(4, size));
    FullscreenEventSink fullscreen = fullscreenListener;
    if (fullscreen != null) {
      fullscreen.onAdLoaded(size);
    }
    dispatchTo(videoListener, new AdSizeAction(3, size));
  }
  
  @Override
  public final void onAdOpened()
  {
    VideoEventSink video = videoListener;
    if (video != null) {
      video.onAdOpened();
    }
  }
  
  @Override
  public final void onVideoPause()
  {
    AdEventSink listener = adListener;
    if (listener != null) {
      listener.onVideoPause();
    }
    FullscreenEventSink fullscreen = fullscreenListener;
    if (fullscreen != null) {
      fullscreen.onVideoPause();
    }
  }
  
  @Override
  public final void onVideoPlay()
  {
    AdEventSink listener = adListener;
    if (listener != null) {
      listener.onVideoPlay();
    }
    FullscreenEventSink fullscreen = fullscreenListener;
    if (fullscreen != null) {
      fullscreen.onVideoPlay();
    }
  }
  
  @Override
  public final void onVideoStart()
  {
    // Video start goes only to the fullscreen sink, unlike play and pause, which also reach the
    // general listener.
    FullscreenEventSink fullscreen = fullscreenListener;
    if (fullscreen != null) {
      fullscreen.onVideoStart();
    }
  }
  
  @Override
  public final void onVideoEnd()
  {
    VideoEventSink video = videoListener;
    if (video != null) {
      video.onVideoEnd();
    }
  }
  
  @Override
  public final void onRewarded(Reward reward, String name, String data)
  {
    // Only the fullscreen sink receives rewards.
    FullscreenEventSink fullscreen = fullscreenListener;
    if (fullscreen != null) {
      fullscreen.onRewarded(reward, name, data);
    }
  }
  
  @Override
  public final void onResume()
  {
    // Resume is the one event sent to all four sinks, in the order general, click, fullscreen,
    // video.
    AdEventSink listener = adListener;
    if (listener != null) {
      listener.onResume();
    }
    ClickEventSink clickListener = adClickListener;
    if (clickListener != null) {
      clickListener.onResume();
    }
    FullscreenEventSink fullscreen = fullscreenListener;
    if (fullscreen != null) {
      fullscreen.onResume();
    }
    VideoEventSink video = videoListener;
    if (video != null) {
      video.onResume();
    }
  }
  
  @Override
  public final void onStop()
  {
    FullscreenEventSink fullscreen = fullscreenListener;
    if (fullscreen != null) {
      fullscreen.onStop();
    }
  }
  
  @Override
  public final void onAppLeave()
  {
    FullscreenEventSink fullscreen = fullscreenListener;
    if (fullscreen != null) {
      fullscreen.onAppLeave();
    }
  }
  
  @Override
  public final void onBeforeAdOpen() {}
  
  @Override
  public final void onVideoError(int code)
  {
    // The error code is passed through unchanged, and only the video sink sees it.
    VideoEventSink video = videoListener;
    if (video != null) {
      video.onVideoError(code);
    }
  }
  
  @Override
  public final void onAppEvent(String name, String data)
  {
    AdEventSink listener = adListener;
    if (listener != null) {
      listener.onAppEvent(name, data);
    }
  }
  
  @Override
  public final void onAfterAdClose() {}
  
  @Override
  public final void onPauseRequested()
  {
    VideoEventSink video = videoListener;
    if (video != null) {
      video.onPauseRequested();
    }
  }
  
  @Override
  public final void onVideoComplete()
  {
    // Completion goes to the general listener before the fullscreen sink, the same order used for
    // play and pause.
    AdEventSink listener = adListener;
    if (listener != null) {
      listener.onVideoComplete();
    }
    FullscreenEventSink fullscreen = fullscreenListener;
    if (fullscreen != null) {
      fullscreen.onVideoComplete();
    }
  }
}

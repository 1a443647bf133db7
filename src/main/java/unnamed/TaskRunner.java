/*
 * A single Runnable that does one of several jobs, picked by type, with target cast to the class
 * that job needs. Type 0 drains a report queue, 1 calls x on its target, 2 tears down an ad's web
 * views and assets, 3 runs a deferred action, 4 reports a load failure, and any other type reports
 * a signal collection timeout. A target of the wrong class for its type fails with
 * ClassCastException.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzcic;

import java.util.LinkedHashMap;

public final class TaskRunner
  implements Runnable
{
  public final int type;
  public final Object target;
  
  public TaskRunner(int type, Object target)
  {
    this.type = type;
    this.target = target;
  }
  
  @Override
  public final void run()
  {
    switch (this.type)
    {
    case 0: 
      {
        // Sends queued reports until the thread is interrupted.
        ParameterReporter reporter = (ParameterReporter)target;
        // The loop has no normal exit: it blocks on take and ends only when interrupted, after
        // logging.
        for (;;)
        {
          ReportRequest request;
          ReportPayload payload;
          try
          {
            request = reporter.queue.take();
            payload = request.buildPayload();
          }
          catch (InterruptedException e)
          {
            LogHelper.log(5);
            return;
          }
          // Requests whose payload has an empty destination are dropped without being reported.
          if (!TextUtils.isEmpty(payload.destination))
          {
            LinkedHashMap baseParameters = reporter.baseParameters;
            LinkedHashMap requestParameters;
            // The request's parameters are read while holding its lock, then merged after the base
            // parameters and sent with the payload.
            synchronized (request.lock)
            {
              synchronized (ServiceRegistry.INSTANCE.settings.lock) {}
              requestParameters = request.parameters;
            }
            reporter.report(reporter.mergeParameters(baseParameters, requestParameters), payload);
          }
        }
      }
    case 1: 
      ((zzcic)target).x();
      return;
    case 2: 
      {
        AdDestroyer destroyer = (AdDestroyer)target;
        // The callback hears of the destroy before the assets are cleared.
        destroyer.callback.onDestroy();
        AdAssets assets = destroyer.assets;
        // Clearing happens under the assets' monitor, so code that also synchronizes on it sees
        // either the full set of assets or the cleared state, never a mix.
        synchronized (assets)
        {
          AdWebView primaryWebView = assets.primaryWebView;
          // Each web view that is present is destroyed first, then its field is cleared.
          if (primaryWebView != null)
          {
            primaryWebView.destroy();
            assets.primaryWebView = null;
          }
          AdWebView secondaryWebView = assets.secondaryWebView;
          if (secondaryWebView != null)
          {
            secondaryWebView.destroy();
            assets.secondaryWebView = null;
          }
          AdWebView tertiaryWebView = assets.tertiaryWebView;
          if (tertiaryWebView != null)
          {
            tertiaryWebView.destroy();
            assets.tertiaryWebView = null;
          }
          assets.sessionHandle = null;
          assets.imageAssets.clear();
          assets.textAssets.clear();
          assets.controller = null;
          assets.content = null;
          assets.contentView = null;
          assets.imageList = null;
          assets.extras = null;
          assets.overlayView = null;
          assets.badgeView = null;
          assets.wrappedView = null;
          assets.primaryImage = null;
          assets.secondaryImage = null;
          assets.templateId = null;
        }
        return;
      }
    case 3: 
      ((DeferredAction)target).execute();
      return;
    case 4: 
      ((LoadOperation)target).owner.listener.onFailure(AdErrors.create(6, null, null));
      return;
    default: 
      {
        SignalCollector collector = (SignalCollector)target;
        synchronized (collector)
        {
          // A RemoteException from reporting is swallowed, so the timeout report never propagates
          // out of run.
          try
          {
            collector.reportError("Signal collection timeout.");
          }
          catch (RemoteException e) {}
        }
        return;
      }
    }
  }
}

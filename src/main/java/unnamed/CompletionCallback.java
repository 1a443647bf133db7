/*
 * Records the outcome of a queued request with its RequestTracker and, when finishOnComplete is
 * set, then asks the tracker to move on to the next request.
 */
package unnamed;

public final class CompletionCallback
  implements ResultCallback
{
  public final boolean finishOnComplete;
  public final RequestTracker owner;
  public final QueuedRequest request;
  
  public CompletionCallback(RequestTracker owner, QueuedRequest request, boolean finishOnComplete)
  {
    this.owner = owner;
    this.request = request;
    this.finishOnComplete = finishOnComplete;
  }
  
  @Override
  public final void onFailure(Throwable error)
  {
    // A failure is ignored entirely once the request is no longer active, whereas a success is
    // recorded unconditionally.
    if (request.isActive())
    {
      request.setSuccessful(false);
      owner.record(request);
      if (finishOnComplete) {
        this.owner.processNext();
      }
    }
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    // The outcome flag is set before record, so the tracker sees the final result.
    request.setSuccessful(true);
    owner.record(request);
    if (finishOnComplete) {
      this.owner.processNext();
    }
  }
}

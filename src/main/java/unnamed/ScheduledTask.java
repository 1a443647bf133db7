/*
 * When run, hands its ScheduledWork to the dispatcher reached through the owner's manager. That
 * chain is looked up at run time, not at construction.
 */
package unnamed;

public final class ScheduledTask
  implements Runnable
{
  public final TaskOwner owner;
  public final ScheduledWork task;
  
  public ScheduledTask(TaskOwner owner, ScheduledWork task)
  {
    this.owner = owner;
    this.task = task;
  }
  
  @Override
  public final void run()
  {
    owner.manager.dispatcher.dispatch(task);
  }
}

// Stand-in for a work scheduler's task owner (not available here).
package unnamed;

public class TaskOwner {
    public final Manager manager;

    public TaskOwner(Manager manager) {
        this.manager = manager;
    }

    public static class Manager {
        public final Dispatcher dispatcher;

        public Manager(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }
    }

    public interface Dispatcher {
        void dispatch(ScheduledWork work);
    }
}

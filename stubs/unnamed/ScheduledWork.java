// Stand-in for a work scheduler's unit of work (not available here).
package unnamed;

public interface ScheduledWork {
}

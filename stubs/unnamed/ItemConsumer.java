// Stand-in for a collections library's item consumer (not available here).
package unnamed;

public interface ItemConsumer {
    void accept(Object item);
}

// Stand-in for a dependency-injection library's set provider (not available here).
package unnamed;

import java.util.Set;

/** Gives a fresh set on each call. */
public interface SetProvider extends BaseProvider {
    Set<?> get();
}

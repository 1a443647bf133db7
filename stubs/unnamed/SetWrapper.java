// Stand-in for a dependency-injection library's read-only set wrapper (not available here).
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** A read-only view of a set. */
public final class SetWrapper extends AbstractSet<Object> {
    final Set<?> set;

    public SetWrapper(Set<?> set) {
        this.set = set;
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.<Object>unmodifiableSet(this.set).iterator();
    }

    @Override
    public int size() {
        return this.set.size();
    }
}

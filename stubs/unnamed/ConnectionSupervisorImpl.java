// Stand-in for the play services connection supervisor (not available here).
package unnamed;

import android.content.Context;

public class ConnectionSupervisorImpl extends ConnectionSupervisor {
    public ConnectionSupervisorImpl(Context context) {
    }
}

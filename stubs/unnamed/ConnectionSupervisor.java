// Stand-in for the play services connection supervisor (not available here).
package unnamed;

import android.content.Context;

/** One supervisor for the process, made on first use. */
public abstract class ConnectionSupervisor {
    static ConnectionSupervisorImpl instance;

    public static synchronized ConnectionSupervisorImpl getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionSupervisorImpl(context.getApplicationContext());
        }
        return instance;
    }
}

// Stand-in for the play services base client (not available here).
package unnamed;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

/** A client of a play services service; it connects to nothing here. */
public abstract class ServiceClient<T extends IInterface> {
    public ServiceClient(Context context, Looper looper, ConnectionSupervisorImpl supervisor, ApiAvailability availability, int clientId, ConnectedCallbackAdapter connectedCallback, ConnectFailureAdapter failureListener, String identifier) {
    }

    /** Whether the service needs a signed-in account; a client that does overrides this. */
    public boolean requiresSignIn() {
        return false;
    }
}

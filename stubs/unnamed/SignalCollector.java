// Stand-in for the ad SDK's signal collector (not available here).
package unnamed;

import android.os.RemoteException;

public interface SignalCollector {
    void reportError(String message) throws RemoteException;
}

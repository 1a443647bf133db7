// Stand-in for the play services API description (not available here).
package unnamed;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class ApiSpec {
    public interface Client {
        Set<Scope> getGrantedScopes();

        Account getAccount();

        void prepare();

        Set<Scope> getScopes();
    }
}

// Stand-in for the play services client settings (not available here).
package unnamed;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

public class ClientConfig {
    public final String identifier;
    public final Account account;
    public final Set<Scope> scopes;

    public ClientConfig(String identifier, Account account, Set<Scope> scopes) {
        this.identifier = identifier;
        this.account = account;
        this.scopes = scopes;
    }
}

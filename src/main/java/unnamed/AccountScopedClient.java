/*
 * Base for service clients tied to one account and one scope set, both taken from a ClientConfig.
 * The constructor fetches the shared connection supervisor and availability instance, wraps the
 * two callbacks in adapters and hands them, with the config identifier, to ServiceClient. The
 * account and scopes are then fixed for the client's life. getScopes always exposes the stored
 * scopes, while getGrantedScopes reports them only when requiresSignIn says sign-in is needed.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Set;

public abstract class AccountScopedClient<T extends IInterface>
  extends ServiceClient<T>
  implements ApiSpec.Client
{
  public final Account account;
  public final Set<Scope> scopes;
  
  public AccountScopedClient(Context context, Looper looper, int clientId, ClientConfig config, ConnectedCallback connectedCallback, ConnectFailureListener failureListener)
  {
    ConnectionSupervisorImpl supervisor = ConnectionSupervisor.getInstance(context);
    ApiAvailability availability = ApiAvailability.INSTANCE;
    // Both callbacks are checked before they are wrapped, so a null one fails here rather than
    // inside an adapter later.
    ArgChecks.checkNotNull(connectedCallback);
    ArgChecks.checkNotNull(failureListener);
    super(context, looper, supervisor, availability, clientId, new ConnectedCallbackAdapter(connectedCallback), new ConnectFailureAdapter(failureListener), config.identifier);
    this.account = config.account;
    Set<Scope> configScopes = config.scopes;
    for (Scope scope : configScopes)
    {
      if (!configScopes.contains(scope)) {
        throw new IllegalStateException("Expanding scopes is not permitted, use implied scopes instead");
      }
    }
    this.scopes = configScopes;
  }
  
  @Override
  public final Set<Scope> getGrantedScopes()
  {
    // When sign-in is not required, an empty immutable set is returned instead of the configured
    // scopes.
    if (requiresSignIn()) {
      return this.scopes;
    }
    return Collections.emptySet();
  }
  
  @Override
  public final Account getAccount()
  {
    return this.account;
  }
  
  @Override
  public final void prepare() {}
  
  @Override
  public final Set<Scope> getScopes()
  {
    return this.scopes;
  }
}

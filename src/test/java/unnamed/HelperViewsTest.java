/*
 * Runs Robolectric tests for helpers in package unnamed that need real views, a Looper or Android
 * types: view property access, summing parent elevations into a background drawable, the type
 * switch in TaskRunner and an account-scoped client's scopes. Most tests make their own views on
 * the test application and trace values through public fields of the helpers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.app.Application;
import android.graphics.Rect;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.zzcic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The helper classes of unnamed that need the Android runtime. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelperViewsTest {
    @Test
    public void viewPropertiesGoThroughTheSdksAccess() {
        View view = new View(RuntimeEnvironment.getApplication());
        // On the SDK level this test runs at, the helper picks its API 29 access path.
        assertEquals(ViewAccessApi29.class, ViewPropertyHelper.IMPL.getClass());
        ViewPropertyHelper.layout(view, 1, 2, 30, 40);
        assertEquals(Arrays.asList(1, 2, 30, 40), Arrays.asList(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        // This property sets the transition alpha, not the alpha, so getAlpha() keeps its default
        // of 1.
        ViewPropertyHelper.TRANSLATION_ALPHA.set(view, 0.4f);
        assertEquals(0.4f, view.getTransitionAlpha(), 0f);
        assertEquals(0.4f, ViewPropertyHelper.TRANSLATION_ALPHA.get(view), 0f);
        assertEquals(1f, view.getAlpha(), 0f);
        // The visibility comes first and the view second, the reverse of the other helpers.
        ViewPropertyHelper.setVisibilityOf(View.INVISIBLE, view);
        assertEquals(View.INVISIBLE, view.getVisibility());
        ViewPropertyHelper.CLIP_BOUNDS.set(view, new Rect(0, 0, 5, 6));
        assertEquals(new Rect(0, 0, 5, 6), view.getClipBounds());
        assertEquals(new Rect(0, 0, 5, 6), ViewPropertyHelper.CLIP_BOUNDS.get(view));
    }

    @Test
    public void backgroundElevationAddsUpTheParents() {
        FrameLayout outer = new FrameLayout(RuntimeEnvironment.getApplication());
        FrameLayout inner = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = new View(RuntimeEnvironment.getApplication());
        outer.addView(inner);
        inner.addView(view);
        outer.setElevation(2f);
        inner.setElevation(3f);
        ElevatedDrawable drawable = new ElevatedDrawable();
        view.setBackground(drawable);

        // The value given is stored as the drawable's own elevation.
        Preconditions.setBackgroundProgress(view, 4f);
        assertEquals(4f, drawable.state.elevation, 0f);
        // Without an enabled overlay the parents are not summed.
        Preconditions.refreshBackground(view);
        // parentElevation stays 0 until the drawable has an overlay provider that is enabled.
        assertEquals(0f, drawable.state.parentElevation, 0f);
        drawable.state.overlayProvider = new ElevationOverlay();
        drawable.state.overlayProvider.enabled = true;
        Preconditions.refreshBackground(view);
        // Parents are summed: 2 from outer plus 3 from inner is 5.
        assertEquals(5f, drawable.state.parentElevation, 0f);
        // z adds the drawable's own elevation to the parents' sum: 4 + 5 = 9.
        assertEquals(9f, drawable.state.z, 0f);
    }

    @Test
    public void taskRunnerRunsTheBranchOfItsType() {
        // 0: queued reports, a blank destination dropped, parameters merged over the base ones
        List<Object> sent = new ArrayList<>();
        // report() records what reaches it and then interrupts the thread, so one request ends the
        // runner's loop.
        ParameterReporter reporter = new ParameterReporter() {
            @Override
            public void report(Map<String, String> parameters, ReportPayload payload) {
                sent.add(parameters);
                sent.add(payload.destination);
                Thread.currentThread().interrupt();
            }
        };
        reporter.baseParameters.put("a", "1");
        reporter.baseParameters.put("b", "1");
        // Overrides b and adds nothing else, so the merge can show which side wins.
        LinkedHashMap<String, String> parameters = new LinkedHashMap<>(Collections.singletonMap("b", "2"));
        reporter.queue.add(new ReportRequest("", parameters));
        reporter.queue.add(new ReportRequest("dest", parameters));
        // report() interrupts the thread, so the next take() ends the loop.
        new TaskRunner(0, reporter).run();
        Map<String, String> merged = new LinkedHashMap<>();
        merged.put("a", "1");
        merged.put("b", "2");
        // Only "dest" was reported, because the blank destination was skipped, and b=2 from the
        // request replaced the base b=1.
        assertEquals(Arrays.asList(merged, "dest"), sent);

        List<String> log = new ArrayList<>();
        // Type 1 just runs the given object, adding "x".
        new TaskRunner(1, (zzcic) () -> log.add("x")).run();

        // 2: callback first, then each web view once; every asset cleared
        AdAssets assets = new AdAssets();
        assets.primaryWebView = () -> log.add("primary");
        assets.tertiaryWebView = () -> log.add("tertiary");
        assets.imageAssets.put("icon", "image");
        assets.templateId = "6";
        assets.contentView = new View(RuntimeEnvironment.getApplication());
        AdDestroyer destroyer = new AdDestroyer(() -> log.add("destroyed"), assets);
        new TaskRunner(2, destroyer).run();
        // The second run calls only the callback, since the first run set both web views to null.
        new TaskRunner(2, destroyer).run();
        assertNull(assets.primaryWebView);
        assertNull(assets.tertiaryWebView);
        assertTrue(assets.imageAssets.isEmpty());
        assertNull(assets.templateId);
        assertNull(assets.contentView);

        new TaskRunner(3, (DeferredAction) () -> log.add("deferred")).run();
        assertEquals(Arrays.asList("x", "destroyed", "primary", "tertiary", "destroyed", "deferred"), log);

        zze[] failure = {null};
        new TaskRunner(4, new LoadOperation(new LoadOperation.Owner(error -> failure[0] = error))).run();
        // Type 4 makes the operation report an error with code 6 to its owner.
        assertEquals(6, failure[0].code);

        // Any other type: the signal timeout, reported under the collector's lock
        SignalCollector[] collector = {null};
        collector[0] = message -> {
            // Logs the message together with whether this thread holds the collector's monitor at
            // that moment.
            log.add(message + Thread.holdsLock(collector[0]));
            throw new RemoteException();
        };
        // The RemoteException thrown by the collector does not leave run(), so the test goes on.
        new TaskRunner(9, collector[0]).run();
        assertEquals("Signal collection timeout.true", log.get(log.size() - 1));
    }

    @Test
    public void accountScopedClientGrantsScopesOnlyWithSignIn() {
        Account account = new Account("user@example.com", "com.example");
        Set<Scope> scopes = Collections.singleton(new Scope("profile"));
        ClientConfig config = new ClientConfig("id", account, scopes);
        boolean[] signIn = {false};
        AccountScopedClient<IInterface> client = new AccountScopedClient<IInterface>(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 1, config, new ConnectedCallback() {
        }, new ConnectFailureListener() {
        }) {
            @Override
            public boolean requiresSignIn() {
                return signIn[0];
            }
        };
        // The account and the scopes come back as the same objects the config was built with.
        assertSame(account, client.getAccount());
        assertSame(scopes, client.getScopes());
        // Without sign-in, no scopes are granted, even though the config has some.
        assertTrue(client.getGrantedScopes().isEmpty());
        signIn[0] = true;
        assertSame(scopes, client.getGrantedScopes());
        // Null connection callbacks make the constructor throw NullPointerException.
        try {
            new AccountScopedClient<IInterface>(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), 1, config, null, null) {
            };
            throw new AssertionError();
        } catch (NullPointerException expected) {
        }
    }
}

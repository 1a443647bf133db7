/*
 * Runs JVM-only tests for helpers in package unnamed: Preconditions checks and their messages, a
 * stream wrapper that shifts times, an ad-event dispatcher that fans out to optional sinks, a
 * request tracker's completion callback and small task and supplier wrappers. thrown() turns any
 * RuntimeException into one "SimpleName: message" string, so each check is a single comparison.
 * sink() builds a dynamic proxy that logs "name.method" for every call, which makes the
 * dispatcher's routing readable as one ordered list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.client.zzs;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/** The helper classes of unnamed that need no Android runtime. */
public class HelperClassesTest {
    /**
     * Only RuntimeException is caught, so a check that threw an Error or passed silently shows up
     * as a failure or as "none".
     */
    private static String thrown(Runnable check) {
        try {
            check.run();
            return "none";
        } catch (RuntimeException e) {
            // A null message prints as "null", which is how checks without a message are told
            // apart below.
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
    }

    @Test
    public void preconditionsThrowWithTheirMessages() {
        String bounds = "IndexOutOfBoundsException: ";
        assertEquals(bounds + "end index (3) must not be less than start index (5)", thrown(() -> Preconditions.checkPositionIndexes(5, 3, 10)));
        assertEquals(bounds + "start index (-1) must not be negative", thrown(() -> Preconditions.checkPositionIndexes(-1, 3, 10)));
        assertEquals(bounds + "end index (11) must not be greater than size (10)", thrown(() -> Preconditions.checkPositionIndexes(2, 11, 10)));
        // An end equal to the size is allowed: position indexes run from 0 to size inclusive.
        assertEquals("none", thrown(() -> Preconditions.checkPositionIndexes(3, 10, 10)));
        assertEquals(bounds + "index (10) must be less than size (10)", thrown(() -> Preconditions.checkElementIndex(10, 10)));
        // Both the index and the size are bad here; the index is reported, so it is checked before
        // the size.
        assertEquals(bounds + "index (-2) must not be negative", thrown(() -> Preconditions.checkElementIndex(-2, -1)));
        // With a valid index the negative size is rejected on its own, and as
        // IllegalArgumentException, not IndexOutOfBoundsException.
        assertEquals("IllegalArgumentException: negative size: -1", thrown(() -> Preconditions.checkElementIndex(0, -1)));
        assertEquals(bounds + "index (11) must not be greater than size (10)", thrown(() -> Preconditions.checkPositionIndex(11, 10)));
        assertEquals("none", thrown(() -> Preconditions.checkPositionIndex(10, 10)));
        // checkIndex throws with no message at all, unlike the other index checks.
        assertEquals(bounds + "null", thrown(() -> Preconditions.checkIndex(10, 10)));
        // The template's %s is filled from the trailing argument, and the second argument is the
        // value tested for null.
        assertEquals("NullPointerException: no id here", thrown(() -> Preconditions.checkNotNullFormatted("no %s here", null, "id")));
        assertEquals("NullPointerException: gone", thrown(() -> Preconditions.checkNotNullWithMessage(null, "gone")));
        assertEquals("IllegalArgumentException: bad", thrown(() -> Preconditions.checkArgumentWithMessage("bad", false)));
        assertEquals("IllegalStateException: late", thrown(() -> Preconditions.checkStateWithMessage("late", false)));
        assertEquals("IllegalArgumentException: null", thrown(() -> Preconditions.checkArgument(false)));
        assertEquals("IllegalStateException: null", thrown(() -> Preconditions.checkState(false)));
        // A null value is treated as not initialized and reported as an IllegalStateException
        // without a message.
        assertEquals("IllegalStateException: null", thrown(() -> Preconditions.checkInitialized(null)));
    }

    @Test
    public void preconditionsRemoveDrawersAndAccept() {
        List<Integer> list = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));
        List<Object> tested = new ArrayList<>();
        // add() on an ArrayList returns true, so the predicate logs every element it is asked
        // about and matches only 4.
        Preconditions.removeIfInRange(list, e -> tested.add(e) && (Integer) e == 4, 1, 3);
        assertEquals(Arrays.asList(5, 4), tested);
        // The predicate saw only 5 and then 4, yet 1, 2 and 4 are gone: 4 through the predicate,
        // and 1 and 2 without being tested.
        assertEquals(Arrays.asList(0, 3, 5), list);

        assertEquals(DefaultEdgeDrawer.class, Preconditions.createDrawer(0).getClass());
        assertEquals(AlternateEdgeDrawer.class, Preconditions.createDrawer(1).getClass());
        // Only 1 picks the alternate drawer; 0 and 2 both give the default.
        assertEquals(DefaultEdgeDrawer.class, Preconditions.createDrawer(2).getClass());

        boolean[] handled = {false};
        Preconditions.ITEM_ADAPTER.accept((EventHandler) () -> handled[0] = true);
        assertTrue(handled[0]);
    }

    @Test
    public void offsetStreamShiftsPositionsAndReadTimes() throws IOException {
        long[] skipped = {0};
        long[] upstreamTime = {0};
        int[] result = {-4};
        // Returns fixed values and records what it is given, so the wrapper's own shifting can be
        // read off directly.
        MediaStream upstream = new MediaStream() {
            public boolean isReady() {
                return true;
            }

            public int skip(long positionUs) {
                skipped[0] = positionUs;
                return 2;
            }

            public int read(FormatSlot formatSlot, SampleBuffer buffer, int flags) {
                buffer.timeUs = upstreamTime[0];
                return result[0];
            }

            public void throwIfFailed() throws IOException {
                throw new IOException("failed");
            }
        };
        OffsetStreamWrapper wrapper = new OffsetStreamWrapper(upstream, 1000);
        SampleBuffer buffer = new SampleBuffer();
        assertTrue(wrapper.isReady());
        assertEquals(2, wrapper.skip(5000));
        // The wrapper subtracts its 1000 offset before skipping upstream (5000 - 1000 = 4000) and
        // passes the skip count back unchanged.
        assertEquals(4000, skipped[0]);
        upstreamTime[0] = 500;
        assertEquals(-4, wrapper.read(new FormatSlot(), buffer, 0));
        // Read times go the other way: 500 + 1000 = 1500.
        assertEquals(1500, buffer.timeUs);
        upstreamTime[0] = -1500;
        wrapper.read(new FormatSlot(), buffer, 0);
        // -1500 + 1000 would be -500; the stored time is 0 instead, so shifted times do not go
        // below zero.
        assertEquals(0, buffer.timeUs);
        // Only a read sample (-4) is shifted.
        result[0] = -5;
        assertEquals(-5, wrapper.read(new FormatSlot(), buffer, 0));
        // With any other result the time stays exactly as the upstream left it, here -1500.
        assertEquals(-1500, buffer.timeUs);
        try {
            wrapper.throwIfFailed();
            throw new AssertionError();
        } catch (IOException e) {
            assertEquals("failed", e.getMessage());
        }
    }

    @Test
    public void adEventsReachTheSetSinksInOrder() {
        List<String> log = new ArrayList<>();
        AdEventDispatcher dispatcher = new AdEventDispatcher();
        // Each sink logs under its own prefix, so the log shows which listener got each event.
        dispatcher.adListener = sink(AdEventSink.class, "ad", log);
        dispatcher.adClickListener = sink(ClickEventSink.class, "click", log);
        dispatcher.videoListener = sink(VideoEventSink.class, "video", log);
        dispatcher.fullscreenListener = sink(FullscreenEventSink.class, "full", log);
        // Twenty events are sent, one per dispatcher method; onBeforeAdOpen and onAfterAdClose
        // reach no sink and add nothing to the log.
        dispatcher.onAdClicked();
        dispatcher.onAdClosed();
        dispatcher.onAdFailedToLoad(new zze(3, "none", null));
        dispatcher.onAdImpression();
        dispatcher.onAdLoaded(new zzs());
        dispatcher.onAdOpened();
        dispatcher.onVideoPause();
        dispatcher.onVideoPlay();
        dispatcher.onVideoStart();
        dispatcher.onVideoEnd();
        dispatcher.onRewarded(new Reward(), "coins", "5");
        dispatcher.onResume();
        dispatcher.onStop();
        dispatcher.onAppLeave();
        dispatcher.onBeforeAdOpen();
        dispatcher.onVideoError(2);
        dispatcher.onAppEvent("name", "data");
        dispatcher.onAfterAdClose();
        dispatcher.onPauseRequested();
        dispatcher.onVideoComplete();
        // Events fan out to different sets of sinks in a fixed order per event; onResume reaches
        // all four, while onAdFailedToLoad reaches the fullscreen sink before the ad sink.
        assertEquals(Arrays.asList("ad.onAdClicked", "click.onAdClicked", "video.onAdClosed",
                "full.onAdFailedToLoad", "ad.onAdFailedToLoad", "ad.onAdImpression",
                "ad.onAdLoaded", "full.onAdLoaded", "video.onAdLoaded", "video.onAdOpened",
                "ad.onVideoPause", "full.onVideoPause", "ad.onVideoPlay", "full.onVideoPlay",
                "full.onVideoStart", "video.onVideoEnd", "full.onRewarded",
                "ad.onResume", "click.onResume", "full.onResume", "video.onResume",
                "full.onStop", "full.onAppLeave", "video.onVideoError", "ad.onAppEvent",
                "video.onPauseRequested", "ad.onVideoComplete", "full.onVideoComplete"), log);

        // With no sinks set every event is dropped.
        AdEventDispatcher empty = new AdEventDispatcher();
        // Null arguments are passed on purpose: with no sinks set, nothing is called, so nothing
        // dereferences them.
        empty.onAdFailedToLoad(null);
        empty.onAdLoaded(null);
        empty.onResume();
    }

    private static <T> T sink(Class<T> type, String name, List<String> log) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    // The proxy answers every call with null, which suits methods that return
                    // void.
                    log.add(name + "." + method.getName());
                    return null;
                }));
    }

    @Test
    public void completionCallbackRecordsAndMovesOn() {
        RequestTracker tracker = new RequestTracker();
        QueuedRequest first = new QueuedRequest();
        QueuedRequest second = new QueuedRequest();
        tracker.queue.add(first);
        tracker.queue.add(second);
        // Makes first the active request, with second still waiting in the queue.
        tracker.processNext();

        // Success marks the request, records it and moves the tracker on to the next queued
        // request.
        new CompletionCallback(tracker, first, true).onSuccess("done");
        assertTrue(first.successful);
        assertSame(second, tracker.current);
        // A failure of a request no longer active is ignored.
        new CompletionCallback(tracker, first, true).onFailure(new Exception());
        assertTrue(first.successful);
        assertEquals(Arrays.asList(first), tracker.recorded);

        second.successful = true;
        // A failure clears the success flag set just above and is recorded as well.
        new CompletionCallback(tracker, second, false).onFailure(new Exception());
        assertFalse(second.successful);
        assertEquals(Arrays.asList(first, second), tracker.recorded);
        // With the queue empty, the tracker stays on second after its failure.
        assertSame(second, tracker.current);
    }

    @Test
    public void scheduledTaskAndSetSupplier() {
        ScheduledWork work = new ScheduledWork() {
        };
        List<ScheduledWork> dispatched = new ArrayList<>();
        // Running the task hands its work to the owner's manager, whose callback here just
        // collects it.
        new ScheduledTask(new TaskOwner(new TaskOwner.Manager(dispatched::add)), work).run();
        assertEquals(Arrays.asList(work), dispatched);

        int[] calls = {0};
        // The counter shows that each get() calls the factory again, so each call returns a fresh
        // set.
        SetSupplier supplier = new SetSupplier(() -> new HashSet<>(Arrays.asList("call", ++calls[0])));
        Set<?> first = (Set<?>) supplier.get();
        Set<?> second = (Set<?>) supplier.get();
        assertEquals(new HashSet<>(Arrays.asList("call", 1)), first);
        assertEquals(new HashSet<>(Arrays.asList("call", 2)), second);
    }
}

/*
 * Checks four behaviours of DispatchTask, each picked by the constructor's leading number or
 * argument types. Each test builds the task directly, calls run once or twice on the test thread,
 * and then reads what reached the callback, the player core's sent events or its discontinuity
 * fields. The tests share no state; each builds its own PlayerCore or input.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import com.google.common.util.concurrent.Futures;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The merged DispatchTask's rules: the video format event's details, the pigeon callback's failures, a released audio source, window-relative discontinuities. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
  @Test
  public void pigeonCallbackGetsTheFuturesFailure() {
    List<Object> results = new ArrayList<>();
    Function1<Object, Unit> callback = r -> { results.add(r); return Unit.INSTANCE; };
    // The failed future reaches the callback as a Kotlin failure result whose cause is an
    // ExecutionException wrapping the original IllegalStateException, which is why the expected
    // text nests both.
    new DispatchTask(29, Futures.immediateFailedFuture(new IllegalStateException("no camera")), callback).run();
    assertEquals("Failure(java.util.concurrent.ExecutionException: java.lang.IllegalStateException: no camera)", results.get(0).toString());
  }

  @Test
  public void videoFormatEventCarriesTheFormatAndDetails() {
    player.PlayerCore core = new player.PlayerCore(new player.PlaybackState(new media.MediaTimeline(Map.of()), new mediasource.PeriodId("p0", -1), 0L, 0L));
    media.InputFormat format = new media.InputFormat("video/avc");
    player.InputDetails details = new player.InputDetails();
    new DispatchTask(new session.PlayerSession(new player.PlayerListener(core)), format, details).run();
    analytics.ListenerInvocation event = (analytics.ListenerInvocation) core.events.sent.get(0).getSecond();
    // The first sent entry pairs an event number with the invocation; 1017 is the number expected
    // for this format event.
    assertEquals(1017, (int) core.events.sent.get(0).getFirst());
    assertEquals(format, event.format);
    assertEquals(details, event.details);
  }

  @Test
  public void releasedAudioSourceRejectsAProvider() {
    audio.AudioInput input = new audio.AudioInput(new audio.AudioInput.Stream(Runnable::run));
    input.state = audio.AudioState.RELEASED;
    try {
      new DispatchTask(7, input, new buffers.BufferProvider() { }).run();
      throw new AssertionError("accepted");
    } catch (AssertionError e) {
      assertEquals("AudioSource is released", e.getMessage());
    }
  }

  @Test
  public void discontinuityIsWindowRelativeOnceAllUpdatesArrive() {
    mediasource.PeriodId period = new mediasource.PeriodId("p0", -1);
    player.PlayerCore core = new player.PlayerCore(new player.PlaybackState(new media.MediaTimeline(Map.of()), period, 0L, 0L));
    // With two updates pending, the first run must not report a discontinuity yet, so the position
    // stays 0.
    core.pendingUpdates = 2;
    core.holders.add(new player.MediaHolder());
    media.MediaTimeline timeline = new player.PlaylistTimeline(new Object[] {new media.MediaTimeline(Map.of())}, Map.of("p0", 500L));
    new DispatchTask(28, core, new player.PlaybackUpdate(1, true, 2, new player.PlaybackState(timeline, period, 0L, 2000L))).run();
    assertEquals(0L, core.discontinuityPosition);
    new DispatchTask(28, core, new player.PlaybackUpdate(1, false, 0, new player.PlaybackState(timeline, period, 0L, 2000L))).run();
    // Worked value: the state's position of 2000 plus the 500 mapped to period p0 in the playlist
    // timeline gives 2500.
    assertEquals(2500L, core.discontinuityPosition);
    assertEquals(2, core.discontinuityReason);
  }
}

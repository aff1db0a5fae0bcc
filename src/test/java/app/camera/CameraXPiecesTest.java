/*
 * Checks CameraX helpers under Robolectric: the preview size DisplayInfoCache derives from the
 * displays, dynamic-range matching, the model-dependent flash-stop check, TaskLauncher's restarts,
 * and the torch toggling that CaptureRequestProcessor does around captures. Device quirks are
 * looked up through DispatchHub's shared registry, so each model change, and the reset after every
 * test, must notify it.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.util.Size;
import androidx.camera.core.DynamicRange;
import app.capture.CaptureRequestEntry;
import app.capture.FlashStateInfo;
import app.core.FlashStopChecks;
import app.core.RangeUtils;
import dispatch.DispatchHub;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;

/** CameraX pieces that nothing in the plugin calls: display sizing, dynamic-range matching, the flash-stop check. */
@RunWith(RobolectricTestRunner.class)
public class CameraXPiecesTest {
  /**
   * Resets the faked model and notifies the registry so that one test's quirks do not reach the
   * next.
   */
  @After
  public void deviceQuirksOfTheDefaultModel() {
    ShadowBuild.reset();
    DispatchHub.shared.registry.changed();
  }

  /**
   * The registry is told of the change so that quirk lookups see the new model.
   */
  private static void model(String model) {
    ShadowBuild.setModel(model);
    DispatchHub.shared.registry.changed();
  }

  @Test
  public void previewSizeIsTheLargestDisplayInLandscapeCappedAndFollowsDisplayChanges() {
    Context context = RuntimeEnvironment.getApplication();
    // At mdpi one dp is one pixel, so this display is 1000x600 pixels.
    ShadowDisplayManager.changeDisplay(0, "w1000dp-h600dp-mdpi");
    DisplayInfoCache displays = new DisplayInfoCache(context);
    assertEquals(new Size(1000, 600), displays.getCachedSize());
    // The added 700x1400 display is larger and is reported in landscape as 1400x700, once the main
    // looper delivers the display-added callback.
    ShadowDisplayManager.addDisplay("w700dp-h1400dp-mdpi");
    ShadowLooper.idleMainLooper();
    assertEquals(new Size(1400, 700), displays.getCachedSize());
    // A 2000x1100 display is capped at 1920x1080, not scaled to keep its ratio, which would give
    // 1920x1056.
    ShadowDisplayManager.changeDisplay(0, "w2000dp-h1100dp-mdpi");
    ShadowLooper.idleMainLooper();
    assertEquals(new Size(1920, 1080), displays.getCachedSize());
  }

  @Test
  public void smallDisplayFallsBackToTheQuirkSizeOr640x480() {
    Context context = RuntimeEnvironment.getApplication();
    // A 200x300 display gives the 640x480 fallback, and under the small-display quirk model
    // 1280x720.
    ShadowDisplayManager.changeDisplay(0, "w200dp-h300dp-mdpi");
    assertEquals(new Size(640, 480), new DisplayInfoCache(context).getPreviewSize());
    model("CX-SMALL-DISPLAY");
    assertEquals(new Size(1280, 720), new DisplayInfoCache(context).getPreviewSize());
  }

  @Test
  public void rangeMatchingTakesZeroAsAnyAndHdrAsAnyButSdr() {
    // HDR_UNSPECIFIED and a bit depth of 0 act as wildcards: any-depth HDR matches HLG 10 but not
    // SDR 8, and SDR with depth 0 matches SDR 8 in the set.
    DynamicRange anyDepthHdr = new DynamicRange(DynamicRange.ENCODING_HDR_UNSPECIFIED, 0);
    DynamicRange hlg10 = new DynamicRange(DynamicRange.ENCODING_HLG, 10);
    DynamicRange sdr8 = new DynamicRange(DynamicRange.ENCODING_SDR, 8);
    assertTrue(RangeUtils.containsMatchingRange(anyDepthHdr, Set.of(hlg10)));
    assertFalse(RangeUtils.containsMatchingRange(anyDepthHdr, Set.of(sdr8)));
    assertTrue(RangeUtils.containsMatchingRange(new DynamicRange(DynamicRange.ENCODING_SDR, 0), Set.of(hlg10, sdr8)));
    // A fully given range needs an exact match, so HLG 8 matches neither HLG 10 nor SDR 8.
    assertFalse(RangeUtils.containsMatchingRange(new DynamicRange(DynamicRange.ENCODING_HLG, 8), Set.of(hlg10)));
    assertFalse(RangeUtils.containsMatchingRange(new DynamicRange(DynamicRange.ENCODING_HLG, 8), Set.of(sdr8)));
  }

  @Test
  public void flashStopNeedsTheQuirkAStillCaptureAndAFlashAeMode() {
    // The workaround is reported only under the quirk model and only when the list holds both a
    // still-capture entry and an entry with always-flash AE mode; either one alone gives false.
    CaptureRequestEntry still = new CaptureRequestEntry(new FlashStateInfo(CameraDevice.TEMPLATE_STILL_CAPTURE), Map.of());
    CaptureRequestEntry flash = new CaptureRequestEntry(new FlashStateInfo(CameraDevice.TEMPLATE_PREVIEW),
        Map.of(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH));
    ArrayList<CaptureRequestEntry> both = new ArrayList<>(List.of(still, flash));
    assertFalse(FlashStopChecks.needsFlashStopWorkaround(both));
    model("CX-FLASH-STOP");
    assertTrue(FlashStopChecks.needsFlashStopWorkaround(both));
    assertFalse(FlashStopChecks.needsFlashStopWorkaround(new ArrayList<>(List.of(still))));
    assertFalse(FlashStopChecks.needsFlashStopWorkaround(new ArrayList<>(List.of(flash))));
  }

  @Test
  public void taskLauncherRunsOnlyTheLastRestartAfterItsDelay() throws Exception {
    // Counts calls and records when the first one happened, so the test can check both the single
    // call and the delay.
    java.util.concurrent.atomic.AtomicInteger calls = new java.util.concurrent.atomic.AtomicInteger();
    java.util.concurrent.Semaphore ran = new java.util.concurrent.Semaphore(0);
    long[] firstCallAt = {0};
    class Listener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements app.api.Action, kotlin.jvm.functions.Function0<kotlin.Unit> {
      Listener() {
        super(0);
      }

      @Override
      public kotlin.Unit invoke() {
        if (calls.incrementAndGet() == 1) {
          firstCallAt[0] = System.nanoTime();
        }
        ran.release();
        return kotlin.Unit.INSTANCE;
      }
    }
    app.scheduler.TaskLauncher launcher = new app.scheduler.TaskLauncher(new Listener());
    long restarted = System.nanoTime();
    // The second restart is expected to replace the first, leaving a single pending call.
    launcher.restart(150);
    launcher.restart(150);
    // However loaded the machine is, the call comes no sooner than the delay; then a cancelled
    // first restart would show as a second call.
    assertTrue(ran.tryAcquire(60, java.util.concurrent.TimeUnit.SECONDS));
    assertTrue(firstCallAt[0] - restarted >= 150_000_000L);
    Thread.sleep(400);
    assertEquals(1, calls.get());
    // A restart after the first call has run fires again, so the launcher stays usable.
    launcher.restart(10);
    assertTrue(ran.tryAcquire(60, java.util.concurrent.TimeUnit.SECONDS));
    assertEquals(2, calls.get());
  }

  @Test
  public void torchIsTurnedOffAndOnAgainOnlyAfterAStillCaptureWithTheTorchOn() throws Exception {
    java.util.List<Integer> modes = new java.util.ArrayList<>();
    // state[0] is what the torch reports; the test uses 1 while the torch is on and 0 once it is
    // off.
    int[] state = {1};
    app.camera.d2_2 torch = new app.camera.d2_2() {
      @Override
      public app.camera.d2_2.Pending d(int mode) {
        // Records each mode the processor sets, in order.
        return () -> modes.add(mode);
      }

      @Override
      public app.camera.d2_2.State getState() {
        return () -> state[0];
      }
    };
    app.listeners.CaptureCallbacks sink = new app.listeners.CaptureCallbacks();
    camera.pipeline.CaptureRequestProcessor processor = new camera.pipeline.CaptureRequestProcessor(new SessionConfig(true), sink,
        new CaptureThreads(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getUnconfined())), torch);
    // Submits a preview-template request and one with template -1; the torch is not touched until
    // their captures complete.
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> processor.processRequests(
        List.of(new app.dispatch3.CaptureConfig(CameraDevice.TEMPLATE_PREVIEW), new app.dispatch3.CaptureConfig(-1)), 1,
        new app.dispatch3.OutputConfig(), 0, 0, 0, continuation));
    assertEquals(2, sink.getSubmitted().size());
    assertEquals(List.of(), modes);
    // Completing the pending captures sets the torch to 0 and then back to 2.
    sink.getPending().forEach(capture -> capture.complete(null));
    assertEquals(List.of(0, 2), modes);

    // With the torch reported off, a further capture leaves the recorded modes unchanged.
    state[0] = 0;
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) -> processor.processRequests(
        List.of(new app.dispatch3.CaptureConfig(-1)), 1, new app.dispatch3.OutputConfig(), 0, 0, 0, continuation));
    sink.getPending().forEach(capture -> capture.complete(null));
    assertEquals(List.of(0, 2), modes);
  }
}

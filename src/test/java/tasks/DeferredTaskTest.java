/*
 * Runs DeferredTask under Robolectric against three kinds of target and checks what each run
 * leaves behind. The first test builds MainActivity, idles the main looper for 20 ms, and expects
 * the font prefetch flag to be set and exactly one vsync frame to be counted. The other two tests
 * run kind 1 on a ProcessLifecycleOwner and kind 14 on o9.g_2 futures.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import io.flutter.FlutterInjector;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import ru.galteria.app.MainActivity;

/** The merged DeferredTask: the shell's kinds as the app's engine runs them, and the rules of its lifecycle and future kinds. */
@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {
  @Test
  public void engineStartPrefetchesFontsAndWaitsForVsync() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertTrue(FlutterInjector.instance().flutterLoader().f.fontManagerPrefetched);
    assertEquals(1, activity.getFlutterEngine().vsyncCallback.frames);
  }

  @Test
  public void processLifecycleStopsOnlyAfterPause() {
    LifecycleOwner[] owner = new LifecycleOwner[1];
    // The registry's owner lambda reads owner[0], which the next line fills, because the lambda
    // has to exist before the registry it returns.
    androidx.lifecycle.LifecycleRegistry registry = new androidx.lifecycle.LifecycleRegistry(() -> owner[0].getLifecycle());
    owner[0] = () -> registry;
    registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    androidx.lifecycle.ProcessLifecycleOwner process = new androidx.lifecycle.ProcessLifecycleOwner(registry);
    // With b at 1, the first run must leave the registry RESUMED and d false. Only after b drops
    // to 0 does a run move the registry down to CREATED and set d.
    process.b = 1;
    process.c = false;
    process.d = false;
    new DeferredTask(1, process).run();
    assertEquals(Lifecycle.State.RESUMED, registry.getCurrentState());
    assertFalse(process.d);
    process.b = 0;
    new DeferredTask(1, process).run();
    assertEquals(Lifecycle.State.CREATED, registry.getCurrentState());
    assertTrue(process.d);
  }

  @Test
  public void failedFutureIsSurfacedAndCancelledOneSkipped() {
    o9.g_2<Object> cancelled = new o9.g_2<>();
    cancelled.cancel(false);
    // A cancelled future passes through run without an exception, so this line only needs to
    // return.
    new DeferredTask(14, cancelled).run();
    o9.g_2<Object> failed = new o9.g_2<>();
    failed.fail(new IOException("disk"));
    try {
      new DeferredTask(14, failed).run();
      throw new AssertionError("not surfaced");
    } catch (RuntimeException e) {
      // The IOException arrives wrapped twice: it is the cause of the cause of the
      // RuntimeException that run throws.
      assertEquals("disk", e.getCause().getCause().getMessage());
    }
  }
}

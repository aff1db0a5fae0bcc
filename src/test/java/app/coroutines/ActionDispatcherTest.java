/*
 * Tests collectors that consume flows inside runBlocking. A PushTaskCoroutine drains a flow of
 * camera states into a VirtualCameraState. An ActionDispatcher built with 1 sorts camera events
 * into a v0_2's flows. One built with 4 re-reads a file-backed store each time it is notified. The
 * run helper turns each suspending call into a blocking one, so the assertions see the finished
 * state.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;
import androidx.datastore.core.FileStorage;
import androidx.datastore.core.InterProcessCoordinator;
import androidx.datastore.core.Serializer;
import androidx.datastore.core.SingleProcessCoordinator;
import app.camera.tasks.CameraStateFailed;
import app.camera.tasks.VirtualCameraState;
import app.camera.tasks.v0_2;
import app.camera.tasks.CameraStateOpen;
import app.store.StoreData;
import app.velvivik.service.PushTaskCoroutine;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.Function;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** ActionDispatcher's collectors: camera-pipe's virtual camera state and availability, DataStore's update notifications. */
@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
  @Test
  public void openCameraIsPublishedAsItsVirtualDevice() throws Exception {
    VirtualCameraState state = new VirtualCameraState();
    c0.AndroidCameraDevice device = new c0.AndroidCameraDevice("0");
    // A single open state is collected; afterwards the state holds the device in g, and the
    // published open state wraps g rather than the raw device.
    run(k -> new PushTaskCoroutine(FlowKt.flowOf(new CameraStateOpen(device)), state, null, 9).invoke(null, k));
    assertSame(device, state.g.a);
    assertSame(state.g, ((CameraStateOpen) state.states.getValue()).a);
    // A failed state is published as the very same object, unlike the open state, which is
    // rewrapped.
    CameraStateFailed failed = new CameraStateFailed(4);
    run(k -> new PushTaskCoroutine(FlowKt.flowOf(failed), state, null, 9).invoke(null, k));
    assertSame(failed, state.states.getValue());
  }

  @Test
  public void availabilityEventsAndPriorityChangesGoToTheirOwnFlows() throws Exception {
    // The inline executor and a main-looper handler keep the monitor's work on the test thread.
    v0_2 monitor = new v0_2(new e0.Threads(Runnable::run, new Handler(Looper.getMainLooper())),
        RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
    g0.i_2 available = new g0.i_2("0");
    g0.k_2 unavailable = new g0.k_2("1");
    // g0.j.INSTANCE goes to h as one Unit, while the other two events keep their order in f's
    // replay cache.
    run(k -> FlowKt.flowOf(available, g0.j.INSTANCE, unavailable).collect(new ActionDispatcher(1, monitor), k));
    assertEquals(List.of(available, unavailable), monitor.f.getReplayCache());
    assertEquals(List.of(Unit.INSTANCE), monitor.h.getReplayCache());
  }

  @Test
  public void notificationReadsNewerDataUntilTheStoreIsFinal() throws Exception {
    File file = File.createTempFile("store", ".txt");
    InterProcessCoordinator[] coordinator = new InterProcessCoordinator[1];
    int[] reads = {0};
    // The serializer returns the file's text and counts its reads; writeTo does nothing, so the
    // file changes only through writeText.
    p2.a0_2 store = new p2.a0_2(new FileStorage<Object>(new Serializer<Object>() {
      @Override public Object getDefaultValue() { return ""; }
      @Override public Object readFrom(InputStream input, Continuation<? super Object> k) {
        reads[0]++;
        return new String(ByteStreamsKt.readBytes(input));
      }
      @Override public Object writeTo(Object value, OutputStream output, Continuation<? super Unit> k) { return Unit.INSTANCE; }
    }, path -> coordinator[0] = new SingleProcessCoordinator(path.getPath()), () -> file));
    ActionDispatcher collector = new ActionDispatcher(4, store);
    FilesKt.writeText(file, "a", Charsets.UTF_8);
    // The write plus the version bump come before the notification, which then reads "a" into the
    // store's state.
    run(k -> coordinator[0].incrementAndGetVersion(k));
    run(k -> collector.b(Unit.INSTANCE, k));
    assertEquals("a", ((StoreData) store.h.o()).value);
    p2.k0_2 closed = new p2.k0_2(new IllegalStateException("closed"));
    // Once h holds the k0_2 state, a later write, version bump and notification leave that state
    // in place and read nothing, so reads stays at 1.
    store.h.b(closed);
    FilesKt.writeText(file, "b", Charsets.UTF_8);
    run(k -> coordinator[0].incrementAndGetVersion(k));
    run(k -> collector.b(Unit.INSTANCE, k));
    assertSame(closed, store.h.o());
    assertEquals(1, reads[0]);
  }

  /**
   * runBlocking on an empty context hands its continuation to call; the unchecked cast lets Java
   * lambdas take it as a Continuation of Object.
   */
  private static Object run(Function<Continuation<Object>, Object> call) throws InterruptedException {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, k) -> call.apply((Continuation<Object>) k));
  }
}

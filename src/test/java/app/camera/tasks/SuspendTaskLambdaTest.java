/*
 * Drives SuspendTaskLambda directly with a continuation that ignores its result. One case runs a
 * 3A update on ThreeAController and checks that only the latest request submits modes the camera
 * advertises. The other runs a blocking function under a scope with no Job and under a cancelled
 * parent.
 */
package app.camera.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import app.camera.control.CaptureControl;
import app.camera.control.ThreeAController;
import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class SuspendTaskLambdaTest {
  /**
   * Lets invoke be called directly for bodies that finish without suspending.
   */
  private static final Continuation<Object> DONE = new Continuation<Object>() {
    @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
    @Override public void resumeWith(Object result) {}
  };

  @Test
  public void a3AUpdateSubmitsSupportedModesForTheLatestRequestOnly() {
    CameraCharacteristics metadata = ShadowCameraCharacteristics.newCameraCharacteristics();
    // Only modes 0 and 1 are advertised for AE and AF, so the submitted values must come from
    // these.
    shadowOf(metadata).set(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[] {0, 1});
    shadowOf(metadata).set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1});
    ThreeAController control = new ThreeAController(new ThreeAController.CameraProperties(metadata));
    Ref.LongRef request = new Ref.LongRef();
    // Without captureControl the camera counts as inactive, and the update records a failure
    // instead of submitting.
    new SuspendTaskLambda(control, request, null, 15).invoke(null, DONE);
    assertEquals("Camera is not active.", control.failures.get(0).getMessage());
    control.captureControl = new CaptureControl();
    control.requestUpdate();
    // request does not yet hold the controller's requestId, so this update submits nothing.
    new SuspendTaskLambda(control, request, null, 15).invoke(null, DONE);
    assertNull(control.captureControl.submitted);
    // Matching the latest id lets the update submit: AE and AF get mode 1 and AWB gets 0, with no
    // AWB modes set.
    request.element = control.requestId;
    new SuspendTaskLambda(control, request, null, 15).invoke(null, DONE);
    assertEquals(1, control.captureControl.submitted.get(CaptureRequest.CONTROL_AE_MODE));
    assertEquals(1, control.captureControl.submitted.get(CaptureRequest.CONTROL_AF_MODE));
    assertEquals(0, control.captureControl.submitted.get(CaptureRequest.CONTROL_AWB_MODE));
  }

  @Test
  public void aBlockingCallUnderACancelledParentEndsInCancellation() {
    Job parent = JobKt.Job(null);
    parent.cancel(null);
    kotlin.jvm.functions.Function0<Object> interrupted = () -> {
      // Throws InterruptedException from a function that cannot declare it, if this thread was
      // interrupted.
      if (Thread.currentThread().isInterrupted()) sneakyThrow(new InterruptedException());
      return "ran";
    };
    kotlinx.coroutines.CoroutineScope noJob = () -> EmptyCoroutineContext.INSTANCE;
    // A scope without a Job is rejected with IllegalStateException, a cancelled parent ends in
    // CancellationException, and the test thread is left uninterrupted.
    assertThrows(IllegalStateException.class, () -> new SuspendTaskLambda(interrupted, null, 11).invoke(noJob, DONE));
    assertThrows(CancellationException.class, () -> new SuspendTaskLambda(interrupted, null, 11).invoke(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(parent), DONE));
    assertEquals(false, Thread.currentThread().isInterrupted());
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}

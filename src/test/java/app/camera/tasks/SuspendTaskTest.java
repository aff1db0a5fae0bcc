/*
 * Runs SuspendTask bodies to completion in a blocking coroutine, each under a scope with a fresh
 * Job. One case fails pending image captures because the session is closed. The other checks a
 * token invalidation from a package that is not the allowed host, and an issue the reporter holds
 * back.
 */
package app.camera.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.camera.core.ImageCaptureException;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuspendTaskTest {
  /**
   * Each call returns a new Job, so every run gets its own parent job.
   */
  private static final wj.z_2 SCOPE = new wj.z_2() {
    @Override public CoroutineContext getCoroutineContext() { return kotlinx.coroutines.JobKt.Job(null); }
  };

  private static Object run(SuspendTask task) throws InterruptedException {
    return BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, k) -> task.invoke(SCOPE, k));
  }

  @Test
  public void aClosedCameraFailsThePendingCapturesWithCameraClosed() throws Exception {
    f0.CameraGraphSession session = new f0.CameraGraphSession();
    // Closing the session before the task runs is what makes the capture fail.
    session.close();
    CompletableDeferred<Object> capture = CompletableDeferredKt.CompletableDeferred(null);
    run(new SuspendTask(new y.o0_2(new y.o0_2.SessionSource(session), kotlin.LazyKt.lazy(() -> null)),
        new ArrayList<>(List.of(capture)), new ArrayList<>(List.of(2))));
    // Error code 3 is what ImageCapture defines for a closed camera.
    assertEquals(3, ((ImageCaptureException) capture.getCompletionExceptionOrNull()).getImageCaptureError());
  }

  @Test
  public void aTokenInvalidationFromAnotherAppIsReportedAndAnsweredWithAnError() throws Exception {
    List<Object> reported = new ArrayList<>();
    List<Object> replies = new ArrayList<>();
    errors.ErrorSink errors = (error, issue) -> reported.add(issue);
    en.HostStore store = new en.HostStore("ru.rustore.app");
    en.TokenInvalidationService service = new en.TokenInvalidationService(new en.HostValidator(List.of("ru.rustore.app")), null, store, errors, new en.Analytics(), new en.PushLogger("test"));
    // The caller's package is not the allowed host, so the service reports TOKEN_INVALIDATED,
    // replies with an error result and keeps the stored host.
    run(new SuspendTask(service, new e3.h0_2("com.example.other"), (com.vk.push.core.base.AsyncCallback) replies::add, 2));
    assertEquals(List.of(yf.Issue.TOKEN_INVALIDATED), reported);
    assertTrue(((com.vk.push.core.base.AidlResult) replies.get(0)).error != null);
    assertEquals("ru.rustore.app", store.host);
    yf.IssueReporter issues = new yf.IssueReporter(errors, new yf.IssueReporter.Provider(List.of("message_received")), new en.PushLogger("test"));
    // MESSAGE_RECEIVED is listed by the provider, and the count stays at one, so this issue is not
    // passed to the sink.
    run(new SuspendTask(yf.Issue.MESSAGE_RECEIVED, issues, new IllegalStateException("x"), 9));
    assertEquals(1, reported.size());
  }
}

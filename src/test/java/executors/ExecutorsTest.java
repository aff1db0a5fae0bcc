/*
 * Runs each executor kind with small tasks and observes the thread used, the order and the
 * handling of failures. runOn is the shared probe: it submits a task that records its thread,
 * idles the main looper so main-thread executors make progress, then waits on a latch. Because the
 * serial and single-thread executors run tasks in submission order, runOn also acts as a barrier
 * behind earlier tasks. DelayedTask is driven by Robolectric's paused main-looper clock.
 */
package executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The executors: order and failures of the serial one, each kind's thread, the delayed task. */
@RunWith(RobolectricTestRunner.class)
public class ExecutorsTest {
  @Test
  public void serialExecutorRunsTasksOneAtATimeInOrderAndGoesOnAfterOneThrows() throws Exception {
    ExecutorService pool = Executors.newFixedThreadPool(3);
    SerialExecutor serial = new SerialExecutor(pool);
    List<Integer> order = Collections.synchronizedList(new ArrayList<>());
    // Guarded by synchronizing on running; most keeps the peak number of tasks inside the body at
    // once.
    int[] running = {0};
    int[] most = {0};
    for (int i = 0; i < 20; i++) {
      int task = i;
      serial.execute(() -> {
        synchronized (running) {
          most[0] = Math.max(most[0], ++running[0]);
        }
        order.add(task);
        synchronized (running) {
          running[0]--;
        }
        // Task 5 throws on a pool thread; the tasks after it must still run.
        if (task == 5) {
          throw new IllegalStateException("task 5 failed");
        }
      });
    }
    // The probe queues behind all 20 tasks, so once it has run, every earlier task has finished.
    runOn(serial);
    pool.shutdown();
    assertEquals(20, order.size());
    for (int i = 0; i < 20; i++) {
      assertEquals(i, (int) order.get(i));
    }
    // A peak of 1 shows that no two tasks overlapped, despite three pool threads.
    assertEquals(1, most[0]);
  }

  @Test
  public void serialExecutorRethrowsARejectionAndTakesTheTaskBack() {
    SerialExecutor rejecting = new SerialExecutor(command -> {
      throw new RejectedExecutionException("shut down");
    });
    // The rejection reaches the caller, and the queue is empty afterwards, so the rejected task is
    // not left behind to run later.
    assertThrows(RejectedExecutionException.class, () -> rejecting.execute(() -> {}));
    assertTrue(rejecting.queue.isEmpty());
    assertThrows(NullPointerException.class, () -> rejecting.execute(null));
  }

  @Test
  public void eachKindRunsOnTheThreadItSays() throws Exception {
    Thread test = Thread.currentThread();
    // Kind 0 runs on the caller; kind 2 runs on the main looper's thread, which progresses because
    // runOn idles it.
    assertSame(test, runOn(new InlineExecutor(0)));
    assertSame(Looper.getMainLooper().getThread(), runOn(new InlineExecutor(2)));
    boolean[] ran = {false};
    new SingleExecutor(1).execute(() -> ran[0] = true);
    // Kind 1 posts to the main looper, so the task waits until the looper is idled.
    assertFalse(ran[0]);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(ran[0]);
    assertTrue(runOn(new SingleExecutor(0)).getName().startsWith("SingleThreadFactory"));
    Thread pooled = runOn(new TaskExecutor());
    assertTrue(pooled.getName().startsWith("PriorityThreadFactory"));
    HandlerThread handlerThread = new HandlerThread("worker");
    handlerThread.start();
    // Given a Handler on the worker looper, the task runs on that HandlerThread, which is quit
    // afterwards.
    assertSame(handlerThread, runOn(new TaskExecutor(new androidx.lifecycle.x0_2(new Handler(handlerThread.getLooper())))));
    handlerThread.quit();
  }

  @Test
  public void safeLoggingKindLogsAFailingTaskWhereThePlainKindLetsItThrough() throws Exception {
    SingleExecutor safe = new SingleExecutor(Executors.newSingleThreadExecutor());
    safe.execute(() -> {
      throw new IllegalStateException("upload failed");
    });
    // runOn queues behind the failing task on the same single thread, so the failure is logged
    // before the log is read.
    runOn(safe);
    ShadowLog.LogItem logged = ShadowLog.getLogsForTag("TransportRuntime.Executor").get(0);
    assertEquals("upload failed", logged.throwable.getMessage());
    assertThrows(IllegalStateException.class, () -> new GuardedRunnable(0, () -> {
      throw new IllegalStateException("plain");
    }).run());
    // Kind 1 lets an Error propagate unlogged, so the AssertionError reaches the caller.
    assertThrows(AssertionError.class, () -> new GuardedRunnable(1, () -> {
      throw new AssertionError("an Error is not logged");
    }).run());
  }

  @Test
  public void delayedTaskFiresOnceAfterItsDelayAndCanBeCancelledBefore() throws Exception {
    Handler main = new Handler(Looper.getMainLooper());
    int[] calls = {0};
    DelayedTask task = new DelayedTask(main, System.currentTimeMillis() + 200, () -> ++calls[0]);
    main.postDelayed(task, 200);
    // The looper clock moves only when idled: 199 leaves the 200 delay unmet, and one more reaches
    // it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
    assertFalse(task.isDone());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    assertEquals(1, task.get());
    // A second run after completion does not call the body again, so calls stays at 1.
    task.run();
    assertEquals(1, calls[0]);

    DelayedTask cancelled = new DelayedTask(main, System.currentTimeMillis() + 200, () -> ++calls[0]);
    main.postDelayed(cancelled, 200);
    assertTrue(cancelled.cancel(true));
    // Cancelling also removes the task from the handler's queue.
    assertFalse(main.hasCallbacks(cancelled));
    cancelled.run();
    assertEquals(1, calls[0]);
    assertTrue(cancelled.isCancelled());

    DelayedTask failing = new DelayedTask(main, System.currentTimeMillis(), () -> {
      throw new IOException("camera closed");
    });
    failing.run();
    // A checked exception from the body is stored and comes out of get wrapped in
    // ExecutionException.
    ExecutionException thrown = assertThrows(ExecutionException.class, failing::get);
    assertTrue(thrown.getCause() instanceof IOException);
  }

  /** The thread that the executor runs a task on; the main looper's tasks are run first. */
  private static Thread runOn(Executor executor) throws InterruptedException {
    Thread[] thread = new Thread[1];
    CountDownLatch ran = new CountDownLatch(1);
    executor.execute(() -> {
      thread[0] = Thread.currentThread();
      ran.countDown();
    });
    shadowOf(Looper.getMainLooper()).idle();
    // The latch covers pool threads, which run independently of the idle call.
    assertTrue(ran.await(60, TimeUnit.SECONDS));
    return thread[0];
  }
}

/*
 * Tests AndroidX and library helpers against temp files and Robolectric's framework classes: Glide
 * image-header parsing, byte copying and quiet closing, cursor column lookup, back-event
 * conversion, theme attributes, RecyclerView layout attributes, a reflection guard, an elapsed
 * clock, and awaiting Guava futures from coroutines. The await tests use onceAwaited so that
 * completion or cancellation happens only after the coroutine has added its listener.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.MatrixCursor;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.window.BackEvent;

import androidx.activity.BackEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import app.input.ByteSource;
import app.output.ByteSink;
import app.pigeon.CursorUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ru.galteria.app.R;

/** The AndroidX helpers on real files and Robolectric's framework. */
@RunWith(RobolectricTestRunner.class)
public class AndroidxMiscTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private final List<Object> parsers = List.of(new DefaultImageHeaderParser());

  @Test
  public void imageHeadersGiveAJpegsExifOrientationAndAnImagesType() throws IOException {
    File photo = write("photo.jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
        'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xD9});
    File png = write("icon.png", new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R',
        0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0});
    File text = write("notes.txt", "not an image".getBytes());
    // -1 comes back when no parser finds an orientation: for a PNG without one, or with an empty
    // parser list.
    assertEquals(6, ImageHeaderUtils.getOrientation(parsers, new FileInputStream(photo), null));
    assertEquals(-1, ImageHeaderUtils.getOrientation(parsers, new FileInputStream(png), null));
    assertEquals(ImageHeaderParser$ImageType.PNG, ImageHeaderUtils.getImageType(parsers, new FileInputStream(png), null));
    assertEquals(ImageHeaderParser$ImageType.UNKNOWN, ImageHeaderUtils.getImageType(parsers, new FileInputStream(text), null));
    assertEquals(-1, ImageHeaderUtils.getOrientation(List.of(), new FileInputStream(photo), null));
    assertEquals(ImageHeaderParser$ImageType.UNKNOWN, ImageHeaderUtils.getImageType(parsers, null, null));
    ByteBuffer buffer = ByteBuffer.wrap(Files.readAllBytes(photo.toPath()));
    // From position 3 the parser finds no known type, yet the buffer is left at 0 rather than 3,
    // so the second call reads from the start and finds JPEG.
    buffer.position(3);
    assertEquals(ImageHeaderParser$ImageType.UNKNOWN, ImageHeaderUtils.getImageTypeFromBuffer(parsers, buffer));
    assertEquals(0, buffer.position());
    assertEquals(ImageHeaderParser$ImageType.JPEG, ImageHeaderUtils.getImageTypeFromBuffer(parsers, buffer));
  }

  @Test
  public void ioUtilsCopyExactCountsAndCloseQuietlyOnlyForCheckedFailures() throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Copies exactly 4 of the 11 available bytes, so only EXIF lands in the output.
    IoUtils.copyBytes(new ByteSource(new ByteArrayInputStream("EXIF header".getBytes()), ByteOrder.BIG_ENDIAN),
        new ByteSink(out, ByteOrder.BIG_ENDIAN), 4);
    assertEquals("EXIF", out.toString());
    // Asking for 9 bytes from a 4-byte source throws IOException instead of copying fewer.
    assertThrows(IOException.class, () -> IoUtils.copyBytes(
        new ByteSource(new ByteArrayInputStream("EXIF".getBytes()), ByteOrder.BIG_ENDIAN), new ByteSink(out, ByteOrder.BIG_ENDIAN), 9));
    // closeQuietly swallows a checked IOException from close but lets an unchecked
    // IllegalStateException through.
    IoUtils.closeQuietly(() -> {
      throw new IOException("close failed");
    });
    assertThrows(IllegalStateException.class, () -> IoUtils.closeQuietly(() -> {
      throw new IllegalStateException("close failed");
    }));
    // An empty prefix matches anything, a prefix longer than the array does not, and a null prefix
    // gives false.
    assertTrue(IoUtils.startsWith(new byte[] {1, 2, 3}, new byte[0]));
    assertFalse(IoUtils.startsWith(new byte[] {1}, new byte[] {1, 2}));
    assertFalse(IoUtils.startsWith(new byte[] {1}, null));
  }

  @Test
  public void cursorColumnsFallBackToTheQuotedNameThenThrow() {
    MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "`title`"});
    // title is not a column but the backquoted name is, at index 1; year matches neither and
    // throws.
    assertEquals(1, CursorUtils.getColumnIndexCompat(cursor, "title"));
    assertThrows(IllegalArgumentException.class, () -> CursorUtils.getColumnIndexCompat(cursor, "year"));
  }

  @Test
  public void backEventKeepsTouchPointAndProgressApart() {
    BackEventCompat event = BackEventConverter.toBackEventCompat(new BackEvent(10f, 20f, 0.5f, BackEvent.EDGE_RIGHT));
    assertEquals(10f, event.getTouchX(), 0f);
    assertEquals(20f, event.getTouchY(), 0f);
    assertEquals(0.5f, event.getProgress(), 0f);
    assertEquals(BackEvent.EDGE_RIGHT, event.getSwipeEdge());
  }

  @Test
  public void themeAttributesResolveOrNameTheMissingOne() {
    Context context = RuntimeEnvironment.getApplication();
    View view = new View(new ContextThemeWrapper(context, android.R.style.Theme_Material_Light));
    // An attribute the theme lacks throws with a message naming the view class and the attribute.
    assertEquals(0xFF008577, ThemeAttrs.resolveThemeAttr(view, android.R.attr.colorAccent));
    IllegalArgumentException missing = assertThrows(IllegalArgumentException.class, () -> ThemeAttrs.resolveThemeAttr(view, R.attr.spanCount));
    assertTrue(missing.getMessage().startsWith("android.view.View requires a value for the ru.galteria.app:attr/spanCount attribute"));
    // The expected value traces as an alpha blend: 0xC8 is 200, times 0.5 gives 100, so each
    // channel moves 100/255 of the way from white to red, and green and blue become 255 - 100 =
    // 155, that is 0x9B.
    assertEquals(0xFFFF9B9B, ThemeAttrs.modulateColorAlpha(0.5f, 0xFFFFFFFF, 0xC8FF0000));
  }

  @Test
  public void layoutAttributesAreReadWithTheirDefaults() {
    Context context = RuntimeEnvironment.getApplication();
    // horizontal reads as orientation 0 and spanCount as 3; with no attributes the defaults are 1
    // (vertical) and a span count of 1.
    RecyclerView.LayoutManager.Properties set = AttributeReader.readAttributes(context, Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.orientation, "horizontal").addAttribute(R.attr.spanCount, "3")
        .addAttribute(R.attr.stackFromEnd, "true").build(), 0, 0);
    assertEquals(0, set.orientation);
    assertEquals(3, set.spanCount);
    assertTrue(set.stackFromEnd);
    assertFalse(set.reverseLayout);
    RecyclerView.LayoutManager.Properties none = AttributeReader.readAttributes(context, Robolectric.buildAttributeSet().build(), 0, 0);
    assertEquals(1, none.orientation);
    assertEquals(1, none.spanCount);
  }

  @Test
  public void reflectionCheckCountsAMissingClassAsFalseAndLogsIt() {
    // The ClassNotFoundException is rethrown unchecked so the lambda compiles; the guard turns it
    // into false and logs ClassNotFound with the given name under the ReflectionGuard tag.
    assertFalse(ReflectionCheck.runReflectionCheck("sidecar", () -> {
      try {
        return Class.forName("androidx.window.sidecar.SidecarInterface") != null;
      } catch (ClassNotFoundException e) {
        throw AndroidxMiscTest.<RuntimeException>sneaky(e);
      }
    }));
    assertEquals("ClassNotFound: sidecar", ShadowLog.getLogsForTag("ReflectionGuard").get(0).msg);
    // A check returning null makes the guard throw NullPointerException rather than report false.
    assertThrows(NullPointerException.class, () -> ReflectionCheck.runReflectionCheck("null", () -> null));
  }

  @Test
  public void elapsedClockScalesMillisecondsInItsFallbackMode() {
    assertEquals(0, ElapsedClockHolder.clock.mode);
    // Mode 1 turns elapsedRealtime's milliseconds into nanoseconds; Robolectric's clock does not
    // advance between the two reads, so they compare exactly.
    assertEquals(android.os.SystemClock.elapsedRealtime() * 1_000_000L, new ElapsedClock(1).getElapsedNanos());
  }

  @Test
  public void awaitingAFutureResumesWithItsValueOrItsFailuresCause() throws Exception {
    SettableFuture<String> pending = SettableFuture.create();
    // The value is set only once the coroutine waits, so the await really suspends and is resumed
    // with later.
    ListenableFuture<String> awaited = onceAwaited(pending, () -> pending.set("later"));
    assertEquals("later", BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FutureAwaitUtils.awaitFuture(awaited, c)));
    // A failed future makes the await throw the failure's cause, IOException, not an
    // ExecutionException.
    assertThrows(IOException.class, () -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> FutureAwaitUtils.awaitFuture(Futures.immediateFailedFuture(new IOException("offline")), c)));
  }

  @Test
  public void cancellingTheAwaitingCoroutineCancelsTheFuture() throws Exception {
    SettableFuture<String> never = SettableFuture.create();
    Job job = JobKt.Job(null);
    // Cancelling the job while the coroutine waits ends runBlocking with CancellationException and
    // must also cancel the awaited future.
    ListenableFuture<String> awaited = onceAwaited(never, () -> job.cancel(null));
    assertThrows(java.util.concurrent.CancellationException.class,
        () -> BuildersKt.runBlocking(job, (scope, c) -> FutureAwaitUtils.awaitFuture(awaited, c)));
    assertTrue(never.isCancelled());
  }

  /** The future, whose action runs on another thread once the coroutine waits on it (has added its listener). */
  private static <T> ListenableFuture<T> onceAwaited(ListenableFuture<T> future, Runnable action) {
    // Opened by the first addListener, which releases the helper thread to run the action.
    CountDownLatch listening = new CountDownLatch(1);
    new Thread(() -> {
      try {
        listening.await();
      } catch (InterruptedException e) {
        return;
      }
      action.run();
    }).start();
    return new ForwardingListenableFuture.SimpleForwardingListenableFuture<T>(future) {
      @Override
      public void addListener(Runnable listener, java.util.concurrent.Executor executor) {
        // The listener is added before the latch opens, so the action cannot settle the future
        // before the coroutine listens.
        super.addListener(listener, executor);
        listening.countDown();
      }
    };
  }

  private File write(String name, byte[] bytes) throws IOException {
    File file = folder.newFile(name);
    Files.write(file.toPath(), bytes);
    return file;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

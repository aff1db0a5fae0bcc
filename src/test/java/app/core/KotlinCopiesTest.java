/*
 * Compares small Java helpers with Kotlin's standard library and kotlinx coroutines. Number
 * parsing and string replacement are checked against StringsKt on the same inputs. Sequences and
 * continuations are driven through Kotlin's own entry points. The coroutine tests watch completion
 * through anonymous AbstractCoroutine subclasses that append every result and failure to one
 * shared list. Two factories at the end build those coroutines and a Completion that stores
 * whatever it is resumed with in a one-slot array.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.coroutine.AbstractCoroutine;
import app.pigeon.EnumLookup;
import app.pigeon.TextIo;
import coroutine.Completion;
import intrinsics.ReturningContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineStart;
import org.junit.Test;
import sequence.DropSequence;
import text.numeric.DoubleParser;
import text.numeric.StringHelpers;

/** The Kotlin and coroutine copies, and the small helpers whose library is unknown. */
public class KotlinCopiesTest {
  @Test
  public void doubleParserScreensAsKotlinsToDoubleOrNull() {
    // Covers padding, hex floats with binary exponents, f and d suffixes, infinities and NaN, and
    // malformed or empty text; the input is the assertion message, so a mismatch names it.
    for (String text : Arrays.asList(" 12.5 ", "-.5", "1.", "0x1.8p1", "0X1P-2f", "2e5d", "-Infinity", "NaN",
        "1.2.3", "0x1", "0x.p1", "+", "", "  ", "1e", "1e+", "nan", "Infinityx", "1f2", "1ef", "0x1p3ff")) {
      assertEquals(text, StringsKt.toDoubleOrNull(text), DoubleParser.toDoubleOrNull(text));
    }
  }

  @Test
  public void stringHelpersReplaceAndMatchAsKotlinsStrings() {
    // An empty search string matches before each character and at the end, so "ab" becomes
    // "-a-b-".
    assertEquals("-a-b-", StringHelpers.replace("ab", "", "-"));
    assertEquals(StringsKt.replace("aXbXXc", "X", "yy", false), StringHelpers.replace("aXbXXc", "X", "yy"));
    String unchanged = "abc";
    // With no match the very same instance comes back, not an equal copy.
    assertSame(unchanged, StringHelpers.replace(unchanged, "z", "y"));
    assertTrue(StringHelpers.equalsIgnoreCaseNullSafe(null, null));
    assertFalse(StringHelpers.equalsIgnoreCaseNullSafe(null, "a"));
    assertTrue(StringHelpers.startsWith("ICY 200 OK", "icy ", true));
    assertFalse(StringHelpers.startsWith("ICY 200 OK", "icy ", false));
    // "x = " is four characters, so index 4 is where ICY starts; at index 3 the text begins with a
    // space, so the exact-case check fails.
    assertTrue(StringHelpers.startsWithAt(4, "x = ICY", "icy", true));
    assertFalse(StringHelpers.startsWithAt(3, "x = ICY", "ICY", false));
    assertThrows(NullPointerException.class, () -> StringHelpers.replace(null, "a", "b"));
  }

  @Test
  public void textIoReadsEveryLineAndClosesTheReaderKeepingAReadFailure() throws IOException {
    boolean[] closed = {false};
    InputStream lines = new java.io.ByteArrayInputStream("a\nb\r\n\nc".getBytes()) {
      @Override
      public void close() {
        closed[0] = true;
      }
    };
    // Both CRLF and LF end a line, an empty line is kept, and the last line needs no terminator.
    assertEquals(List.of("a", "b", "", "c"), TextIo.readLines(new InputStreamReader(lines)));
    assertTrue(closed[0]);
    InputStream broken = new InputStream() {
      @Override
      public int read() throws IOException {
        throw new IOException("read failed");
      }

      @Override
      public void close() throws IOException {
        throw new IOException("close failed");
      }
    };
    // When both read and close fail, the read failure is thrown and the close failure is attached
    // to it as suppressed.
    IOException thrown = assertThrows(IOException.class, () -> TextIo.readLines(new InputStreamReader(broken)));
    assertEquals("read failed", thrown.getMessage());
    assertEquals("close failed", thrown.getSuppressed()[0].getMessage());
    assertEquals("one\ntwo", TextIo.readText(new java.io.StringReader("one\ntwo")));
  }

  @Test
  public void dropSequenceSkipsThenTakesThroughKotlinsSequenceOperations() {
    DropSequence<Integer> dropped = new DropSequence<>(SequencesKt.sequenceOf(1, 2, 3, 4, 5, 6, 7), 2);
    // Dropping 2 of 1..7 leaves 3..7; dropping 3 more gives 6, 7, taking 2 gives 3, 4, and
    // dropping past the end gives an empty list.
    assertEquals(List.of(3, 4, 5, 6, 7), SequencesKt.toList(dropped));
    assertEquals(List.of(6, 7), SequencesKt.toList(SequencesKt.drop(dropped, 3)));
    assertEquals(List.of(3, 4), SequencesKt.toList(SequencesKt.take(dropped, 2)));
    assertEquals(List.of(), SequencesKt.toList(SequencesKt.drop(dropped, 10)));
    IllegalArgumentException negative = assertThrows(IllegalArgumentException.class,
        () -> new DropSequence<>(SequencesKt.sequenceOf(1), -1));
    assertEquals("count must be non-negative, but was -1.", negative.getMessage());
  }

  @Test
  public void throwIfFailureRethrowsTheWrappedExceptionAndPassesAnythingElse() {
    // Null and ordinary values pass through without a throw; only a value made by wrapFailure is
    // rethrown.
    ThrowableWrapper.throwIfFailure(null);
    ThrowableWrapper.throwIfFailure("value");
    Object failure = ThrowableWrapper.wrapFailure(new IOException("disk full"));
    // The checked IOException itself comes back, not a runtime wrapper around it.
    Exception thrown = assertThrows(Exception.class, () -> ThrowableWrapper.throwIfFailure(failure));
    assertTrue(thrown instanceof IOException);
    assertThrows(NullPointerException.class, () -> ThrowableWrapper.wrapFailure(null));
  }

  @Test
  public void intrinsicsContinuationsHandTheResultOnAndRestrictTheirContext() {
    Object[] got = new Object[1];
    // A plain value reaches the completion unchanged.
    new ReturningContinuation(completion(EmptyCoroutineContext.INSTANCE, got)).resumeWith("value");
    assertEquals("value", got[0]);
    Object failure = ThrowableWrapper.wrapFailure(new IOException("gone"));
    new ReturningContinuation(completion(EmptyCoroutineContext.INSTANCE, got)).resumeWith(failure);
    // A failure is handed on as the Result.Failure object, so the completion sees the original
    // exception.
    assertEquals("gone", ((kotlin.Result.Failure) got[0]).exception.getMessage());
    CoroutineName name = new CoroutineName("n");
    // The plain form rejects a completion whose context carries a CoroutineName; the WithContext
    // form accepts it when given that same context.
    assertThrows(IllegalArgumentException.class, () -> new ReturningContinuation(completion(name, got)));
    new intrinsics.ReturningContinuationWithContext(completion(name, got), name).resumeWith(7);
    assertEquals(7, got[0]);
  }

  @Test
  public void abstractCoroutineCompletesWhenItsBlockReturnsOrResumes() {
    List<Object> outcomes = new ArrayList<>();
    AbstractCoroutine now = coroutine(outcomes);
    // UNDISPATCHED runs the block immediately, so returning a value completes the coroutine before
    // startCoroutine returns.
    now.startCoroutine(CoroutineStart.UNDISPATCHED, now, (receiver, continuation) -> "now");
    Continuation[] parked = new Continuation[1];
    AbstractCoroutine later = coroutine(outcomes);
    later.startCoroutine(CoroutineStart.UNDISPATCHED, later, (receiver, continuation) -> {
      parked[0] = (Continuation) continuation;
      // Returning the suspended marker leaves the coroutine running until the parked continuation
      // is resumed.
      return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    });
    assertFalse(later.isCompleted());
    parked[0].resumeWith("later");
    assertTrue(now.isCompleted() && later.isCompleted());
    AbstractCoroutine lazy = coroutine(outcomes);
    // LAZY does not run the block within startCoroutine, so its value is missing from the
    // outcomes.
    lazy.startCoroutine(CoroutineStart.LAZY, lazy, (receiver, continuation) -> "never");
    assertEquals(List.of("now", "later"), outcomes);
  }

  @Test
  public void abstractCoroutineBlockFailuresCompleteItAndOnlyTheDefaultStartRethrows() {
    List<Object> outcomes = new ArrayList<>();
    AbstractCoroutine undispatched = coroutine(outcomes);
    // The block's exception is not thrown to the caller; it cancels the coroutine and reaches
    // handleFailure.
    undispatched.startCoroutine(CoroutineStart.UNDISPATCHED, undispatched, (receiver, continuation) -> {
      throw new IllegalStateException("block failed");
    });
    assertTrue(undispatched.isCancelled());
    AbstractCoroutine dispatched = coroutine(outcomes);
    Function2 takesANumber = (Function2) new app.camera.tasks.DelaySuspendLambda(2, null, 1);
    // With the coroutine passed as receiver, the lambda fails with ClassCastException; the DEFAULT
    // start both rethrows it and cancels the coroutine.
    assertThrows(ClassCastException.class, () -> dispatched.startCoroutine(CoroutineStart.DEFAULT, dispatched, takesANumber));
    assertTrue(dispatched.isCancelled());
    assertEquals("block failed", ((Throwable) outcomes.get(0)).getMessage());
    assertTrue(outcomes.get(1) instanceof ClassCastException);
  }

  @Test
  public void aFailingCompletionHandlerIsReportedToTheContextsExceptionHandler() {
    List<Throwable> reported = new ArrayList<>();
    CoroutineContext context = kotlinx.coroutines.CoroutineExceptionHandlerKt.CoroutineExceptionHandler((c, e) -> {
      reported.add(e);
      return Unit.INSTANCE;
    });
    // Unlike the coroutine() helper, this subclass overrides nothing, so the failing handler's
    // error goes to the context's exception handler.
    AbstractCoroutine coroutine = new AbstractCoroutine(context, true) {};
    coroutine.invokeOnCompletion(cause -> {
      throw new IllegalStateException("handler failed");
    });
    coroutine.resumeWith("done");
    // The reported exception carries the handler's own exception as its cause.
    assertEquals("handler failed", reported.get(0).getCause().getMessage());
  }

  @Test
  public void smallHelpersKeepTheirRules() throws IOException {
    assertEquals(enums.ValueEnum.SECOND, EnumLookup.findByValue(1));
    assertNull(EnumLookup.findByValue(9));
    ArrayList<String> queue = new ArrayList<>(List.of("a", "b", "c"));
    // The failing item stays queued: a is removed after its action succeeds, b throws before it is
    // removed, and c is never reached.
    assertThrows(IllegalStateException.class, () -> ListDraining.consumeAll(queue, item -> {
      if (item.equals("b")) {
        throw new IllegalStateException("no b");
      }
      return Unit.INSTANCE;
    }));
    assertEquals(List.of("b", "c"), queue);
    assertEquals("rest", SuffixUtils.tailAfterTen("0123456789rest"));
    // A nine-character string has nothing after the tenth character, so the result is null.
    assertNull(SuffixUtils.tailAfterTen("012345678"));
    StringBuilder appended = new StringBuilder();
    ValueAppender.appendValue(appended, 'x', null);
    ValueAppender.appendValue(appended, null, null);
    // Without a transform the value is appended as it is and null as "null"; with one, the
    // transform's text is appended.
    ValueAppender.appendValue(appended, 4, value -> "[" + value + "]");
    assertEquals("xnull[4]", appended.toString());
    config.MapActionLambda.IGNORE_ERROR.invoke(Map.of(), new IOException());
    // The second argument is cast to Throwable, so any other type fails.
    assertThrows(ClassCastException.class, () -> config.MapActionLambda.IGNORE_ERROR.invoke(Map.of(), "not a throwable"));
    // Combining no subscriptions still yields one marked as begun.
    assertTrue(SubscriptionUtils.combine().begun);
  }

  /**
   * Both callbacks append to the same list, so its order shows which coroutines finished and
   * whether with a value or a cause.
   */
  private static AbstractCoroutine coroutine(List<Object> outcomes) {
    return new AbstractCoroutine(EmptyCoroutineContext.INSTANCE, true) {
      @Override
      public void handleResult(Object value) {
        outcomes.add(value);
      }

      @Override
      public void handleFailure(Throwable cause, boolean handled) {
        outcomes.add(cause);
      }
    };
  }

  /**
   * The completion reports the given context, which ReturningContinuation checks, and keeps only
   * the latest result.
   */
  private static Completion completion(CoroutineContext context, Object[] got) {
    return new Completion() {
      @Override
      public CoroutineContext getContext() {
        return context;
      }

      @Override
      public void resumeWith(Object result) {
        got[0] = result;
      }
    };
  }
}

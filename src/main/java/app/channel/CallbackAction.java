/*
 * Packs ten callback bodies into one Function1: the constructor stores an integer kind and two
 * captured objects, and invoke switches on kind to cast them and its single argument to the types
 * that case needs. Kind 0 turns recognized text into per-line maps with box coordinates scaled to
 * 0..1 and sends them through a method-channel result, kind 1 forwards an outcome once, and kinds
 * 2 and 3 copy a finished Deferred's result into another deferred or a future completer. Kinds 4,
 * 7, 8 and the default branch clean up registries, handler callbacks or awaiter lists once work
 * ends, kind 5 builds state from a map entry, and kind 6 answers a web prompt. Each kind must be
 * paired with first and second objects of the matching types, or the casts throw
 * ClassCastException.
 */
package app.channel;

import android.graphics.Rect;
import android.webkit.JsPromptResult;

import kotlin.jvm.functions.Function1;
import app.camera.FrameClock;
import app.camera.Scheduler;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.Job;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;

import kotlin.ranges.RangesKt;
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar;

import core.Results;
import kotlin.Unit;
import kotlin.Pair;

import android.os.Handler;

import flow.Outcome;
import flow.SingleShot;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;

import io.flutter.plugin.common.MethodChannel;

import ru.galteria.app.MainActivity;

import runtime.Scope;
import runtime.State;

import state.StateKey;

import support.CallResult;
import support.Logger;
import support.PromptRequest;

import tasks.Task;
import tasks.TaskHost;

import values.ValuePair;

public final class CallbackAction implements Function1 {
    /**
     * Selects the branch in invoke; any value outside 0 to 8 runs the default branch, which casts
     * first to Scheduler and second to Job.
     */
    public final int kind;
    /**
     * The types of first and second depend on kind and are fixed only by the casts in each case.
     */
    public final Object first;
    public final Object second;

    public CallbackAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Returns Unit for most kinds, the created State or null for kind 5, and null for kind 6.
     */
    @Override
    public final Object invoke(Object input) {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        State state = null;
        switch (kind) {
            case 0:
                InputImage inputImage = (InputImage) first;
                MethodChannel.Result resultCallback = (MethodChannel.Result) second;
                Text text = (Text) input;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                // Width and height are raised to at least 1 so the divisions below never divide by
                // zero; for a zero-sized image the raw pixel values are then clamped straight to
                // 0..1.
                double width = (double) inputImage.getWidth();
                if (width < 1.0) {
                    width = 1.0;
                }
                double rawHeight = (double) inputImage.getHeight();
                double height = rawHeight < 1.0 ? 1.0 : rawHeight;
                ArrayList lines = new ArrayList();
                // Lines from all blocks are flattened, in block order, into one list before any
                // are converted.
                for (Text.TextBlock block : text.getTextBlocks()) {
                    CollectionsKt.addAll(lines, (Iterable) block.getLines());
                }
                ArrayList results = new ArrayList();
                for (Object item : lines) {
                    Text.Line line = (Text.Line) item;
                    Rect boundingBox = line.getBoundingBox();
                    Map lineMap;
                    // A line without a bounding box yields no map and is left out of the results.
                    if (boundingBox == null) {
                        lineMap = null;
                    } else {
                        ArrayList confidences = new ArrayList();
                        for (Text.Element element : line.getElements()) {
                            confidences.add(Float.valueOf(element.getConfidence()));
                        }
                        // Mean element confidence, 0.5 when the line has no elements.
                        double confidence = 0.5d;
                        if (!confidences.isEmpty()) {
                            // The negative-count check guards the counter against wrapping, and
                            // count cannot be 0 here because the list is non-empty. For example,
                            // confidences 0.9 and 0.7 give a sum of 1.6 over 2 elements, so the
                            // mean is 0.8.
                            int count = 0;
                            double sum = 0.0d;
                            for (Object value : confidences) {
                                float floatValue = ((Number) value).floatValue();
                                sum += (double) floatValue;
                                count++;
                                if (count < 0) {
                                    CollectionsKt.throwIndexOverflow();
                                    throw null;
                                }
                            }
                            confidence = count == 0 ? Double.NaN : sum / count;
                        }
                        // Each edge is divided by the matching image dimension and clamped to
                        // 0..1. For example, left 50 on a 200-pixel-wide image gives 0.25, right
                        // 250 gives 1.25 and is clamped to 1.0, and a negative top clamps to 0.
                        lineMap = MapsKt.mapOf(new Pair[] {
                                new Pair("text", line.getText()),
                                new Pair("confidence", Double.valueOf(confidence)),
                                new Pair("left", Double.valueOf(RangesKt.coerceIn(boundingBox.left / width, 0.0, 1.0))),
                                new Pair("top", Double.valueOf(RangesKt.coerceIn(boundingBox.top / height, 0.0, 1.0))),
                                new Pair("right", Double.valueOf(RangesKt.coerceIn(boundingBox.right / width, 0.0, 1.0))),
                                new Pair("bottom", Double.valueOf(RangesKt.coerceIn(boundingBox.bottom / height, 0.0, 1.0)))
                        });
                    }
                    if (lineMap != null) {
                        results.add(lineMap);
                    }
                }
                // The list is reported in a single success call, even when it is empty.
                resultCallback.success(results);
                return Unit.INSTANCE;
            case 1:
                SingleShot singleShot = (SingleShot) first;
                Function1 callback = (Function1) second;
                Outcome outcome = (Outcome) input;
                outcome.getClass();
                // compareAndSet lets only the first call that finds pending true invoke the
                // callback; every later outcome is dropped.
                if (singleShot.pending.compareAndSet(true, false)) {
                    callback.invoke(Results.box(outcome));
                }
                return Unit.INSTANCE;
            case 2:
                Deferred deferred = (Deferred) first;
                CompletableDeferred deferredImpl = (CompletableDeferred) second;
                Throwable deferredError = (Throwable) input;
                deferred.getClass();
                deferredImpl.getClass();
                // A null error means the source finished normally, so getCompleted can read its
                // value. A CancellationException becomes a cancel rather than an exceptional
                // completion.
                if (deferredError != null) {
                    if (deferredError instanceof CancellationException) {
                        deferredImpl.cancel((CancellationException) deferredError);
                    } else {
                        deferredImpl.completeExceptionally(deferredError);
                    }
                } else {
                    deferredImpl.complete(deferred.getCompleted());
                }
                return Unit.INSTANCE;
            case 3:
                Completer completer = (Completer) first;
                Deferred source = (Deferred) second;
                Throwable futureError = (Throwable) input;
                // Mirrors kind 2 for a future: cancellation maps to setCancelled, other errors to
                // setException, and normal completion passes on the source's value.
                if (futureError != null) {
                    if (futureError instanceof CancellationException) {
                        completer.setCancelled();
                    } else {
                        completer.setException(futureError);
                    }
                } else {
                    completer.set(source.getCompleted());
                }
                return Unit.INSTANCE;
            case 4:
                TaskHost taskHost = (TaskHost) first;
                Task task = (Task) second;
                Throwable taskError = (Throwable) input;
                // The task is removed from the host's registry without reading the error, so
                // failed and successful tasks are treated alike.
                taskHost.registry.remove(task);
                return Unit.INSTANCE;
            case 5:
                HashMap map = (HashMap) first;
                Scope scope = (Scope) second;
                StateKey stateKey = (StateKey) input;
                stateKey.getClass();
                // A missing entry calls Logger.valueError, and if that returns, null is returned.
                // A present entry is a ValuePair whose two parts, with the scope, feed
                // createState.
                Object entry = map.get(stateKey);
                if (entry != null) {
                    ValuePair valuePair = (ValuePair) entry;
                    state = stateKey.createState(scope, valuePair.first, valuePair.second);
                    state.getClass();
                } else {
                    Logger.valueError("Required value was null.");
                }
                return state;
            case 6:
                PromptRequest promptRequest = (PromptRequest) first;
                JsPromptResult jsPromptResult = (JsPromptResult) second;
                CallResult callResult = (CallResult) input;
                // On failure, the error goes to the snapshot handler and the prompt is canceled.
                if (callResult.failed) {
                    AndroidWebkitLibraryPigeonProxyApiRegistrar snapshot = promptRequest.bridge.snapshot;
                    Throwable failure = callResult.error;
                    Objects.requireNonNull(failure);
                    snapshot.getClass();
                    AndroidWebkitLibraryPigeonProxyApiRegistrar.handleError(failure);
                    jsPromptResult.cancel();
                } else {
                    // A successful but null value also cancels the prompt; only a non-null string
                    // confirms it.
                    String str = (String) callResult.value;
                    if (str != null) {
                        jsPromptResult.confirm(str);
                    } else {
                        jsPromptResult.cancel();
                    }
                }
                return null;
            case 7:
                Handler handler = (Handler) first;
                Runnable dispatchRunnable = (Runnable) second;
                Throwable dispatchError = (Throwable) input;
                // Removes the posted runnable so the handler does not run it after this point.
                handler.removeCallbacks(dispatchRunnable);
                return Unit.INSTANCE;
            case 8:
                List list = (List) first;
                FrameClock frameClock = (FrameClock) second;
                Throwable awaitError = (Throwable) input;
                // Every deferred in the list is failed with the error or completed with Unit
                // before the list is removed from the clock's awaiters.
                if (awaitError != null) {
                    Iterator toFail = list.iterator();
                    while (toFail.hasNext()) {
                        ((CompletableDeferred) toFail.next()).completeExceptionally(awaitError);
                    }
                } else {
                    Iterator toComplete = list.iterator();
                    while (toComplete.hasNext()) {
                        ((CompletableDeferred) toComplete.next()).complete(Unit.INSTANCE);
                    }
                }
                // Only the removal is done under frameClock.lock; the completion loops above run
                // outside it.
                synchronized (frameClock.lock) {
                    frameClock.awaiters.removeAll(list);
                }
                return Unit.INSTANCE;
            default:
                Scheduler scheduler = (Scheduler) first;
                Job job = (Job) second;
                Throwable jobError = (Throwable) input;
                // The job leaves the active set under the scheduler's state lock, whatever error
                // it ended with.
                synchronized (scheduler.stateLock) {
                    scheduler.activeJobs.remove(job);
                }
                return Unit.INSTANCE;
        }
    }
}

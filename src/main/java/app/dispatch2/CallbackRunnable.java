/*
 * Packs one deferred callback into a kind code plus two untyped objects, so a single Runnable
 * class can be posted to executors and handlers for many unrelated jobs. These jobs include
 * encoder error and format reporting, playback metrics forwarding, image-capture result delivery,
 * audio route updates, Flutter method replies, observer and pending-item removal, and camera entry
 * cleanup. run() switches on the kind, casts target and argument to the types that branch expects,
 * and does one step. Several branches hand the next step to another executor or handler by
 * building a new CallbackRunnable with a follow-up kind (7 posts 8, 17 posts 21, 18 posts 20, 24
 * posts 25), so such work runs in two hops, possibly on different threads.
 */
package app.dispatch2;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Handler;

import attrs.AudioSettings;

import audio.AudioCaps;
import audio.AudioOutput;
import audio.RoutingChangedListener;

import callbacks.CallbackTask;

import camera.CameraKey;
import camera.CaptureCancelledException;
import camera.CapturedImage;

import capture.CaptureCallbacks;
import capture.CaptureTracker;
import capture.ProcessingRequest;
import capture.RequestQueue;

import channel.BasicChannel;

import checks.StateChecks;

import errors.StateFailures;

import events.ListenerSets;

import io.appmetrica.analytics.billinginterface.internal.ProductInfo;
import io.appmetrica.analytics.impl.lp;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import app.pigeon.DebugFlags;

import app.media2.MediaBridge;

import metrics.AnalyticsCollector;
import metrics.ListenerEvent;
import metrics.PlaybackMetricsReporter;

import observe.LifecycleHost;
import observe.RegistryOwner;
import observe.StateObserver;

import output.SavedFileResult;

import player.ChannelHolder;
import player.PlayerComponentListener;
import player.PlayerEvent;
import player.SyncToken;

import plugin.camera.ChannelHandler;
import plugin.camera.Result;

import reply.PendingReply;

import io.flutter.plugin.common.MethodChannel;

import routing.RouteTracker;

import source.PeriodId;

import state.StateUpdate;

import store.EntryStore;

import tasks.PendingTask;

import threads.ThreadChecks;

import timing.DurationMath;

import ui.Logger;

/**
 * All three fields are final, so a posted instance always runs the branch chosen when it was
 * built, with the same two objects.
 */
public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch in run(); 0 through 28 have their own cases and any other value,
     * including negatives, falls to the default observer-detach branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch; the creator must pair kind, target and argument
     * correctly, or run() fails with a ClassCastException.
     */
    public final Object target;
    public final Object argument;

    /**
     * Stores the values without any checks; a wrong kind or type only shows up when run()
     * executes.
     */
    public CallbackRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any throwable from a branch, checked or not, leaves run() unchanged through the catch
        // below, even though Runnable.run cannot declare checked exceptions.
        try {
            switch (this.kind) {
                case 0:
                    EventReply eventReply = (EventReply) this.target;
                    InputEntry inputEntry = (InputEntry) this.argument;
                    eventReply.pendingInputs.remove(inputEntry);
                    return;
                case 1:
                    Executor executor = (Executor) this.target;
                    CodecCallback output = (CodecCallback) this.argument;
                    // Calling getClass() on a null reference throws NullPointerException, so a
                    // null callback fails here on the current thread instead of later inside the
                    // executor.
                    output.getClass();
                    executor.execute(new lp(11, output));
                    return;
                case 2:
                    EventReply eventReply2 = (EventReply) this.target;
                    PendingTask pendingTask = (PendingTask) this.argument;
                    eventReply2.pendingTasks.remove(pendingTask);
                    return;
                case 3:
                    Map.Entry entry = (Map.Entry) this.target;
                    StateUpdate stateUpdate = (StateUpdate) this.argument;
                    ((StateObserver) entry.getKey()).onUpdate(stateUpdate);
                    return;
                case 4:
                    ObserverRegistry registry = (ObserverRegistry) this.target;
                    StateObserver observer = (StateObserver) this.argument;
                    registry.observers.remove(observer);
                    return;
                case 5:
                    ((StateObserver) this.target).onUpdate((StateUpdate) this.argument);
                    return;
                case 6:
                    CodecCallback codecCallback = (CodecCallback) this.target;
                    MediaCodec.CodecException codecException = (MediaCodec.CodecException) this.argument;
                    EventReply eventReply3 = codecCallback.encoder;
                    // Only state ordinals 1 to 6 report the error; for example ordinal 3 calls
                    // notifyError(message, 1, exception), while 0, 7 and 8 drop it silently and
                    // anything else goes to the unknown-value failure.
                    switch (eventReply3.state.ordinal()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            eventReply3.notifyError(codecException.getMessage(), 1, codecException);
                            break;
                        case 0:
                        case 7:
                        case 8:
                            break;
                        default:
                            StateFailures.unknownValue(eventReply3.state, "Unknown state: ");
                            break;
                    }
                    return;
                case 7:
                    CodecCallback codecCallback2 = (CodecCallback) this.target;
                    MediaFormat mediaFormat = (MediaFormat) this.argument;
                    // Once the codec has been reset, a late format change is logged and dropped
                    // before the state is even examined.
                    if (codecCallback2.codecReset) {
                        EventReply eventReply4 = codecCallback2.encoder;
                        DebugFlags.warn(eventReply4.tag, "Receives onOutputFormatChanged after codec is reset.");
                        return;
                    }
                    EventReply eventReply5 = codecCallback2.encoder;
                    switch (eventReply5.state.ordinal()) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            Executor executor2;
                            EncoderCallback encoderCallback;
                            // Callback and executor are read together under the encoder's lock so
                            // the pair is consistent; the post itself happens outside the lock so
                            // a slow executor does not hold it.
                            synchronized (codecCallback2.encoder.lock) {
                                EventReply eventReply6 = codecCallback2.encoder;
                                encoderCallback = eventReply6.callback;
                                executor2 = eventReply6.callbackExecutor;
                            }
                            try {
                                // Format delivery is posted as kind 8 on the client's executor
                                // rather than run here, so the listener runs on the thread the
                                // client chose.
                                executor2.execute(new CallbackRunnable(8, encoderCallback, mediaFormat));
                            } catch (RejectedExecutionException e) {
                                // A rejecting executor, for example one already shut down, only
                                // produces an error log; the format change is then lost and run()
                                // returns normally.
                                DebugFlags.error(codecCallback2.encoder.tag, "Unable to post to the supplied executor.", e);
                            }
                            return;
                        case 0:
                        case 7:
                        case 8:
                            return;
                        default:
                            StateFailures.unknownValue(codecCallback2.encoder.state, "Unknown state: ");
                            return;
                    }
                case 8:
                    ((EncoderCallback) this.target).notifyListener((ChannelHandler) new ChannelHandler(13, (MediaFormat) this.argument));
                    return;
                case 9:
                    ((EncoderCallback) this.target).deliver((EncodeResult) this.argument);
                    return;
                case 10:
                    ((PlaybackMetricsReporter) this.target).session.reportTrackChangeEvent((TrackChangeEvent) this.argument);
                    return;
                case 11:
                    ((PlaybackMetricsReporter) this.target).session.reportNetworkEvent((NetworkEvent) this.argument);
                    return;
                case 12:
                    ((PlaybackMetricsReporter) this.target).session.reportPlaybackErrorEvent((PlaybackErrorEvent) this.argument);
                    return;
                case 13:
                    ((PlaybackMetricsReporter) this.target).session.reportPlaybackMetrics((PlaybackMetrics) this.argument);
                    return;
                case 14:
                    PlaybackMetricsReporter metricsReporter = (PlaybackMetricsReporter) this.target;
                    PlaybackStateEvent playbackStateEvent = (PlaybackStateEvent) this.argument;
                    metricsReporter.session.reportPlaybackStateEvent(playbackStateEvent);
                    return;
                case 15:
                    final ProcessingRequest request = (ProcessingRequest) this.target;
                    Bitmap bitmap = (Bitmap) this.argument;
                    DebugFlags.debug("ProcessingRequest", "onPostviewBitmapAvailable: request ID = " + request.requestId);
                    final CaptureTracker tracker = request.tracker;
                    // The capture tracker's state is only read and changed on the main thread;
                    // this check enforces that for every capture branch.
                    ThreadChecks.checkMainThread();
                    // An aborted capture gets no postview bitmap; otherwise the bitmap is handed
                    // to the client's executor.
                    if (!tracker.aborted) {
                        final CaptureCallbacks callbacks = tracker.callbacks;
                        Executor executor3 = callbacks.executor;
                        executor3.execute(new CallbackTask(2, callbacks, bitmap));
                        return;
                    }
                    return;
                case 16:
                    final ProcessingRequest request2 = (ProcessingRequest) this.target;
                    final CapturedImage image = (CapturedImage) this.argument;
                    DebugFlags.debug("ProcessingRequest", "onFinalResult(ImageProxy): request ID = " + request2.requestId);
                    final CaptureTracker tracker2 = request2.tracker;
                    ThreadChecks.checkMainThread();
                    // The image is closed on abort because no callback will receive it, so its
                    // buffer would otherwise stay held.
                    if (tracker2.aborted) {
                        image.close();
                        return;
                    }
                    // The final result is only valid once the capture future is done; calling in
                    // the other order fails this check instead of completing the tracker.
                    StateChecks.require("onImageCaptured() must be called before onFinalResult()", tracker2.captureFuture.isDone());
                    // Marks the tracker complete before the result is posted, so the tracker is
                    // already finished when the client callback runs.
                    tracker2.markComplete();
                    final CaptureCallbacks callbacks2 = tracker2.callbacks;
                    Executor executor4 = callbacks2.executor;
                    executor4.execute(new CallbackTask(4, callbacks2, image));
                    return;
                case 17:
                    final ProcessingRequest request3 = (ProcessingRequest) this.target;
                    final SavedFileResult savedFileResult = (SavedFileResult) this.argument;
                    DebugFlags.debug("ProcessingRequest", "onFinalResult(OutputFileResults): request ID = " + request3.requestId);
                    final CaptureTracker tracker3 = request3.tracker;
                    ThreadChecks.checkMainThread();
                    // Unlike the image branch, nothing needs releasing on abort because a
                    // saved-file result holds no buffer.
                    if (tracker3.aborted) {
                        return;
                    }
                    StateChecks.require("onImageCaptured() must be called before onFinalResult()", tracker3.captureFuture.isDone());
                    tracker3.markComplete();
                    final CaptureCallbacks callbacks3 = tracker3.callbacks;
                    Executor executor5 = callbacks3.executor;
                    // The saved-file result is delivered through kind 21 on the callbacks'
                    // executor.
                    executor5.execute(new CallbackRunnable(21, callbacks3, savedFileResult));
                    return;
                case 18:
                    final ProcessingRequest request4 = (ProcessingRequest) this.target;
                    final CaptureCancelledException captureCancelledException = (CaptureCancelledException) this.argument;
                    // The failure is logged before the abort check, so even failures of aborted
                    // requests leave a log entry.
                    DebugFlags.logFailure("ProcessingRequest", "onProcessFailure: request ID = " + request4.requestId, captureCancelledException);
                    final CaptureTracker tracker4 = request4.tracker;
                    ThreadChecks.checkMainThread();
                    if (tracker4.aborted) {
                        return;
                    }
                    // Same ordering rule as the success paths: a failure reported before the image
                    // was captured fails this check.
                    StateChecks.require("onImageCaptured() must be called before onFinalResult()", tracker4.captureFuture.isDone());
                    tracker4.markComplete();
                    ThreadChecks.checkMainThread();
                    final CaptureCallbacks callbacks4 = tracker4.callbacks;
                    Executor executor6 = callbacks4.executor;
                    // The failure reaches the client as kind 20 on the client's executor.
                    executor6.execute(new CallbackRunnable(20, callbacks4, captureCancelledException));
                    return;
                case 19:
                    RequestQueue requestQueue = (RequestQueue) this.target;
                    CaptureTracker tracker5 = (CaptureTracker) this.argument;
                    // Removes the finished tracker from the queue's pending list; the queue is not
                    // otherwise changed.
                    requestQueue.pendingRequests.remove(tracker5);
                    return;
                case 20:
                    CaptureCallbacks callbacks5 = (CaptureCallbacks) this.target;
                    CaptureCancelledException captureCancelledException2 = (CaptureCancelledException) this.argument;
                    BasicChannel basicChannel = callbacks5.callback;
                    // A missing callback produces only a log line and the error is not delivered
                    // anywhere.
                    if (basicChannel != null) {
                        basicChannel.onError(captureCancelledException2);
                        return;
                    } else {
                        Logger.log("One and only one callback is allowed.");
                        return;
                    }
                case 21:
                    CaptureCallbacks callbacks6 = (CaptureCallbacks) this.target;
                    SavedFileResult savedFileResult2 = (SavedFileResult) this.argument;
                    BasicChannel basicChannel2 = callbacks6.callback;
                    // Both values must be non-null; a null throws NullPointerException and the
                    // pending reply is never resumed.
                    Objects.requireNonNull(basicChannel2);
                    Objects.requireNonNull(savedFileResult2);
                    // The reply receives the absolute path of the File stored in the channel's
                    // value, and the pending reply is taken from the channel's extra.
                    Result.resumeWith(((File) basicChannel2.value).getAbsolutePath(), (PendingReply) basicChannel2.extra);
                    return;
                case 22:
                    MediaBridge mediaBridge = (MediaBridge) this.target;
                    PlayerEvent playerEvent = (PlayerEvent) this.argument;
                    PlayerComponentListener componentListener = (PlayerComponentListener) mediaBridge.delegate;
                    String label = DurationMath.LABEL;
                    // Passes the player event to every listener in the owner's listener set.
                    ListenerSets.dispatch(componentListener.owner.listeners, playerEvent);
                    return;
                case 23:
                    MediaBridge mediaBridge2 = (MediaBridge) this.target;
                    SyncToken syncToken = (SyncToken) this.argument;
                    // Acquires and releases the token's monitor only.
                    synchronized (syncToken) {
                    }
                    // Execution reaches here only after the token's monitor was free, so this
                    // waits out any thread holding that lock before the analytics event is sent.
                    PlayerComponentListener componentListener2 = (PlayerComponentListener) mediaBridge2.delegate;
                    String label2 = DurationMath.LABEL;
                    AnalyticsCollector analytics = componentListener2.owner.analytics;
                    // The event time comes from the period currently being read in the collector's
                    // period queue.
                    analytics.sendEvent(analytics.eventTimeFor((PeriodId) analytics.periodQueue.readingPeriodId), 1013, new ListenerEvent(11));
                    return;
                case 24:
                    BasicChannel basicChannel3 = (BasicChannel) this.target;
                    // The routed device is queried on the calling thread; a null device means
                    // nothing is posted and the route stays as it was.
                    AudioDeviceInfo routedDevice = ((AudioRouting) this.argument).getRoutedDevice();
                    if (routedDevice != null) {
                        ((Handler) basicChannel3.handler).post(new CallbackRunnable(25, basicChannel3, routedDevice));
                        return;
                    }
                    return;
                case 25:
                    BasicChannel basicChannel4 = (BasicChannel) this.target;
                    AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.argument;
                    // The update is skipped when no routing listener is set or the output has no
                    // route tracker.
                    if (((RoutingChangedListener) basicChannel4.listener) != null) {
                        RouteTracker routeTracker = ((AudioOutput) ((ChannelHolder) basicChannel4.extra).target).routeTracker;
                        // Comparing with the stored device avoids recomputing capabilities when
                        // the route reports the same device again; a different device is stored
                        // first, then capabilities for that route are computed and passed to the
                        // tracker.
                        if (routeTracker != null && !audioDeviceInfo.equals((AudioDeviceInfo) routeTracker.routedDevice)) {
                            routeTracker.routedDevice = audioDeviceInfo;
                            routeTracker.update(AudioCaps.forRoute((Context) routeTracker.context, (AudioSettings) routeTracker.attributes, audioDeviceInfo));
                        }
                    }
                    return;
                case 26:
                    MethodChannel.Result resultReply = (MethodChannel.Result) this.target;
                    Object obj = this.argument;
                    // An IllegalStateException from success() is swallowed, so a reply that cannot
                    // be delivered ends this runnable quietly instead of propagating.
                    try {
                        resultReply.success(obj);
                        return;
                    } catch (IllegalStateException ignored) {
                        return;
                    }
                case 27:
                    io.appmetrica.analytics.billing.impl.j.a((io.appmetrica.analytics.billing.impl.j) this.target, (ProductInfo) this.argument);
                    return;
                case 28:
                    RegistryOwner registryOwner = (RegistryOwner) this.target;
                    Set keys = (Set) this.argument;
                    EntryStore entryStore = registryOwner.registry;
                    ThreadChecks.checkMainThread();
                    // The whole removal runs under the store's lock so other threads never see the
                    // map half-cleaned.
                    synchronized (entryStore.lock) {
                        // For each requested key, every stored entry whose key has the same camera
                        // identifier is removed; for example, a set holding one key with
                        // identifier "0" removes all entries whose key identifier is "0" and
                        // leaves "1" entries. An empty set removes nothing.
                        for (CameraKey key : (Set<CameraKey>) keys) {
                            Iterable existingKeys = ((HashMap) entryStore.entries).keySet();
                            // Matches are collected first and removed afterwards, because removing
                            // from the HashMap while iterating its key set would throw
                            // ConcurrentModificationException.
                            ArrayList matches = new ArrayList<>();
                            for (Object candidate : existingKeys) {
                                if (((CameraKey) candidate).cameraIdentifier.equals(key.cameraIdentifier)) {
                                    matches.add(candidate);
                                }
                            }
                            int size = matches.size();
                            int index = 0;
                            while (index < size) {
                                Object match = matches.get(index);
                                index++;
                                CameraKey matchedKey = (CameraKey) match;
                                ((HashMap) entryStore.entries).remove(matchedKey);
                            }
                        }
                    }
                    return;
                default:
                    // Any kind not handled above lands here and detaches the observer from the
                    // owner's live data.
                    LifecycleHost lifecycleHost = (LifecycleHost) this.target;
                    androidx.lifecycle.Observer lifecycleObserver = (androidx.lifecycle.Observer) this.argument;
                    lifecycleHost.getOwner().getLiveData().detach(lifecycleObserver);
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; writing throw in front of it tells the compiler this path
            // ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so no ClassCastException occurs and
        // the original throwable is thrown as is; the RuntimeException return type only lets
        // callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}

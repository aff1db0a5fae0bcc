/*
 * Groups unrelated callback interfaces in one final class whose three final fields, kind, target
 * and argument, are set by the constructor and cast inside each callback to the types that
 * callback expects. H and e are the only methods that branch on kind; every other method reads
 * target and argument one fixed way. H hands a Completer to recording, surface-request or Deferred
 * code and returns a string tag, while apply requests a snapshot from a surface processor and
 * returns a future. The longest path is h, which turns one batch of event flags into media metrics
 * events: session changes, DRM type, one pending error, track formats, network type and playback
 * state. invoke stores pending format data that h reports and clears on a later call.
 */
package playback.metrics;

import com.google.common.base.Preconditions;

import android.content.Context;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.media3.exoplayer.source.MediaLoadData;
import app.dispatch.VirtualCamera;
import app.dispatch.EventDispatcherListener;
import app.dispatch.MediaSourceEventListener;

import c1.StreamSharing;

import dd.ImmutableListIterator;

import e3.TracksGroup;
import e3.Tracks;
import e3.h0_2;
import e3.ParserException;
import e3.FlagSet;
import e3.p0;
import e3.p_2;

import f1.Recorder;
import f1.y_2;

import h3.j;
import h3.k0_2;
import h3.Consumer;

import i0.b2_2;
import i0.TransformationInfoListener;
import i0.SurfaceRequest;
import i0.z_2;

import io.appmetrica.analytics.impl.lp;

import app.media2.UdpDataSourceException;
import app.media2.FileDataSourceException;
import app.media2.InvalidResponseCodeException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import plugin.camera.q1_2;

import app.dispatch3.m1_2;
import app.dispatch3.n1_2;
import app.dispatch3.CaptureConfig;

import rd.AeadDecrypter;
import rd.AssociatedData;

import s1.Completer;
import s1.Resolver;

import u3.MediaCodecInfo;
import u3.DecoderInitializationException;
import u3.ScoreProvider;
import u3.MediaCodecUtil;

import kotlinx.coroutines.Deferred;
import app.coroutine.DeferredJob;

/**
 * Shared callback object; {@code kind} selects the behaviour of the callbacks that serve several uses.
 */
public final class ActionDispatcher implements h3.IterationFinishedEvent, t0.AsyncFunction, Resolver, m1_2, Consumer, j, ScoreProvider, TransformationInfoListener {

    /**
     * The casts in each callback decide what this must hold, so a target whose type does not fit
     * the chosen callback and kind fails with a ClassCastException on the first cast.
     */
    public final Object target;
    public final Object argument;
    /**
     * H treats 3 and 5 as special and every other value as the Deferred case, and e treats 4 as
     * special, so any unlisted value falls through to the default branches.
     */
    public final int kind;

    /**
     * Nothing is validated here; a mismatched target or argument only shows up later as a
     * ClassCastException or NullPointerException inside the callback that uses it.
     */
    public ActionDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Each branch keeps a reference to the given completer so that later code can settle it, and
     * returns a string tag instead of a result.
     */
    @Override
    public Object H(Completer completer) {
        switch (kind) {
            case 3: {
                Recorder owner = (Recorder) target;
                app.video.RecordingRecord request = (app.video.RecordingRecord) argument;
                // One y_2 is built from owner and completer and reaches both the posted task and
                // the callback registered below, so both share the same resolver.
                y_2 resolver = new y_2(0, owner, completer);
                i1.AudioSource executor = owner.F;
                s0.SequentialExecutor runner = owner.d;
                wb.e_2 task = new wb.e_2(owner, resolver, 14, false);
                // The task is posted through executor.a.execute before the callback is registered
                // on owner.I, and runner is handed to both.
                executor.a.execute(new e8.c_2(executor, runner, task, 6));
                // The callback registered on owner.I receives the completer, the resolver and the
                // recording request, and is run on runner.
                owner.I.i(new b7.i_2(owner, completer, resolver, request, 9, false), runner);
                return "audioEncodingFuture";
            }
            case 5: {
                SurfaceRequest self = (SurfaceRequest) target;
                AtomicReference<Completer> captor = (AtomicReference<Completer>) argument;
                // Only the completer is stored here; whatever code reads the AtomicReference later
                // must settle it, because this branch starts no work.
                captor.set(completer);
                // The hash code of the SurfaceRequest makes each tag differ between request
                // objects.
                return "SurfaceRequest-surface-recreation(" + self.hashCode() + ")";
            }
            default: {
                Deferred deferred = (Deferred) target;
                String tag = (String) argument;
                // The handler holds both completer and deferred and is registered on the deferred
                // through l; the tag from argument is returned unchanged.
                ln.DeferredCompletionHandler handler = new ln.DeferredCompletionHandler(3, completer, deferred);
                ((DeferredJob) deferred).l(handler);
                return tag;
            }
        }
    }

    /**
     * Returns a score of 1 or 0 for one codec candidate, using the Context in target and the
     * required format in argument.
     */
    @Override
    public int a(Object obj) {
        Context context = (Context) target;
        p_2 requiredFormat = (p_2) argument;
        MediaCodecInfo candidate = (MediaCodecInfo) obj;
        String mime = candidate.b;
        // The candidate counts only if its mime equals the required format's n or the value MediaCodecUtil.c
        // derives from it. c and d are consulted only after that match, and the result is 1 or 0.
        if (mime.equals(requiredFormat.n) || mime.equals(MediaCodecUtil.c(requiredFormat))) {
            // The && short-circuits, so d is never called when c returns false; a candidate whose
            // mime matches but fails either check scores 0, the same as one whose mime does not
            // match.
            return (candidate.c(context, requiredFormat, false) && candidate.d(requiredFormat)) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Forwards entry.a and entry.b from target together with the load data in argument to the u
     * method of the listener passed in; obj must be a MediaSourceEventListener.
     */
    @Override
    public void accept(Object obj) {
        EventDispatcherListener entry = (EventDispatcherListener) target;
        MediaLoadData info = (MediaLoadData) argument;
        ((MediaSourceEventListener) obj).u(entry.a, entry.b, info);
    }

    /**
     * The Void input is cast but never read; the result depends only on target and argument and on
     * whether the processor holder exists.
     */
    @Override
    public async.PendingResult apply(Object obj) {
        StreamSharing sharing = (StreamSharing) target;
        ArrayList configs = (ArrayList) argument;
        Void nothing = (Void) obj;
        // The holder is found by going from sharing.d through virtualCamera.b to the v field of
        // the SurfaceProcessorNode.
        VirtualCamera virtualCamera = (VirtualCamera) sharing.d;
        // Only the first config is read, so configs must not be empty. The JPEG quality falls back
        // to 100 and the rotation to 0 when unset.
        int jpegQuality = ((Integer) ((CaptureConfig) configs.get(0)).implementationOptions.retrieveOption(CaptureConfig.OPTION_JPEG_QUALITY, 100)).intValue();
        int rotationDegrees = ((Integer) ((CaptureConfig) configs.get(0)).implementationOptions.retrieveOption(CaptureConfig.OPTION_ROTATION, 0)).intValue();
        // When holder is null no snapshot is attempted and an already failed future is returned
        // instead.
        oa.c_2 holder = ((c1.SurfaceProcessorNode) virtualCamera.b).v;
        if (holder != null) {
            y0.DefaultSurfaceProcessor processor = (y0.DefaultSurfaceProcessor) holder.a;
            // The completer is filled in by hand: c gets a new ResolvableFuture, b the SafeFuture
            // that wraps this completer, and a a class tag that is swapped for a string once the
            // request has been posted.
            Completer completer = new Completer();
            completer.c = androidx.concurrent.futures.ResolvableFuture.create();
            s1.SafeFuture future = new s1.SafeFuture(completer);
            completer.b = future;
            completer.a = z_2.class;
            try {
                y0.PendingSnapshot snapshot = new y0.PendingSnapshot(jpegQuality, rotationDegrees, completer);
                // The snapshot request, holding the JPEG quality, rotation and completer, is
                // handed to processor.b wrapped in a DispatchRunnable, with a second callback that
                // also holds the completer.
                processor.b(new app.dispatch3.DispatchRunnable(28, processor, snapshot), new lp(26, completer));
                completer.a = "DefaultSurfaceProcessor#snapshot";
            } catch (Exception e) {
                future.a(e);
            }
            // Wrapping with nonCancellationPropagating means cancelling the returned future does
            // not cancel the inner SafeFuture.
            return t0.Futures.nonCancellationPropagating(future);
        } else {
            return new t0.ImmediateFailedFuture(1, new Exception("Failed to take picture: pipeline is not ready."));
        }
    }

    /**
     * Passes input.a() and secret.a() to decrypter.a and returns its result; a
     * GeneralSecurityException from decryption is not caught here.
     */
    public Object b(id.Ciphertext input) throws GeneralSecurityException {
        AeadDecrypter decrypter = (AeadDecrypter) target;
        AssociatedData secret = (AssociatedData) argument;
        return decrypter.a(input.a(), secret.a());
    }

    public void c(li.j result) {
        k0_2 sink = (k0_2) target;
        q1_2 sender = (q1_2) argument;
        // sink.a is set to false before sender.a runs, so code reached from sender already sees
        // the cleared flag.
        sink.a = false;
        sender.a(result);
    }

    @Override
    public void e(n1_2 source) {
        // Both branches make the same call on argument and differ only in how target is cast; the
        // n1_2 source parameter is never used.
        switch (kind) {
            case 4: {
                b2_2 dispatcher = (b2_2) target;
                ((m1_2) argument).e(dispatcher);
                return;
            }
            default: {
                j3.l_2 bridge = (j3.l_2) target;
                ((m1_2) argument).e(bridge);
                return;
            }
        }
    }

    @Override
    public void f(i0.TransformationInfo info) {
        y0.DefaultSurfaceProcessor processor = (y0.DefaultSurfaceProcessor) target;
        SurfaceRequest input = (SurfaceRequest) argument;
        a1.InputFormat effect = a1.InputFormat.DEFAULT;
        // YUV is chosen only when both input.c.is10BitHdr() and info.d are true. Otherwise DEFAULT is used.
        if (input.c.is10BitHdr() && info.d) {
            effect = a1.InputFormat.YUV;
        }
        // Both checks below throw unless the renderer state in internalProcessor.a is initialized
        // and the current thread matches internalProcessor.c, so f must run on that GL thread.
        y0.OpenGlRenderer internalProcessor = processor.a;
        a1.GLUtils.checkInitializedOrThrow(internalProcessor.a, true);
        a1.GLUtils.checkGlThread(internalProcessor.c);
        // The renderer is only rebuilt through l with its m field when the chosen format differs
        // from the one stored, so repeated identical info does no work.
        if (internalProcessor.l != effect) {
            internalProcessor.l = effect;
            internalProcessor.l(internalProcessor.m);
        }
    }

    /**
     * Reads player state from argument, the per-event EventTime map from target's e field, and the
     * event flags from flags.a, then reports through the MediaMetricsListener passed in.
     */
    @Override
    public void h(Object obj, FlagSet flags) {
        m3.DefaultAnalyticsCollector previous = (m3.DefaultAnalyticsCollector) target;
        p0 state = (p0) argument;
        m3.MediaMetricsListener listener = (m3.MediaMetricsListener) obj;
        SparseArray currentListeners = previous.e;
        // Builds a map from each flagged event id to its EventTime from previous.e; the capacity
        // equals the number of flags.
        SparseArray<m3.EventTime> filteredListeners = new SparseArray<>(flags.a.size());
        for (int i = 0; i < flags.a.size(); i++) {
            SparseBooleanArray flagArray = flags.a;
            Preconditions.checkElementIndex(i, flagArray.size());
            int eventId = flagArray.keyAt(i);
            m3.EventTime metrics = (m3.EventTime) currentListeners.get(eventId);
            // getClass acts as a null check here, so a flagged event id with no EventTime in
            // previous.e throws a NullPointerException.
            metrics.getClass();
            filteredListeners.append(eventId, metrics);
        }
        listener.getClass();
        // With no flags set, nothing below runs: no session update, error, format, network or
        // state event is produced.
        if (flags.a.size() == 0) {
            return;
        }
        // First pass over the flags: events 0 and 11 prune the session map under a lock on the
        // session manager, and every other id goes to callback.e.
        for (int i = 0; i < flags.a.size(); i++) {
            SparseBooleanArray flagArray = flags.a;
            Preconditions.checkElementIndex(i, flagArray.size());
            int eventId = flagArray.keyAt(i);
            m3.EventTime evtParams = filteredListeners.get(eventId);
            evtParams.getClass();
            m3.DefaultPlaybackSessionManager callback = listener.c;
            if (eventId == 0) {
                synchronized (callback) {
                    callback.d.getClass();
                    androidx.media3.common.Timeline lastTimeline = callback.e;
                    // The previous timeline is kept in lastTimeline while callback.e takes the new
                    // one, so session.b can compare the old and new timelines.
                    callback.e = evtParams.b;
                    for (Iterator iter = callback.c.values().iterator(); iter.hasNext(); ) {
                        m3.SessionDescriptor session = (m3.SessionDescriptor) iter.next();
                        // A session stays only when session.b holds for the two timelines and
                        // session.a does not hold for this event; in any other case it is removed.
                        if (session.b(lastTimeline, callback.e) && !session.a(evtParams)) {
                            continue;
                        }
                        iter.remove();
                        // Removed sessions whose id equals callback.f are passed to callback.a,
                        // and those whose e flag is set are reported through callback.d.d.
                        if (session.a.equals(callback.f)) {
                            callback.a(session);
                        }
                        if (session.e) {
                            callback.d.d(evtParams, session.a);
                        }
                    }
                    // callback.d runs with this event only after every session has been checked.
                    callback.d(evtParams);
                }
            } else if (eventId == 11) {
                // Here a session is removed only when session.a holds for the event; the reason
                // value read from listener.l does not change which sessions are removed.
                int discontinuityReason = listener.l;
                synchronized (callback) {
                    callback.d.getClass();
                    boolean defaultReason = discontinuityReason == 0;
                    for (Iterator iter = callback.c.values().iterator(); iter.hasNext(); ) {
                        m3.SessionDescriptor sessionMetadata = (m3.SessionDescriptor) iter.next();
                        if (sessionMetadata.a(evtParams)) {
                            iter.remove();
                            boolean active = sessionMetadata.a.equals(callback.f);
                            if (active) {
                                callback.a(sessionMetadata);
                            }
                            if (sessionMetadata.e) {
                                if (defaultReason && active) {
                                    boolean finished = sessionMetadata.f;
                                }
                                callback.d.d(evtParams, sessionMetadata.a);
                            }
                        }
                    }
                    callback.d(evtParams);
                }
            } else {
                callback.e(evtParams);
            }
        }
        // One timestamp is used for every event built below, each reporting its age as eventTime
        // minus listener.e.
        long eventTime = SystemClock.elapsedRealtime();
        // listener.c runs only when event 0 is flagged and the metrics builder in listener.k
        // exists.
        if (flags.a.get(0)) {
            m3.EventTime startParams = filteredListeners.get(0);
            startParams.getClass();
            if (listener.k != null) {
                listener.c(startParams.b, startParams.d);
            }
        }
        // For flag 2, the search stops at the first selected track, one with group.e set, whose
        // format's r field is non-null, or ends with drmInit null.
        if (flags.a.get(2) && listener.k != null) {
            ImmutableListIterator groups = ((l3.ExoPlayerImpl) state).l().a.listIterator(0);
            e3.DrmInitData drmInit;
            // First DRM init data of any selected track.
            search:
            while (true) {
                if (!groups.hasNext()) {
                    drmInit = null;
                    break;
                }
                TracksGroup group = (TracksGroup) groups.next();
                for (int index = 0; index < group.a; index++) {
                    if (group.e[index]) {
                        drmInit = group.b.d[index].r;
                        if (drmInit != null) {
                            break search;
                        }
                    }
                }
            }
            if (drmInit != null) {
                PlaybackMetrics.Builder metricsBuilder = (PlaybackMetrics.Builder) listener.k;
                // drmType stays 1 when no scheme matches. The scheme entries are read in order and
                // the first match decides; if the first entry equals e3.C.e, the result is 2
                // whatever the later entries hold.
                int drmType = 1;
                for (int index = 0; index < drmInit.d; index++) {
                    UUID schemeId = drmInit.a[index].b;
                    if (schemeId.equals(e3.C.d)) {
                        drmType = 3;
                        break;
                    }
                    if (schemeId.equals(e3.C.e)) {
                        drmType = 2;
                        break;
                    }
                    if (schemeId.equals(e3.C.c)) {
                        drmType = 6;
                        break;
                    }
                }
                m3.f_2.p(metricsBuilder, drmType);
            }
        }
        // Flag 1011 only increments the counter listener.A.
        if (flags.a.get(1011)) {
            listener.A++;
        }
        // At most one pending error is reported per call; listener.o is cleared afterwards and B
        // is set, so the same error is never sent twice.
        androidx.media3.common.PlaybackException playbackError = listener.o;
        if (playbackError != null) {
            int errorType = playbackError.a;
            Context context = listener.a;
            boolean manifestLoad = listener.w == 4;
            h0_2 errorInfo;
            // Error type 1001 maps to code 20 without looking at the cause.
            if (errorType == 1001) {
                errorInfo = new h0_2(20, 0, 3);
            } else {
                // isEarly and formatSupport are taken only from an ExoPlaybackException and are
                // used just in the non-IOException branches below.
                boolean isEarly = false;
                int formatSupport = 0;
                if (playbackError instanceof l3.ExoPlaybackException) {
                    l3.ExoPlaybackException mediaPlayerError = (l3.ExoPlaybackException) playbackError;
                    if (mediaPlayerError.c == 1) {
                        isEarly = true;
                    }
                    formatSupport = mediaPlayerError.g;
                }
                Throwable cause = playbackError.getCause();
                // For any type other than 1001 the error must have a cause; getClass throws a
                // NullPointerException if it has none.
                cause.getClass();
                if (cause instanceof IOException) {
                    if (cause instanceof InvalidResponseCodeException) {
                        // An invalid response code yields code 5 and carries cause.c as the
                        // sub-code.
                        errorInfo = new h0_2(5, ((InvalidResponseCodeException) cause).c, 3);
                    } else if (!(cause instanceof j3.InvalidContentTypeException) && !(cause instanceof ParserException)) {
                        boolean isHttpError = cause instanceof j3.HttpDataSourceException;
                        if (!isHttpError && !(cause instanceof UdpDataSourceException)) {
                            // Only causes that are not HTTP or UDP failures come here; type 1002
                            // then wins over any more specific cause check that follows.
                            if (errorType == 1002) {
                                errorInfo = new h0_2(21, 0, 3);
                            } else if (cause instanceof q3.DrmSessionException) {
                                Throwable drmCause = cause.getCause();
                                drmCause.getClass();
                                if (drmCause instanceof MediaDrm.MediaDrmStateException) {
                                    MediaDrm.MediaDrmStateException drmError = (MediaDrm.MediaDrmStateException) drmCause;
                                    // The diagnostic string is turned into an int by Util.y, and
                                    // Util.x of that int selects the code. For example, if x
                                    // returns 6003 the event carries code 28 with the diagnostic
                                    // int as sub-code; an unlisted value gives 27.
                                    int diagnosticIntValue = h3.Util.y(drmError.getDiagnosticInfo());
                                    int drmErrorCode;
                                    switch (h3.Util.x(diagnosticIntValue)) {
                                        case 6002:
                                            drmErrorCode = 24;
                                            break;
                                        case 6003:
                                            drmErrorCode = 28;
                                            break;
                                        case 6004:
                                            drmErrorCode = 25;
                                            break;
                                        case 6005:
                                            drmErrorCode = 26;
                                            break;
                                        default:
                                            drmErrorCode = 27;
                                            break;
                                    }
                                    errorInfo = new h0_2(drmErrorCode, diagnosticIntValue, 3);
                                } else if (drmCause instanceof MediaDrmResetException) {
                                    errorInfo = new h0_2(27, 0, 3);
                                } else if (drmCause instanceof NotProvisionedException) {
                                    errorInfo = new h0_2(24, 0, 3);
                                } else if (drmCause instanceof DeniedByServerException) {
                                    errorInfo = new h0_2(29, 0, 3);
                                } else if (drmCause instanceof q3.j) {
                                    errorInfo = new h0_2(23, 0, 3);
                                } else if (drmCause instanceof q3.MissingSchemeDataException) {
                                    errorInfo = new h0_2(28, 0, 3);
                                } else {
                                    errorInfo = new h0_2(30, 0, 3);
                                }
                            } else if (cause instanceof FileDataSourceException && cause.getCause() instanceof FileNotFoundException) {
                                // Reached only when the file exception's cause is a
                                // FileNotFoundException; an ErrnoException below it with errno
                                // EACCES gives code 32, and any other case gives 31.
                                Throwable fileCause = cause.getCause();
                                fileCause.getClass();
                                Throwable fileCauseCause = fileCause.getCause();
                                if (fileCauseCause instanceof ErrnoException
                                        && ((ErrnoException) fileCauseCause).errno == OsConstants.EACCES) {
                                    errorInfo = new h0_2(32, 0, 3);
                                } else {
                                    errorInfo = new h0_2(31, 0, 3);
                                }
                            } else {
                                // Any other IOException that is not HTTP, UDP, DRM-session or
                                // file-not-found maps to code 9.
                                errorInfo = new h0_2(9, 0, 3);
                            }
                        } else if (h3.NetworkTypeObserver.a(context).b() != 1) {
                            // While the network observer reports a type other than 1, the cause's
                            // cause selects the code: unknown host 6, socket timeout 7, an HTTP
                            // exception whose b is 1 gives 4, and anything else 8.
                            Throwable networkCause = cause.getCause();
                            if (networkCause instanceof UnknownHostException) {
                                errorInfo = new h0_2(6, 0, 3);
                            } else if (networkCause instanceof SocketTimeoutException) {
                                errorInfo = new h0_2(7, 0, 3);
                            } else if (isHttpError && ((j3.HttpDataSourceException) cause).b == 1) {
                                errorInfo = new h0_2(4, 0, 3);
                            } else {
                                errorInfo = new h0_2(8, 0, 3);
                            }
                        } else {
                            // HTTP or UDP failures while the observer reports type 1 map to code
                            // 3.
                            errorInfo = new h0_2(3, 0, 3);
                        }
                    } else {
                        // Invalid content types and parser failures give code 10 when listener.w
                        // is 4 and 11 otherwise.
                        errorInfo = new h0_2(manifestLoad ? 10 : 11, 0, 3);
                    }
                } else if (isEarly && (formatSupport == 0 || formatSupport == 1)) {
                    // The isEarly checks come before the cause type checks, so an early failure
                    // with formatSupport 0 or 1 gives 35 even when the cause is, say, a decoder
                    // exception.
                    errorInfo = new h0_2(35, 0, 3);
                } else if (isEarly && formatSupport == 3) {
                    errorInfo = new h0_2(15, 0, 3);
                } else if (isEarly && formatSupport == 2) {
                    errorInfo = new h0_2(23, 0, 3);
                } else if (cause instanceof DecoderInitializationException) {
                    // The decoder exception's d field becomes the sub-code through Util.y.
                    int intErrorState = h3.Util.y(((DecoderInitializationException) cause).d);
                    errorInfo = new h0_2(13, intErrorState, 3);
                } else if (cause instanceof u3.MediaCodecDecoderException) {
                    // A decoder exception and an OutOfMemoryError share code 14; only the decoder
                    // exception supplies a sub-code, its a field.
                    errorInfo = new h0_2(14, ((u3.MediaCodecDecoderException) cause).a, 3);
                } else if (cause instanceof OutOfMemoryError) {
                    errorInfo = new h0_2(14, 0, 3);
                } else if (cause instanceof audio.AudioTrackInitException) {
                    errorInfo = new h0_2(17, 0, 3);
                } else if (cause instanceof audio.AudioTrackWriteException) {
                    // An AudioTrack write failure carries its errorCode as the sub-code; an init
                    // failure gives 17 with sub-code 0.
                    errorInfo = new h0_2(18, ((audio.AudioTrackWriteException) cause).errorCode, 3);
                } else if (cause instanceof MediaCodec.CryptoException) {
                    // CryptoException uses the same 6002 to 6005 table as the MediaDrm state
                    // branch, keeping the raw error code as the sub-code.
                    int intErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                    int drmErrorCode;
                    switch (h3.Util.x(intErrorCode)) {
                        case 6002:
                            drmErrorCode = 24;
                            break;
                        case 6003:
                            drmErrorCode = 28;
                            break;
                        case 6004:
                            drmErrorCode = 25;
                            break;
                        case 6005:
                            drmErrorCode = 26;
                            break;
                        default:
                            drmErrorCode = 27;
                            break;
                    }
                    errorInfo = new h0_2(drmErrorCode, intErrorCode, 3);
                } else {
                    // Any cause not matched above falls back to code 22.
                    errorInfo = new h0_2(22, 0, 3);
                }
            }
            PlaybackErrorEvent errorEvent = m3.f_2.e().setTimeSinceCreatedMillis(eventTime - listener.e)
                    .setErrorCode(errorInfo.b).setSubErrorCode(errorInfo.c).setException(playbackError).build();
            // Events are posted to the executor in listener.b and not sent inline; the error,
            // network and state events all take this path.
            listener.b.execute(new app.dispatch2.CallbackRunnable(12, listener, errorEvent));
            listener.B = true;
            listener.o = null;
        }
        // A tracked format is cleared only when the new tracks contain at least one of types 2, 1
        // and 3 but lack the matching type; if all three are absent, nothing is cleared.
        if (flags.a.get(2)) {
            Tracks state2 = ((l3.ExoPlayerImpl) state).l();
            boolean isTrackTypeVideo = state2.a(2);
            boolean isTrackTypeAudio = state2.a(1);
            boolean isTrackTypeMetadata = state2.a(3);
            if (isTrackTypeVideo || isTrackTypeAudio || isTrackTypeMetadata) {
                // The Objects.equals test has already shown listener.s is non-null, so
                // isAudioIdleAfterPlayback is false and listener.e receives 0; the same holds for
                // t and u below.
                if (!isTrackTypeVideo && !Objects.equals(listener.s, null)) {
                    boolean isAudioIdleAfterPlayback = listener.s == null;
                    listener.s = null;
                    listener.e(1, eventTime, null, isAudioIdleAfterPlayback ? 1 : 0);
                }
                if (!isTrackTypeAudio && !Objects.equals(listener.t, null)) {
                    boolean isAudioIdleAfterPlayback = listener.t == null;
                    listener.t = null;
                    listener.e(0, eventTime, null, isAudioIdleAfterPlayback ? 1 : 0);
                }
                if (!isTrackTypeMetadata && !Objects.equals(listener.u, null)) {
                    boolean isAudioIdleAfterPlayback = listener.u == null;
                    listener.u = null;
                    listener.e(2, eventTime, null, isAudioIdleAfterPlayback ? 1 : 0);
                }
            }
        }
        // The video-type entry p is reported as type 1 only when listener.a accepts it and its
        // format's v is not -1; otherwise p stays pending for a later call.
        if (listener.a(listener.p)) {
            ac.g_2 state3 = listener.p;
            p_2 format = (p_2) state3.c;
            if (format.v != -1) {
                int reason = state3.b;
                if (!Objects.equals(listener.s, format)) {
                    // When no format was tracked before and the reason is 0, the reason sent is 1;
                    // for example, a first format with reason 2 is sent with 2, and a first format
                    // with reason 0 is sent with 1.
                    boolean isAudioIdleAfterPlayback = listener.s == null && reason == 0;
                    listener.s = format;
                    listener.e(1, eventTime, format, isAudioIdleAfterPlayback ? 1 : reason);
                }
                // p is cleared even when the format equals the tracked one, in which case no event
                // is sent.
                listener.p = null;
            }
        }
        // The q entry (type 0, tracked in t) and the r entry (type 2, tracked in u) follow the
        // same rules without the v check.
        if (listener.a(listener.q)) {
            ac.g_2 state3 = listener.q;
            p_2 format = (p_2) state3.c;
            int reason = state3.b;
            if (!Objects.equals(listener.t, format)) {
                boolean isAudioIdleAfterPlayback = listener.t == null && reason == 0;
                listener.t = format;
                listener.e(0, eventTime, format, isAudioIdleAfterPlayback ? 1 : reason);
            }
            listener.q = null;
        }
        if (listener.a(listener.r)) {
            ac.g_2 state3 = listener.r;
            p_2 format = (p_2) state3.c;
            int reason = state3.b;
            if (!Objects.equals(listener.u, format)) {
                boolean isAudioIdleAfterPlayback = listener.u == null && reason == 0;
                listener.u = format;
                listener.e(2, eventTime, format, isAudioIdleAfterPlayback ? 1 : reason);
            }
            listener.r = null;
        }
        int newNetworkType;
        // Maps the observer's network type to the value sent in the event; for example 1 becomes 9
        // and 7 becomes 3, while 6, 8 and any value not listed become 1.
        switch (h3.NetworkTypeObserver.a(listener.a).b()) {
            case 0:
                newNetworkType = 0;
                break;
            case 1:
                newNetworkType = 9;
                break;
            case 2:
                newNetworkType = 2;
                break;
            case 3:
                newNetworkType = 4;
                break;
            case 4:
                newNetworkType = 5;
                break;
            case 5:
                newNetworkType = 6;
                break;
            case 7:
                newNetworkType = 3;
                break;
            case 9:
                newNetworkType = 8;
                break;
            case 10:
                newNetworkType = 7;
                break;
            default:
                newNetworkType = 1;
                break;
        }
        // A network event is sent only when the mapped type differs from the last one stored in
        // listener.n.
        if (newNetworkType != listener.n) {
            listener.n = newNetworkType;
            NetworkEvent networkEventBuilder = m3.f_2.a().setNetworkType(newNetworkType).setTimeSinceCreatedMillis(eventTime - listener.e).build();
            listener.b.execute(new app.dispatch2.CallbackRunnable(11, listener, networkEventBuilder));
        }
        l3.ExoPlayerImpl playbackState = (l3.ExoPlayerImpl) state;
        // listener.v survives only while q() returns 2.
        if (playbackState.q() != 2) {
            listener.v = false;
        }
        // S() is called before each read of h0 in this method.
        playbackState.S();
        // x is cleared when h0.f is null, set when flag 10 is present, and otherwise left as it
        // was.
        if (playbackState.h0.f == null) {
            listener.x = false;
        } else if (flags.a.get(10)) {
            listener.x = true;
        }
        // Priority runs v (5), then x (13), then the value of q(); 12 is the starting value, kept
        // only when q() is 1 and listener.m is already non-zero.
        int newState = 12;
        int pausedState = playbackState.q();
        if (listener.v) {
            newState = 5;
        } else if (listener.x) {
            newState = 13;
        } else if (pausedState == 4) {
            newState = 11;
        } else if (pausedState == 2) {
            int prevState = listener.m;
            // When q() is 2, a previous state of 0, 2 or 12 gives 2; any other previous state
            // gives 7, 10 or 6 depending on p() and h0.n.
            if (prevState != 0 && prevState != 2 && prevState != 12) {
                if (!playbackState.p()) {
                    newState = 7;
                } else {
                    playbackState.S();
                    if (playbackState.h0.n != 0) {
                        newState = 10;
                    } else {
                        newState = 6;
                    }
                }
            } else {
                newState = 2;
            }
        } else if (pausedState == 3) {
            if (!playbackState.p()) {
                newState = 4;
            } else {
                playbackState.S();
                if (playbackState.h0.n != 0) {
                    newState = 9;
                } else {
                    newState = 3;
                }
            }
        } else if (pausedState != 1 || listener.m == 0) {
            // Any q() value not handled above, or q() of 1 while m is still 0, keeps the previous
            // state, so no event follows.
            newState = listener.m;
        }
        // A change of state also sets B and is posted as a PlaybackStateEvent.
        if (listener.m != newState) {
            listener.m = newState;
            listener.B = true;
            PlaybackStateEvent playbackStateEvent = m3.g_2.i().setState(listener.m).setTimeSinceCreatedMillis(eventTime - listener.e).build();
            listener.b.execute(new app.dispatch2.CallbackRunnable(14, listener, playbackStateEvent));
        }
        // Flag 1028 ends every session: the one named by callback.f goes to callback.a, then the
        // map is emptied and each session with e set is reported through callback.d when that is
        // non-null.
        if (flags.a.get(1028)) {
            m3.DefaultPlaybackSessionManager callback = listener.c;
            m3.EventTime evtParams = filteredListeners.get(1028);
            evtParams.getClass();
            synchronized (callback) {
                String activeSessionId = callback.f;
                // If callback.f names an id that is missing from the map, getClass throws before
                // any session is removed.
                if (activeSessionId != null) {
                    m3.SessionDescriptor activeSession = (m3.SessionDescriptor) callback.c.get(activeSessionId);
                    activeSession.getClass();
                    callback.a(activeSession);
                }
                for (Iterator iter = callback.c.values().iterator(); iter.hasNext(); ) {
                    m3.SessionDescriptor session = (m3.SessionDescriptor) iter.next();
                    iter.remove();
                    if (session.e) {
                        m3.MediaMetricsListener sessionListener = callback.d;
                        if (sessionListener != null) {
                            sessionListener.d(evtParams, session.a);
                        }
                    }
                }
            }
        }
    }

    /**
     * Records one pending format, to be sent by h, from the load data in argument for the event in
     * target; nothing is stored when event.d is null.
     */
    @Override
    public void invoke(Object obj) {
        m3.EventTime event = (m3.EventTime) target;
        MediaLoadData info = (MediaLoadData) argument;
        m3.MediaMetricsListener state = (m3.MediaMetricsListener) obj;
        state.getClass();
        androidx.media3.exoplayer.source.MediaSource.MediaPeriodId sessionAdapter = event.d;
        if (sessionAdapter != null) {
            p_2 format = (p_2) info.f;
            format.getClass();
            int sessionId = info.e;
            m3.DefaultPlaybackSessionManager timer = state.c;
            androidx.media3.common.Timeline timeline = event.b;
            sessionAdapter.getClass();
            // The third value stored comes from the session manager's c method for the event's
            // timeline and its event.d value.
            String sessionType = timer.c(timeline, sessionAdapter);
            ac.g_2 sessionInfo = new ac.g_2(format, sessionId, sessionType);
            // Types 0 and 2 both fill p, 1 fills q and 3 fills r; any other value is ignored, and
            // a later entry of the same type replaces an earlier one not yet reported.
            switch (info.c) {
                case 0:
                case 2:
                    state.p = sessionInfo;
                    return;
                case 1:
                    state.q = sessionInfo;
                    return;
                case 3:
                    state.r = sessionInfo;
                    return;
            }
        }
    }

}

/*
 * Dispatches one deferred action, chosen by an integer kind, onto two untyped operands, so that a
 * single Runnable type can carry many small callbacks for camera surfaces, media playlists, RTSP
 * messaging, platform-channel replies, image compression and remote-config fetching. A constructor
 * fixes kind, first and second, and run() switches on kind, casts the operands to the types that
 * branch expects, and performs the call. Kind 21 hands off to handleRtspMessage, which parses one
 * RTSP message and either settles a pending request or answers a server request with 405. Any
 * Throwable from a branch leaves run() unchanged through sneakyThrow, so the executor sees the
 * original exception.
 */
package app.dispatch3;

import app.pigeon.wc_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Surface;

import app.core.ki;

import io.appmetrica.analytics.idsync.impl.G;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.camera.ThreadMarkingExecutor;

// Runs the action selected by kind, applied to the two operands first and second.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 28 have their own cases, and every other value falls to
     * the default surface-registration branch.
     */
    public final int kind;
    /**
     * First operand, cast per kind; the operand types differ between kinds, so a mismatched pair
     * fails with ClassCastException inside run().
     */
    public final Object first;
    /**
     * Second operand, cast per kind in the same way as first.
     */
    public final Object second;

    /**
     * General form: the caller must pair kind with operands of the types that kind's case casts
     * to.
     */
    public DispatchRunnable(int kind, Object first, Object second) { this.kind = kind; this.first = first; this.second = second; }

    /**
     * Prepares kind 8, the video-metadata lookup: first holds the path and second the result that
     * receives a success or error event.
     */
    public DispatchRunnable(String videoPath, elmevex.ElmeVexPlugin plugin, io.flutter.plugin.common.MethodChannel.Result result) {
        this.kind = 8;
        this.first = videoPath;
        this.second = result;
    }

    /**
     * Prepares kind 22, a raw write: first is the sink and second the bytes to write.
     */
    public DispatchRunnable(x3.RtspMessageChannelSender sink, byte[] bytes, List segment) {
        this.kind = 22;
        this.first = sink;
        this.second = bytes;
    }

    // Handles one RTSP message: either the response to a pending request, or a request from the server, answered with 405.
    private void handleRtspMessage() {
        // receiver.c holds the client whose sender, pending-request table and session state the
        // branches below read and update.
        u0.i_2 receiver = (u0.i_2) first;
        dd.ImmutableList lines = (dd.ImmutableList) second;
        x3.RtspClient client = (x3.RtspClient) receiver.c;
        ac.g_2 sender = client.g;
        SparseArray pendingRequests = client.f;
        Pattern statusLinePattern = x3.RtspMessageUtil.b;
        // A first line matching the status-line pattern marks a response; any other first line is
        // parsed as a request in the else branch.
        if (statusLinePattern.matcher((CharSequence) lines.get(0)).matches()) {
            Matcher matcher = statusLinePattern.matcher((CharSequence) lines.get(0));
            ac.Assertions.f(matcher.matches());
            String statusText = matcher.group(1);
            statusText.getClass();
            int statusCode = Integer.parseInt(statusText);
            int emptyLineIndex = lines.indexOf("");
            ac.Assertions.f(emptyLineIndex > 0);
            List headerLines = lines.subList(1, emptyLineIndex);
            v6.k_2 headersBuilder = new v6.k_2(13);
            headersBuilder.k(headerLines);
            x3.RtspHeaders headers = new x3.RtspHeaders(headersBuilder);
            String lineSeparator = x3.RtspMessageUtil.h;
            String body = com.google.common.base.Joiner.on(lineSeparator).join((List) lines.subList(emptyLineIndex + 1, lines.size()));
            String cSeqText = headers.b("CSeq");
            cSeqText.getClass();
            // CSeq ties the response to the request that was sent, which pendingRequests holds
            // under that number.
            int cSeq = Integer.parseInt(cSeqText);
            g4.SessionInfoListener listener = client.a;
            x3.RtspRequest request = (x3.RtspRequest) pendingRequests.get(cSeq);
            // A response whose CSeq has no pending request is dropped without any reply or error.
            if (request != null) {
                // Removing the entry first means a repeated response with the same CSeq is ignored
                // afterwards.
                pendingRequests.remove(cSeq);
                int method = request.b;
                Exception failure;
                try {
                    // Non-200 codes are checked in turn: 401, then 461, then 301/302, and any
                    // other code becomes a failure naming the method and status.
                    if (statusCode != 200) {
                        if (statusCode != 401) {
                            if (statusCode != 461) {
                                if (statusCode != 301 && statusCode != 302) {
                                    x3.RtspClient.a(client,
                                            new androidx.datastore.preferences.protobuf.n_2(x3.RtspMessageUtil.g(method) + " "
                                            + statusCode));
                                    return;
                                }
                                // A redirect resets the state to 0 unless it is -1, so a state of
                                // -1 survives the redirect.
                                if (client.o != -1) {
                                    client.o = 0;
                                }
                                String location = headers.b("Location");
                                if (location == null) {
                                    listener.f("Redirection without new location.", null);
                                    return;
                                }
                                client.h = Uri.parse(location);
                                // User info embedded in the new URI replaces the stored
                                // credentials; without it the old credentials stay.
                                r8.RtspAuthUserInfo userInfo = x3.RtspMessageUtil.d(client.h);
                                if (userInfo != null) {
                                    client.j = userInfo;
                                }
                                Uri uri = client.h;
                                String sessionId = client.k;
                                // Re-sends request type 2 with Accept: application/sdp to the new
                                // URI, under the current session id.
                                sender.w(sender.o(2, sessionId, dd.RegularImmutableMap.b(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                return;
                            }
                            String message = x3.RtspMessageUtil.g(method) + " " + statusCode;
                            String transport = request.c.b("Transport");
                            transport.getClass();
                            // A 461 to request type 10 whose transport did not ask for TCP is
                            // reported as x3.RtspUdpUnsupportedTransportException; every other 461 is reported as a generic
                            // failure.
                            x3.RtspClient.a(client,
                                    method == 10 && !transport.contains("TCP") ? new x3.RtspUdpUnsupportedTransportException(message)
                                    : new androidx.datastore.preferences.protobuf.n_2(message));
                            return;
                        }
                        // Credentials are tried once: client.q is set after the retry, so a second
                        // 401 falls through to the failure report below.
                        if (client.j != null && !client.q) {
                            dd.ImmutableList authenticateHeaders = headers.a.g(x3.RtspHeaders.a("WWW-Authenticate"));
                            if (authenticateHeaders.isEmpty()) {
                                throw e3.ParserException.b("Missing WWW-Authenticate header in a 401 response.", null);
                            }
                            // Each WWW-Authenticate value is parsed in order; the loop stops at
                            // the first whose type field is 2, and otherwise client.n keeps the
                            // last one parsed.
                            for (int i = 0; i < authenticateHeaders.size(); i++) {
                                client.n = x3.RtspMessageUtil.e((String) authenticateHeaders.get(i));
                                if (client.n.a == 2) {
                                    break;
                                }
                            }
                            sender.v();
                            client.q = true;
                            return;
                        }
                        x3.RtspClient.a(client, new androidx.datastore.preferences.protobuf.n_2(x3.RtspMessageUtil.g(method) + " " + statusCode));
                        return;
                    }
                    // On 200, the reaction depends on the request method code; codes with nothing
                    // to do simply return.
                    switch (method) {
                        case 1:
                        case 3:
                        case 7:
                        case 8:
                        case 9:
                        case 11:
                        case 12:
                            return;
                        case 2:
                            // The body is parsed as a session description and handed to the
                            // receiver together with the headers.
                            receiver.f(new x3.RtspDescribeResponse(0, headers, x3.SessionDescriptionParser.a(body)));
                            return;
                        case 4:
                            {
                                // client.m is the keep-alive monitor, so an OPTIONS-style reply
                                // after it exists returns without further action.
                                dd.ImmutableList publicMethods = dd.ImmutableList.o(x3.RtspMessageUtil.b(headers.b("Public")));
                                if (client.m != null) {
                                    return;
                                }
                                // An empty Public list is taken as permission to proceed; only a
                                // non-empty list lacking code 2 stops with the DESCRIBE message.
                                if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                    listener.f("DESCRIBE not supported.", null);
                                    return;
                                }
                                Uri uri = client.h;
                                String sessionId = client.k;
                                sender.w(sender.o(2, sessionId, dd.RegularImmutableMap.b(1, new Object[]{"Accept", "application/sdp"}, null), uri));
                                return;
                            }
                        case 5:
                            receiver.g();
                            return;
                        case 6:
                            {
                                String range = headers.b("Range");
                                // A missing Range header uses the default timing in
                                // x3.RtspSessionTiming.c.
                                x3.RtspSessionTiming timing = range == null ? x3.RtspSessionTiming.c : x3.RtspSessionTiming.a(range);
                                dd.RegularImmutableList trackTimings;
                                try {
                                    String rtpInfo = headers.b("RTP-Info");
                                    // RTP-Info is optional, and a malformed value is not fatal:
                                    // both cases yield an empty track-timing list.
                                    if (rtpInfo == null) {
                                        trackTimings = dd.RegularImmutableList.e;
                                    } else {
                                        trackTimings = x3.RtspTrackTiming.a(client.h, rtpInfo);
                                    }
                                } catch (e3.ParserException parseError) {
                                    trackTimings = dd.RegularImmutableList.e;
                                }
                                dd.ImmutableList timingList = dd.ImmutableList.o(trackTimings);
                                int state = client.o;
                                // Playing is only accepted from state 1 or 2; the state then
                                // becomes 2.
                                ac.Assertions.p(state == 1 || state == 2);
                                client.o = 2;
                                if (client.m == null) {
                                    // The keep-alive is created once and fires at half of
                                    // client.l, which the type-10 branch sets from the Session
                                    // header; if client.l is 60000, the first post is delayed by
                                    // 30000.
                                    long interval = client.l / 2L;
                                    x3.KeepAliveMonitor keepAlive = new x3.KeepAliveMonitor(client, interval);
                                    client.m = keepAlive;
                                    // The c flag prevents posting the same monitor twice.
                                    if (!keepAlive.c) {
                                        keepAlive.c = true;
                                        keepAlive.a.postDelayed(keepAlive, interval);
                                    }
                                }
                                // Resets client.s to one above Long.MIN_VALUE before reporting the
                                // start position and track timings.
                                client.s = -9223372036854775807L;
                                client.b.d(h3.Util.N(timing.a), timingList);
                                return;
                            }
                        case 10:
                            {
                                String session = headers.b("Session");
                                String transport = headers.b("Transport");
                                // Both headers are required; lacking either turns into a parser
                                // failure reported through the catch below.
                                if (session == null || transport == null) {
                                    throw e3.ParserException.b("Missing mandatory session or transport header", null);
                                }
                                // The parsed session header supplies the id in c and the timeout
                                // in b, which later requests and the keep-alive interval use.
                                ki sessionHeader = x3.RtspMessageUtil.c(session);
                                // Setup is rejected in state -1 and otherwise moves the client to
                                // state 1.
                                ac.Assertions.p(client.o != -1);
                                client.o = 1;
                                client.k = (String) sessionHeader.c;
                                client.l = sessionHeader.b;
                                client.b();
                                return;
                            }
                        default:
                            throw new IllegalStateException();
                    }
                } catch (e3.ParserException parseError) {
                    failure = parseError;
                } catch (IllegalArgumentException argumentError) {
                    failure = argumentError;
                }
                x3.RtspClient.a(client, new androidx.datastore.preferences.protobuf.n_2(failure));
            }
        } else {
            // Server requests are still parsed in full, so a malformed request line, URI, header
            // block or CSeq fails here even though the parsed parts are not used.
            Matcher matcher = x3.RtspMessageUtil.a.matcher((CharSequence) lines.get(0));
            ac.Assertions.f(matcher.matches());
            String methodName = matcher.group(1);
            methodName.getClass();
            x3.RtspMessageUtil.a(methodName);
            String requestUri = matcher.group(2);
            requestUri.getClass();
            Uri.parse(requestUri);
            int emptyLineIndex = lines.indexOf("");
            ac.Assertions.f(emptyLineIndex > 0);
            List headerLines = lines.subList(1, emptyLineIndex);
            v6.k_2 headersBuilder = new v6.k_2(13);
            headersBuilder.k(headerLines);
            x3.RtspHeaders headers = new x3.RtspHeaders(headersBuilder);
            String lineSeparator = x3.RtspMessageUtil.h;
            // The body is joined but discarded, since the reply never depends on it.
            com.google.common.base.Joiner.on(lineSeparator).join((List) lines.subList(emptyLineIndex + 1, lines.size()));
            String cSeqText = headers.b("CSeq");
            cSeqText.getClass();
            int cSeq = Integer.parseInt(cSeqText);
            x3.RtspClient owner = (x3.RtspClient) sender.d;
            // The reply headers are built from the owner's fields plus the request's CSeq, so the
            // server can match the 405 to its request.
            v6.k_2 responseHeadersBuilder = new v6.k_2(owner.c, owner.k, cSeq);
            ac.g_2 response = new ac.g_2(405, new x3.RtspHeaders(responseHeadersBuilder), "");
            x3.RtspHeaders responseHeaders = (x3.RtspHeaders) response.c;
            int status = response.b;
            // The response must carry a CSeq before it is serialized.
            ac.Assertions.f(responseHeaders.b("CSeq") != null);
            dd.ImmutableListBuilder builder = new dd.ImmutableListBuilder(4);
            String reason;
            // Maps the status to its reason phrase; a status missing from this table leaves reason
            // null and triggers the argument-check failure.
            switch (status) {
                case 200:
                    reason = "OK";
                    break;
                case 301:
                    reason = "Move Permanently";
                    break;
                case 302:
                    reason = "Move Temporarily";
                    break;
                case 400:
                    reason = "Bad Request";
                    break;
                case 401:
                    reason = "Unauthorized";
                    break;
                case 404:
                    reason = "Not Found";
                    break;
                case 405:
                    reason = "Method Not Allowed";
                    break;
                case 454:
                    reason = "Session Not Found";
                    break;
                case 455:
                    reason = "Method Not Valid In This State";
                    break;
                case 456:
                    reason = "Header Field Not Valid";
                    break;
                case 457:
                    reason = "Invalid Range";
                    break;
                case 461:
                    reason = "Unsupported Transport";
                    break;
                case 500:
                    reason = "Internal Server Error";
                    break;
                case 505:
                    reason = "RTSP Version Not Supported";
                    break;
                default:
                    reason = null;
                    break;
            }
            dd.RegularImmutableList responseLines;
            if (reason == null) {
                checks.Failures.failArgumentCheck();
                responseLines = null;
            } else {
                // Serializes the reply as status line, one "name: value" line per header value, a
                // blank line, then the body.
                builder.b("RTSP/1.0 " + status + " " + reason);
                dd.ImmutableListMultimap headerMap = responseHeaders.a;
                Iterator iterator = headerMap.d.keySet().l_4();
                while (iterator.hasNext()) {
                    String name = (String) iterator.next();
                    dd.ImmutableList values = headerMap.g(name);
                    for (int i = 0; i < values.size(); i++) {
                        // Locale.US keeps the formatting independent of the device locale.
                        builder.b(String.format(Locale.US, "%s: %s", name, values.get(i)));
                    }
                }
                builder.b("");
                builder.b((String) response.d);
                responseLines = builder.f();
            }
            owner.i.b(responseLines);
            int previousCSeq = sender.b;
            cSeq++;
            // Raises the sender's next CSeq above the server's number: with sender.b at 3 and a
            // server CSeq of 5, sender.b becomes 6; with sender.b at 9 it stays 9.
            sender.b = Math.max(previousCSeq, cSeq);
        }
    }

    @Override public void run() {
        try {
            switch (kind) {
                case 0: {
                    CallbackHost stream = (CallbackHost) first;
                    HostCallback event = (HostCallback) second;
                    // Delivers the event to the object returned by stream.A().
                    stream.A().f(event);
                    break;
                }
                case 1: {
                    ListenerGroup listenerGroup = (ListenerGroup) first;
                    Listener listener = (Listener) second;
                    // Removal runs under lock a so it cannot interleave with other code that
                    // touches the set under the same lock.
                    synchronized (listenerGroup.a) {
                        listenerGroup.c.remove(listener);
                        // When the last listener leaves, e is called with null before e and d are
                        // cleared, so the teardown call still reaches the old e.
                        if (listenerGroup.c.isEmpty()) {
                            listenerGroup.e.a(null);
                            listenerGroup.e = null;
                            listenerGroup.d = null;
                        }
                    }
                    break;
                }
                case 2: {
                    FutureHolder futureHolder = (FutureHolder) first;
                    ValueCallback callback = (ValueCallback) second;
                    Exception failure;
                    try {
                        // keeps the checked catch clauses below legal
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        // Passes the held value on success; the two checked exceptions below are
                        // routed to onError instead.
                        callback.a(futureHolder.a.b);
                        break;
                    } catch (ExecutionException executionError) {
                        failure = executionError;
                    } catch (InterruptedException interruption) {
                        failure = interruption;
                    }
                    callback.onError(failure);
                    break;
                }
                case 3: {
                    DeferrableSurface deferrableSurface = (DeferrableSurface) first;
                    String voidSync = (String) second;
                    try {
                        // Waits on e; on success, the shared counter m is decremented and passed
                        // to e() together with the current value of l.
                        deferrableSurface.e.get();
                        deferrableSurface.e(DeferrableSurface.m.decrementAndGet(), "Surface terminated", DeferrableSurface.l.get());
                        break;
                    } catch (Exception failure) {
                        // The stack trace captured in second is logged so the report shows where
                        // the surface was created.
                        wc_2.b("DeferrableSurface",
                                "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + voidSync);
                        synchronized (deferrableSurface.a) {
                            Boolean closed = deferrableSurface.c;
                            int useCount = deferrableSurface.b;
                            String text = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                    deferrableSurface, closed, useCount);
                            // The exception is raised while holding lock a so closed and useCount
                            // are read as one consistent snapshot.
                            throw new IllegalArgumentException(text, failure);
                        }
                    }
                }
                case 4: {
                    j2.l_2 liveValueSource = (j2.l_2) first;
                    ValueCallback callback = (ValueCallback) second;
                    // Reads the LiveData's current value; a null holder means no value is set yet,
                    // and the callback is then skipped.
                    ValueHolder holder = (ValueHolder) ((androidx.lifecycle.LiveData) liveValueSource.a).d();
                    if (holder != null) {
                        callback.a(holder.a);
                    }
                    break;
                }
                case 5: {
                    j2.l_2 liveValueSource1 = (j2.l_2) first;
                    s1.Completer resultObserver = (s1.Completer) second;
                    ValueHolder holder = (ValueHolder) ((androidx.lifecycle.LiveData) liveValueSource1.a).d();
                    // Unlike kind 4, an unset value is not skipped: the completer fails with
                    // IllegalStateException so its waiter is not left hanging.
                    if (holder == null) {
                        resultObserver.c(new IllegalStateException("Observable has not yet been initialized with a value."));
                    } else {
                        resultObserver.a(holder.a);
                    }
                    break;
                }
                case 6: {
                    Map.Entry observer = (Map.Entry) first;
                    ValueHolder objectRef = (ValueHolder) second;
                    // The entry's key is the callback, and the holder's value is passed to it.
                    ValueCallback key = (ValueCallback) observer.getKey();
                    key.a(objectRef.a);
                    break;
                }
                case 7:
                    ((io.flutter.plugin.common.MethodChannel.Result) first).error("flutter_contacts_error", (String) second, null);
                    break;
                case 8: {
                    String videoPath = (String) first;
                    io.flutter.plugin.common.MethodChannel.Result result = (io.flutter.plugin.common.MethodChannel.Result) second;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        File videoFile = new File(videoPath);
                        // A missing file ends the lookup with VIDEO_NOT_FOUND before the retriever
                        // is given a source.
                        if (!videoFile.exists()) {
                            elmevex.ElmeVexPlugin.postErrorEvent(result, "VIDEO_NOT_FOUND", "The video file was not found: " + videoPath);
                        } else {
                            retriever.setDataSource(videoFile.getAbsolutePath());
                            String frameRateText = retriever.extractMetadata(25);
                            // Each metadata field is parsed leniently: an absent or non-numeric
                            // string yields null and is sent as null in the result map.
                            Double frameRate = frameRateText != null ? kotlin.text.StringsKt.toDoubleOrNull(frameRateText) : null;
                            String durationText = retriever.extractMetadata(9);
                            Long durationMetadata = durationText != null ? kotlin.text.StringsKt.toLongOrNull(durationText) : null;
                            String bitrateText = retriever.extractMetadata(20);
                            Integer bitrate = bitrateText != null ? kotlin.text.StringsKt.toIntOrNull(bitrateText) : null;
                            // Only when duration or bitrate is missing or not positive is the
                            // second reader consulted, and it fills only the fields that are
                            // lacking.
                            if (durationMetadata == null || durationMetadata.longValue() <= 0 || bitrate == null || bitrate <= 0) {
                                String absolutePath = videoFile.getAbsolutePath();
                                absolutePath.getClass();
                                kotlin.Pair<Long, Integer> videoInfo = elmevex.ElmeVexPlugin.readVideoInfo(absolutePath);
                                Long infoDuration = videoInfo.getFirst();
                                Integer infoBitrate = videoInfo.getSecond();
                                if (durationMetadata == null || durationMetadata.longValue() <= 0) {
                                    if (infoDuration != null && infoDuration > 0) {
                                        // The fallback duration is divided by 1000, so 5000000
                                        // becomes 5000 under the durationMs key.
                                        durationMetadata = infoDuration / 1000;
                                    }
                                }
                                if (bitrate == null || bitrate.intValue() <= 0) {
                                    if (infoBitrate != null && infoBitrate.intValue() > 0) {
                                        bitrate = infoBitrate;
                                    }
                                }
                            }
                            String widthText = retriever.extractMetadata(18);
                            Integer width = widthText != null ? kotlin.text.StringsKt.toIntOrNull(widthText) : null;
                            String heightText = retriever.extractMetadata(19);
                            Integer height = heightText != null ? kotlin.text.StringsKt.toIntOrNull(heightText) : null;
                            // File length is always present in the result, unlike the metadata
                            // fields.
                            Long fileSize = videoFile.length();
                            String rotationText = retriever.extractMetadata(24);
                            Integer rotation = rotationText != null ? kotlin.text.StringsKt.toIntOrNull(rotationText) : null;
                            String mimeType = retriever.extractMetadata(12);
                            elmevex.ElmeVexPlugin.postSuccessEvent(result, (Serializable) kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{
                                    new kotlin.Pair("width", width),
                                    new kotlin.Pair("height", height),
                                    new kotlin.Pair("durationMs", durationMetadata),
                                    new kotlin.Pair("fileSize", fileSize),
                                    new kotlin.Pair("bitrate", bitrate),
                                    new kotlin.Pair("rotation", rotation),
                                    new kotlin.Pair("frameRate", frameRate),
                                    new kotlin.Pair("mimeType", mimeType)}));
                        }
                    } catch (Exception exception) {
                        // Any failure is reported as MEDIA_INFO_FAILED with the exception message,
                        // or a fixed text when the message is null.
                        String message = exception.getMessage();
                        if (message == null) {
                            message = "Failed to read media info.";
                        }
                        elmevex.ElmeVexPlugin.postErrorEvent(result, "MEDIA_INFO_FAILED", message);
                    } finally {
                        try {
                            // release() runs on every path, and a failure from it is swallowed so
                            // it cannot replace the event already sent.
                            retriever.release();
                        } catch (Exception ignore) {
                        }
                    }
                    break;
                }
                case 9:
                    ((q.q_2) first).a(((oi.h_2) second).h);
                    break;
                case 10:
                    // Calls the static a with both operands.
                    io.appmetrica.analytics.idsync.impl.q_2.a((io.appmetrica.analytics.idsync.impl.q_2) first, (G) second);
                    break;
                case 11: {
                    app.player.PlayerRunnable deferredTask = (app.player.PlayerRunnable) first;
                    CountDownLatch countDown = (CountDownLatch) second;
                    try {
                        deferredTask.run();
                    } finally {
                        // Counting down in finally releases a thread waiting on the latch even
                        // when the task throws.
                        countDown.countDown();
                    }
                    break;
                }
                case 12: {
                    r3.HlsSampleStreamWrapper playlistSource = (r3.HlsSampleStreamWrapper) first;
                    r3.j playlist = (r3.j) second;
                    q2.a_2 listeners = playlistSource.c;
                    // The playlist's URI selects the bundle in the period's map, and that bundle's
                    // c is called with true.
                    Uri playlistUri = playlist.m;
                    ((s3.MediaPlaylistBundle) ((r3.HlsMediaPeriod) listeners.b).b.d.get(playlistUri)).c(true);
                    break;
                }
                case 13: {
                    s3.MediaPlaylistBundle mediaSource = (s3.MediaPlaylistBundle) first;
                    Uri uri = (Uri) second;
                    // Clears flag i before calling d with the URI.
                    mediaSource.i = false;
                    mediaSource.d(uri);
                    break;
                }
                case 14:
                    ((i2.Consumer) first).accept((i0.e_2) second);
                    break;
                case 15: {
                    e0.p_2 syncPipeline = (e0.p_2) first;
                    DispatchRunnable runnable2 = (DispatchRunnable) second;
                    ((u3.k_2) syncPipeline.f).g();
                    u3.e_2 gate = (u3.e_2) syncPipeline.e;
                    // gate.b() and the nested runnable both run while lock a is held, so they
                    // happen as one step with respect to other holders of that lock.
                    synchronized (gate.a) {
                        gate.b();
                        runnable2.run();
                    }
                    break;
                }
                case 16: {
                    u3.q_2 session = (u3.q_2) first;
                    j3.l_2 mediaBridge = (j3.l_2) second;
                    // Stores the value S returns for this bridge and x into D.
                    session.D.set(session.S(mediaBridge, session.x, 0));
                    break;
                }
                case 17: {
                    fi.SuccessWrapper eventSinkWrapper = (fi.SuccessWrapper) first;
                    Object event4 = second;
                    ((fi.SuccessWrapper) eventSinkWrapper.target).success(event4);
                    break;
                }
                case 18: {
                    ui.JavaScriptChannel javaScriptChannel = (ui.JavaScriptChannel) first;
                    String message4 = (String) second;
                    ui.PigeonApiJavaScriptChannel globalApi = javaScriptChannel.api;
                    s7.ReplyCallback handler = new s7.ReplyCallback(17);
                    message4.getClass();
                    bc.ProxyApiRegistrar registrar = globalApi.registrar;
                    // The message is sent only when the channel object is registered in the
                    // instance manager.
                    if (!registrar.instanceManager.containsInstance(javaScriptChannel)) {
                        new ui.AndroidWebKitError("missing-instance-error",
                                "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                                "");
                    } else {
                        io.flutter.plugin.common.BinaryMessenger binaryMessenger = (io.flutter.plugin.common.BinaryMessenger) registrar.messenger;
                        final io.flutter.plugin.common.MessageCodec<Object> codec = registrar.getCodec();
                        final String channelName = "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage";
                        b7.i_2 channel = new b7.i_2(binaryMessenger, channelName, codec, null, 11);
                        // The channel receives a two-element list of the channel object and the
                        // message, and the reply goes through the adapter around handler.
                        Object input = kotlin.collections.CollectionsKt.listOf(javaScriptChannel, message4);
                        t.WebViewReplyAdapter replyWrapper = new t.WebViewReplyAdapter(20, handler);
                        channel.E(input, replyWrapper);
                    }
                    break;
                }
                case 19: {
                    v9.CompressListHandler imageCompressTask = (v9.CompressListHandler) first;
                    Context context1 = (Context) second;
                    // Arguments arrive as a positional list of nine entries: bytes, width, height,
                    // quality, rotation, auto flag, format code, keep-EXIF flag and maximum small
                    // size.
                    List items = (List) imageCompressTask.call.arguments;
                    byte[] imageData = (byte[]) items.get(0);
                    imageData.getClass();
                    int w = (Integer) items.get(1);
                    int h = (Integer) items.get(2);
                    int quality = (Integer) items.get(3);
                    int rotate = (Integer) items.get(4);
                    boolean isAuto = (Boolean) items.get(5);
                    int encodeFormatCode = (Integer) items.get(6);
                    boolean isKeepEXIF = (Boolean) items.get(7);
                    int maxSmallSize = (Integer) items.get(8);
                    int exifRotateDegree = 0;
                    if (isAuto) {
                        try {
                            // The EXIF orientation is read only when the auto flag is set; an
                            // unreadable header leaves it at 0.
                            exifRotateDegree = new w2.ExifInterface(new ByteArrayInputStream(imageData)).n();
                        } catch (Exception ignored) {
                        }
                    }
                    // With the swap and the later call order, the encoder gets width then height
                    // unchanged, except at 90 or 270 degrees, where they arrive swapped.
                    if (exifRotateDegree != 90 && exifRotateDegree != 270) {
                        int temp = w;
                        w = h;
                        h = temp;
                    }
                    // An unknown format code yields no encoder, and the caller receives a null
                    // reply.
                    z9.CommonHandler encoder = y9.FormatRegister.a.get(encodeFormatCode);
                    if (encoder == null) {
                        ac.ImageCompressLog.log("No support format.");
                        imageCompressTask.reply(null);
                    } else {
                        // Requested and EXIF rotation add up: 90 plus 90 gives 180.
                        int targetRotation = rotate + exifRotateDegree;
                        ByteArrayOutputStream imageOutput = new ByteArrayOutputStream();
                        try {
                            encoder.handleByteArray(context1, imageData, imageOutput, h, w, quality, targetRotation, isKeepEXIF, maxSmallSize);
                            imageCompressTask.reply(imageOutput.toByteArray());
                        } catch (Exception e) {
                            // Encoding errors still send a null reply, so the caller is not left
                            // waiting; the stack trace prints only when logging is on.
                            if (u9.ImageCompressPlugin.showLog) {
                                e.printStackTrace();
                            }
                            imageCompressTask.reply(null);
                        } finally {
                            imageOutput.close();
                        }
                    }
                    break;
                }
                case 20: {
                    app.remote.config.ExecutorLoader packageConfig = (app.remote.config.ExecutorLoader) first;
                    app.request.RequestBuilder request = (app.request.RequestBuilder) second;
                    app.data.ParamBundle holder = packageConfig.dependencies2;
                    app.storage.Node storage = (app.storage.Node) holder.second;
                    app.remote.http.RequestExecutor extractMigrationData = (app.remote.http.RequestExecutor) holder.first;
                    app.remote.config.DataId dataId = packageConfig.dataId;
                    app.remote.config.LoaderConfig configId = packageConfig.config;
                    // A fetch happens only when storage.G, given the data id and cache TTL,
                    // returns true; otherwise nothing runs.
                    if (storage.G(dataId, configId.cacheTtl)) {
                        zg.FetchStatus resultStatus = extractMigrationData.A(dataId, request);
                        switch (resultStatus) {
                            // On SUCCESS the response is cached, published through latestRef, and
                            // the listener is told that the request finished, in that order.
                            case SUCCESS: {
                                com.vk.push.core.remote.config.omicron.storage.ConfigStorage cache = (com.vk.push.core.remote.config.omicron.storage.ConfigStorage) holder.kind;
                                app.remote.config.CachedResponse data = (app.remote.config.CachedResponse) extractMigrationData.d;
                                if (data == null) {
                                    checks.Checks.fail("Cannot get data if retrieve status is not SUCCESS");
                                    return;
                                }
                                cache.c(dataId, data);
                                app.remote.config.CachedResponse current = (app.remote.config.CachedResponse) extractMigrationData.d;
                                if (current == null) {
                                    checks.Checks.fail("Cannot get data if retrieve status is not SUCCESS");
                                    return;
                                }
                                packageConfig.latestRef.set(current);
                                configId.listener.onRequestCompleted(dataId);
                                break;
                            }
                            // NOT_MODIFIED keeps the cached data but still marks the fetch time
                            // below.
                            case NOT_MODIFIED:
                                break;
                            default:
                                // Any other status returns without recording a fetch time, so the
                                // next run tries again.
                                return;
                        }
                        holder.third.getClass();
                        Date date = new Date();
                        // Records the current wall-clock time in milliseconds as the fetch time
                        // for this id.
                        storage.markFetched(dataId, date.getTime());
                    }
                    break;
                }
                case 21:
                    handleRtspMessage();
                    break;
                case 22: {
                    x3.RtspMessageChannelSender sink = (x3.RtspMessageChannelSender) first;
                    byte[] frame = (byte[]) second;
                    sink.getClass();
                    try {
                        // A write failure is swallowed, so that frame is lost without any report.
                        sink.a.write(frame);
                    } catch (Exception ignore) {
                    }
                    break;
                }
                case 23:
                    ((wj.CancellableContinuationImpl) first).D((xj.HandlerContext) second);
                    break;
                case 24:
                    ((t.r) first).a.onCaptureSequenceAborted((CameraCaptureSession) second, -1);
                    break;
                case 25:
                    ((b0.g1_2) first).o((b0.h1_2) second);
                    break;
                case 26: {
                    Surface surface = (Surface) first;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) second;
                    // Releases the Surface before the SurfaceTexture it was built from.
                    surface.release();
                    surfaceTexture.release();
                    break;
                }
                case 27: {
                    ThreadMarkingExecutor threadGuard = (ThreadMarkingExecutor) first;
                    Runnable runnable = (Runnable) second;
                    ThreadLocal flag = threadGuard.d;
                    // Marks the current thread for the duration of the task; remove() in finally
                    // keeps a reused pool thread from inheriting the mark.
                    flag.set(Boolean.TRUE);
                    try {
                        runnable.run();
                    } finally {
                        flag.remove();
                    }
                    break;
                }
                case 28: {
                    y0.DefaultSurfaceProcessor GlImageCompositor = (y0.DefaultSurfaceProcessor) first;
                    y0.PendingSnapshot floatFunction = (y0.PendingSnapshot) second;
                    // Queues the pending snapshot on list k of the processor.
                    GlImageCompositor.k.add(floatFunction);
                    break;
                }
                default: {
                    y0.DefaultSurfaceProcessor glImageCompositor2 = (y0.DefaultSurfaceProcessor) first;
                    y0.SurfaceOutput glInputSurface = (y0.SurfaceOutput) second;
                    // Obtains a Surface for this output using executor c and a callback bound to
                    // both objects, registers it with a, and records it in h under the output.
                    Surface abstractFramework = glInputSurface.b(glImageCompositor2.c, new f1.y_2(3, glImageCompositor2, glInputSurface));
                    glImageCompositor2.a.g(abstractFramework);
                    glImageCompositor2.h.put(glInputSurface, abstractFramework);
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, is rethrown as is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception from run() without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original object is thrown; the declared
        // RuntimeException return only lets callers write throw.
        throw (T) thrown;
    }
}

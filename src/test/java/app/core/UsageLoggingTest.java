/*
 * Tests the usage-logging code end to end under Robolectric. Per-type event aggregation runs on
 * the shared worker executor. LogEncoderConfig registers the JSON and protobuf encoders. An
 * encoded event is uploaded to a local LogCollector. Several Dispatcher kinds forward to other
 * libraries. event() builds one fixed LogEvent that both the encoder test and the upload test
 * encode, so their expected bytes agree. drainWorker waits for the worker queue, including tasks
 * that queued tasks add.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import app.core2.Dispatcher;
import app.pigeon.EventFlags;
import app.pigeon.EventReply;
import app.pigeon.JsonLogWriter;
import app.pigeon.LogEncoderConfig;
import app.pigeon.LogEvent;
import app.pigeon.LogPayload;
import app.schema.ObjectEncoder;
import collector.LogCollector;
import com.google.firebase.encoders.EncodingException;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.vision.barcode.internal.zzk;
import common.HttpResponse;
import events.Payload;
import events.SendPriority;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import json.JsonConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import payload.BatchedRequest;
import records.Node;
import targets.TransportTarget;
import textkit.TextEventDetail;
import textkit.TextEventType;
import textkit.TextUsageLogger;
import transport.HttpRequest;
import transport.TransportHub;

/** ML Kit's usage logging: aggregation, the encoders, and the CCT upload to a local collector. */
@RunWith(RobolectricTestRunner.class)
public class UsageLoggingTest {
  private static LogEvent event() {
    LogEvent event = new LogEvent();
    // Error code 3 and two inference events: RESULT seen twice with durations 12 and 15, and TEXT
    // once with no durations, so both a filled list and a null list get encoded.
    event.errorCode = new ErrorCodeEvent(3);
    event.inferenceEvents = Arrays.asList(new InferenceEvent(BarcodeEventDetail.RESULT, 2L, Arrays.asList(12L, 15L)),
        new InferenceEvent(TextEventDetail.TEXT, 1L, null));
    return event;
  }

  private static void drainWorker() throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    // The tasks queued so far run first, then the log tasks that they queued.
    MLTaskExecutor.workerThreadExecutor().execute(() -> MLTaskExecutor.workerThreadExecutor().execute(done::countDown));
    // Waits at most 60 seconds and fails the test if the worker has not reached the latch by then.
    assertTrue(done.await(60, TimeUnit.SECONDS));
  }

  @Test
  public void usageEventsAreAggregatedPerDetailAndLoggedOncePerInterval() throws Exception {
    BarcodeUsageLogger barcodes = new BarcodeUsageLogger();
    List<String> logs = new ArrayList<>();
    // Records each logged event as type, detail, count and durations; the list is sorted later so
    // the assertion does not depend on the order in which details are logged.
    zzk callback = (type, events) -> {
      for (Object e : events) logs.add(type + " " + ((InferenceEvent) e).a + " x" + ((InferenceEvent) e).b + " " + ((InferenceEvent) e).c);
    };
    // The worker waits until all the uses are queued, as when they come faster than it runs them.
    CountDownLatch queued = new CountDownLatch(1);
    MLTaskExecutor.workerThreadExecutor().execute(() -> { try { queued.await(); } catch (InterruptedException e) { } });
    for (Object[] use : new Object[][] {{BarcodeEventDetail.RESULT, 12L}, {BarcodeEventDetail.RESULT, 15L}, {BarcodeEventDetail.NO_RESULT, 9L}}) {
      // Two RESULT uses and one NO_RESULT use for the same event type.
      MLTaskExecutor.workerThreadExecutor().execute(new DispatchTask(barcodes, BarcodeEventType.SCAN, use[0], (Long) use[1], callback, 0));
    }
    TextUsageLogger texts = new TextUsageLogger();
    List<Object> textEvents = new ArrayList<>();
    // The text logger keeps its own buffer, so its single use arrives on its own callback.
    MLTaskExecutor.workerThreadExecutor().execute(new DispatchTask(texts, TextEventType.RECOGNIZE, TextEventDetail.TEXT, 40L,
        (com.google.mlkit.vision.text.internal.zzr) (type, events) -> textEvents.addAll(events), 1));
    queued.countDown();
    drainWorker();
    logs.sort(null);
    // The two RESULT uses merge into one event with count 2 and both durations; NO_RESULT stands
    // alone.
    assertEquals(Arrays.asList("SCAN NO_RESULT x1 [9]", "SCAN RESULT x2 [12, 15]"), logs);
    assertEquals(1, textEvents.size());
    // Within the interval a new event is buffered, and no log task is queued for it.
    MLTaskExecutor.workerThreadExecutor().execute(new DispatchTask(barcodes, BarcodeEventType.SCAN, BarcodeEventDetail.RESULT, 20L, callback, 0));
    drainWorker();
    assertEquals(2, logs.size());
    // The buffered RESULT list for SCAN holds only the new duration, 20, so the earlier durations
    // were cleared when they were logged.
    assertEquals(Arrays.asList(20L), ((BarcodeEventBuffer) barcodes.pendingEvents.get(BarcodeEventType.SCAN)).events.get(BarcodeEventDetail.RESULT));
  }

  @Test
  public void theRegisteredEncodersWriteJsonAndProtobufWithTheirNamesAndTags() throws Exception {
    JsonConfig json = new JsonConfig();
    LogEncoderConfig.INSTANCE.configure(json);
    // JSON writes every field by name and keeps nulls, unlike the protobuf form below.
    assertEquals("{\"systemInfo\":null,\"errorCode\":{\"errorCode\":3},\"inferenceEvents\":[{\"logEventKey\":\"RESULT\",\"eventCount\":2,"
        + "\"inferenceDurationStats\":[12,15]},{\"logEventKey\":\"TEXT\",\"eventCount\":1,\"inferenceDurationStats\":null}]}", json.build().encode(event()));
    BindingBuilder proto = new BindingBuilder(0);
    LogEncoderConfig.INSTANCE.configure(proto);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ((ObjectEncoder) ((Map<?, ?>) proto.bindings).get(LogPayload.class)).encode(new LogPayload(event()),
        new EventReply(bytes, (Map<?, ?>) proto.bindings, (Map<?, ?>) proto.links, BindingBuilder.DEFAULT_STRATEGY));
    // payload{1: event{2: error{1: 3}, 3: {1: RESULT(2), 2: 2, 3: 12, 3: 15}, 3: {1: TEXT(2), 2: 1}}}; nulls are left out.
    assertEquals("0a14" + "12020803" + "1a08080210021" + "80c180f" + "1a0408021001", hex(bytes.toByteArray()));
  }

  @Test
  public void strippedEncodersOnlyBuildDescriptorsAndAreNotRegistered() {
    assertThrows(ClassCastException.class, () -> BasicEncoderRegistry.INSTANCE.a(new ErrorCodeEvent(1), null));
    assertThrows(NullPointerException.class, () -> DoubleBindings.INSTANCE.encode(null, null));
    BindingBuilder config = new BindingBuilder(0);
    LogEncoderConfig.INSTANCE.configure(config);
    // configure registers five bindings, and the BasicEncoderRegistry instance is not one of them.
    assertEquals(5, ((Map<?, ?>) config.bindings).size());
    assertFalse(((Map<?, ?>) config.bindings).containsValue(BasicEncoderRegistry.INSTANCE));
    JsonConfig json = new JsonConfig();
    LogEncoderConfig.INSTANCE.configure(json);
    LogEvent unknown = new LogEvent();
    unknown.errorCode = new Object();
    // An error code whose type has no registered encoder makes encoding fail.
    assertThrows(EncodingException.class, () -> json.build().encode(unknown));
    // Values print comma-separated inside braces after the name, and an int array prints as its
    // elements.
    assertEquals("BindingBuilder{3, [1, 2]}", toStringHelper(3, new int[] {1, 2}));
  }

  private static String toStringHelper(Object... values) {
    BindingBuilder helper = new BindingBuilder("BindingBuilder");
    // links is the head node; each value goes on a new node appended at the tail, so the values
    // print in order.
    app.util.Node tail = (app.util.Node) helper.links;
    for (Object value : values) {
      app.util.Node node = new app.util.Node(5);
      node.value = value;
      tail.next = node;
      tail = node;
    }
    return helper.toString();
  }

  @Test
  public void theLogIsPostedToTheCollectorAndEachReplyIsRead() throws Exception {
    try (LogCollector collector = new LogCollector()) {
      collector.nextRequestWaitMillis = 3000;
      // Sends uploads to the local collector instead of the default endpoint.
      TransportTarget.INSTANCE.endpoint = collector.url();
      JsonLogWriter writer = new JsonLogWriter(RuntimeEnvironment.getApplication(), null);
      EventFlags flags = new EventFlags();
      flags.enabled = true;
      writer.log(new Node(event(), flags));
      assertEquals(1, collector.received.size());
      String body = collector.received.get(0);
      // The body is JSON carrying the event protobuf as a base64 sourceExtension, with priority
      // VERY_LOW.
      assertTrue(body, body.startsWith("{\"logEvent\":[{\"sourceExtension\":\"") && body.endsWith("\",\"priority\":\"VERY_LOW\"}]}"));
      // The base64 text between the sourceExtension key and the priority field is decoded back to
      // bytes, which match the protobuf from the encoder test.
      byte[] sent = Base64.decode(body.substring("{\"logEvent\":[{\"sourceExtension\":\"".length(), body.indexOf("\",\"priority")), Base64.DEFAULT);
      // The flags were cleared before the details were built from them: both false, left out as
      // protobuf defaults, so the details message is empty and left out too.
      assertEquals("0a14120208031a0808021002180c180f1a0408021001", hex(sent));
      assertEquals(200, TransportHub.getInstance().lastResponse.code);
      // The wait the collector asked for is recorded as nextRequestMillis.
      assertEquals(3000, TransportHub.getInstance().lastResponse.nextRequestMillis);
      collector.status = 500;
      // A server error is recorded as the last response rather than thrown.
      writer.log(new Node(event(), new EventFlags()));
      assertEquals(500, TransportHub.getInstance().lastResponse.code);
      collector.status = 302;
      // The redirect is not followed: the 302 and its target come back in the response.
      HttpResponse moved = send(collector.url());
      assertEquals(302, moved.code);
      assertEquals(collector.url(), moved.redirectUrl.toString());
    }
    // Nothing listens: the send answers 500 itself.
    java.net.ServerSocket closed = new java.net.ServerSocket(0);
    closed.close();
    assertEquals(500, send("http://127.0.0.1:" + closed.getLocalPort() + "/log").code);
  }

  private static HttpResponse send(String url) throws Exception {
    Payload payload = new Payload(new byte[] {8, 1}, SendPriority.DEFAULT);
    // One two-byte payload in a batch, posted with the key through a kind 1 Dispatcher on the
    // hub's backend.
    return new Dispatcher(1, TransportHub.getInstance().backend).send(new HttpRequest(new URL(url), new BatchedRequest(Arrays.asList(payload)), "key"));
  }

  @Test
  public void dispatcherKindsFollowTheirLibraries() throws Exception {
    concurrent.ChainedFuture chain = new concurrent.ChainedFuture();
    futures.FutureCompleter completer = new futures.FutureCompleter() {
      public boolean set(Object value) { return true; }
      public boolean setException(Throwable t) { return true; }
    };
    new Dispatcher(13, chain).attachCompleter(completer);
    // A second completer on the same chain is refused.
    assertThrows(IllegalStateException.class, () -> new Dispatcher(13, chain).attachCompleter(completer));
    List<Integer> prepared = new ArrayList<>();
    playback.Period first = new playback.Period();
    playback.Period second = new playback.Period();
    first.groups = new common.GroupArray(new tracks.Group[] {new tracks.Group()});
    second.groups = new common.GroupArray(new tracks.Group[] {new tracks.Group(), new tracks.Group()});
    playback.MergedPeriod merged = new playback.MergedPeriod(new playback.MergedPeriod.Callback() {
      public void onPrepared(playback.MergedPeriod period) { prepared.add(period.groups.length); }
      public void onContinueLoading(playback.MergedPeriod period) {}
    }, new playback.Period[] {first, second});
    // There are two children, so the first report does not yet prepare the merged period.
    new Dispatcher(17, merged).onChildPrepared();
    assertTrue(prepared.isEmpty());
    new Dispatcher(17, merged).onChildPrepared();
    // The merged period has 1 + 2 = 3 groups, the second child's after the first's, so the second
    // child's group 1 is merged group 2.
    assertEquals(Arrays.asList(3), prepared);
    assertEquals(second.groups.get(1), merged.groups.get(2));
    channels.EventChannelHolder channel = new channels.EventChannelHolder();
    channel.relay.pending.add("e1");
    List<Object> sunk = new ArrayList<>();
    // Listening hands the queued event to the sink, and cancelling drops the sink.
    new Dispatcher(23, channel).onListen(null, sunk::add);
    new Dispatcher(23, channel).onCancel();
    assertEquals(Arrays.asList("e1"), sunk);
    assertNull(channel.relay.sink);
    // Kind 9, the compressor's shared storage: the video goes into MediaStore, the cached copy is removed.
    android.content.Context context = RuntimeEnvironment.getApplication();
    java.io.File cached = new java.io.File(context.getCacheDir(), "clip.mp4");
    java.nio.file.Files.write(cached.toPath(), new byte[] {1, 2, 3});
    assertEquals("/storage/emulated/0/Movies/clip.mp4", new Dispatcher(9, app.options.OutputFolder.movies).resolve(context, cached, "clip.mp4", true).getPath());
    assertFalse(cached.exists());
    // With false the result is the cache file under the given name instead.
    assertEquals(new java.io.File(context.getCacheDir(), "x.mp4"), new Dispatcher(9, app.options.OutputFolder.movies).resolve(context, cached, "x.mp4", false));
    // fetch: kind 12 hands the query on to the nested Dispatcher, whose client's service answers it;
    // submit runs the job in a batch for the app's context.
    client.ClientProvider client = ru.galteria.app.ResultCallsKt.clientAnswering(query -> query + "!");
    assertEquals("Success(q!)", ru.galteria.app.ResultCallsKt.fetch(new Dispatcher(12, new Dispatcher(30, client)), "q").toString());
    assertEquals("Success([done])", ru.galteria.app.ResultCallsKt.submit(new Dispatcher(31, new appinfo.AppContext(context)), () -> "done").toString());
  }

  private static String hex(byte[] bytes) {
    StringBuilder out = new StringBuilder();
    // %02x gives two lowercase digits per byte, and negative bytes print as 80 to ff.
    for (byte b : bytes) out.append(String.format("%02x", b));
    return out.toString();
  }
}

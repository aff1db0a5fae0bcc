/*
 * Runs one Robolectric JUnit test that calls group methods in a fixed order; each group feeds
 * hand-built inputs to library classes and prints one "call -> result" line for each call through
 * print. The -Dpieces property chooses groups through runs, and the last group hands over to the
 * Kotlin coroutineBlockKinds function. Groups share process-wide state and nothing resets it
 * between them: the application's SharedPreferences and files, ShadowLog's messages, the main
 * looper, the shadow CameraManager and singleton holders such as ConfigHolder.instance. A group's
 * output can therefore depend on which groups ran before it. Calls wrapped in outcome or attempt
 * print a failure as text; an exception from any other call ends the run.
 */
package ru.galteria.app;

import result.ResultWrapper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions;
import api.CipherPrimitive;
import app.bridge.PluginBridge;
import app.common.ContentHolder;
import app.concurrent.LockNode;
import app.contacts.ContactPicker;
import app.core.AesCmacFactory;
import app.core.BinaryTrieWriter;
import app.core.FailureHolder;
import app.core.HttpMethods;
import app.core.LengthDelimitedEncoder;
import app.core.ListValueMultiMap;
import app.core.NalUnitSplitter;
import app.core.ObjectArrayBuilder;
import app.core.ObjectArrayList;
import app.core.StatusLineParser;
import app.core.SwitchableSet;
import app.core.WrappedCollection;
import app.core.SyncNodeOps;
import app.core.SynchronizedNodeOps;
import app.core.TimestampUtils;
import app.dispatch.StateUpdateReceiver;
import app.dispatch.TaskRunnable;
import app.engine.EngineCallbacks;
import app.engine.EngineEvent;
import app.engine.StateTransform;
import app.media.LengthDelimitedField;
import app.media2.MediaBridge;
import app.net.connection.CallReference;
import app.net.connection.CallTimeout;
import app.net.connection.ConnectionSpecSelector;
import app.net.connection.HttpCall;
import app.net.connection.HttpConnection;
import app.net.connection.ProxyTypeMapping;
import app.net.connection.RequestBodySink;
import app.net.connection.ResponseBodySource;
import app.net.connection.RouteException;
import app.pigeon.ArrayNullChecks;
import app.pigeon.CodecHolder;
import app.pigeon.FutureResults;
import app.pigeon.ImmutableMap;
import app.pigeon.KeysetRegistry;
import app.pigeon.KeysetStore;
import app.pigeon.ReadyCounter;
import app.pigeon.ZigZagCodec;

import app.trie.TrieKey;
import app.playback.HandlerWrapper;
import app.playback.NetworkTypeMonitor;
import app.playback.ReadySignal;
import app.playback.StateHolder;
import app.playback.ValueConsumer;
import app.playback.WakeLockController;
import app.player.PlaybackSettings;
import app.render.RenderHost;
import app.sound.AudioManagerHolder;
import app.state.StateUpdate;
import app.surface.DeferredSurface;
import app.surface.SurfaceEdgeImpl;
import app.sync.ChangeWatcher;
import app.tasks.TaskRequest;
import app.versions.VersionSource;
import app.video.OutputObserver;
import app.video.RecordEvent;
import app.video.RecordingRecord;
import app.video.VideoCaptureSession;
import app.video.VideoRecorder;
import app.video.VideoSourceState;
import app.work.TaskHost;
import audio.AudioOutputSink;
import audio.AudioPositionTracker;
import audio.AudioRenderer;
import audio.AudioTrackCreationException;
import audio.AudioTrackException;
import audio.AudioTrackHolder;
import audio.AudioTrackInitException;
import audio.AudioTrackWriteException;
import audio.DelayedPostCallback;
import audio.SinkCallback;
import audio.SinkHandle;
import audio.StreamEventListener;
import audio.TinkDispatcher;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import com.google.crypto.tink.KeyTemplates;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.daead.AesSivParameters;
import com.google.crypto.tink.daead.DeterministicAeadConfig;
import com.google.crypto.tink.mac.MacConfig;
import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.prf.Prf;
import com.google.crypto.tink.subtle.Hex;
import com.google.crypto.tink.subtle.Random;
import crypto.KeysetCipher;
import exchange.Exchange;
import grouping.GroupedLists;
import holder.ValueHolder;
import http.ConnectionSpec;
import http.EventListener;
import internal.KeySerialization;
import internal.Node;
import internal.WrappedKey;
import io.flutter.plugin.common.EventChannel;
import java.io.ByteArrayInputStream;
import java.net.Proxy;
import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import keys.TypedHolder;
import keysets.KeysetContainer;
import kotlin.LazyKt;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import mac.CmacKey;
import mac.HmacKey;
import metadata.Entries;
import multimap.KeyedListMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import pair.TaggedValue;
import playback.PlayerState;
import player.ChannelHolder;
import prefs.PreferenceTarget;
import proto.DataType;
import proto.PrefixType;
import secret.SecretBytes;
import selection.TrackSelector;
import siv.SivKey;
import siv.SivParameters;
import stream.TrieBuffer;

/**
 * The library example: runs the library pieces that nothing in the app calls (copies of library
 * code, and the merged classes' kinds whose creator is library code the repo lacks) on inputs made
 * for them, under Robolectric like AppStart, and prints one short line a call. -Dpieces=a,b runs
 * only those groups; by default every group runs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
  /**
   * Built from -Dpieces split on commas. Without the property the default "" splits to [""], which
   * runs treats as every group. -Dpieces=tink,http gives {tink, http}. String.split drops trailing
   * empty strings, so "tink," gives {tink}, while ",tink" gives {"", tink}; that set has two
   * entries, so it is not the all-groups case and only tink runs.
   */
  private static final Set<String> PIECES =
      new HashSet<>(Arrays.asList(System.getProperty("pieces", "").split(",")));

  /**
   * Calls the groups in this order with no reset between them, so what one group leaves is what
   * later groups start from. The camera group adds camera "0" to the shadow CameraManager and
   * resets the build model near its end, push-sdk and coroutineblock both use device_id.txt, and
   * lastLog reads whatever was logged last under a tag, whichever group logged it.
   */
  @Test
  public void run() throws Exception {
    if (runs("media3")) media3();
    if (runs("tink")) tink();
    if (runs("tinkdispatcher")) tinkDispatcher();
    if (runs("guava")) guava();
    if (runs("http")) http();
    if (runs("camera")) camera();
    if (runs("taskrunnable")) taskRunnable();
    if (runs("taskrunner")) taskRunner();
    if (runs("push-sdk")) pushSdk();
    if (runs("kotlin-copies")) kotlinCopies();
    if (runs("executors")) executors();
    if (runs("androidx-misc")) androidxMisc();
    if (runs("encoders")) encoders();
    if (runs("configmodule")) configModule();
    if (runs("dispatchrunnable")) dispatchRunnable();
    if (runs("contactlookuptask")) contactLookupTask();
    if (runs("callbackrunnable")) callbackRunnable();
    if (runs("suspendtasklambda")) suspendTaskLambda();
    if (runs("suspendtask")) suspendTask();
    if (runs("dispatchtask")) dispatchTask();
    if (runs("deferredtask")) deferredTask();
    if (runs("dispatchtask2")) dispatchTask2();
    if (runs("coroutines-actiondispatcher")) actionDispatcher();
    if (runs("playback-actiondispatcher")) playbackActionDispatcher();
    // The Kotlin file's top-level function is reached through its CoroutineBlockExampleKt class
    // and is given Robolectric's application as its context.
    if (runs("coroutineblock")) CoroutineBlockExampleKt.coroutineBlockKinds(RuntimeEnvironment.getApplication());
  }

  /** Media3's audio output, muxer and track-selection pieces. */
  private static void media3() {
    // A 44.1 kHz, 16-bit mono track with a 4096-byte buffer. The same track object is later passed
    // to the stream event listener's onDataRequest, with 4096 as the size.
    AudioTrack track = new AudioTrack.Builder().setAudioFormat(new AudioFormat.Builder().setSampleRate(44100)
        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
        .setBufferSizeInBytes(4096).build();
    AudioPositionTracker poller = new AudioPositionTracker(track, new ChannelHolder());
    // States 0 to 4 each print the sample rate and poll interval that setState leaves. State 5,
    // past that range, goes through outcome, so a thrown exception prints as text instead of
    // ending the group.
    for (int state = 0; state <= 4; state++) {
      poller.setState(state);
      print("AudioPositionTracker.setState(" + state + ") sampleRate=" + poller.sampleRate + ", poll every us", poller.sleepIntervalUs);
    }
    print("AudioPositionTracker.setState(5)", outcome(() -> poller.setState(5)));
    // 4294967293 is 2^32 − 3 and needs the L suffix because it exceeds Integer.MAX_VALUE, 2^31 −
    // 1.
    print("TimestampUtils.addScaledDuration(1000, 5, 2^32-3, 44100) frames 8 wrapped", TimestampUtils.addScaledDuration(1000, 5, 4294967293L, 44100));
    print("AudioTrackInitException", new AudioTrackInitException(44100, 4, 2, 8192, new Format(), true, new AudioTrackCreationException("no track")).getMessage());
    print("AudioTrackWriteException", new AudioTrackWriteException(-6, new Format(), true).getMessage());
    print("AudioTrackException", new AudioTrackException("bad channel count", new Format()).getMessage());

    // A renderer whose sink reports through the handle that the audio output holds.
    AudioRenderer renderer = new AudioRenderer();
    // The dispatcher is given a Handler on the main looper, and that looper is idled before
    // positionAdvancing is read, so anything posted through the handler has run by then. The
    // wakeup listener only prints.
    renderer.eventDispatcher = new MediaBridge();
    renderer.eventDispatcher.target = new Handler(Looper.getMainLooper());
    renderer.eventDispatcher.listener = new AudioRendererEventListener() {
      @Override
      public void onAudioPositionAdvancing(long playoutStartSystemTimeMs) {
        print("  renderer event: position advancing since", playoutStartSystemTimeMs);
      }
    };
    renderer.wakeupListener = () -> print("  renderer event", "wakeup");
    // The handle and its sink point at each other: the sink's activeHandle is this handle, and the
    // sink's listener leads to the renderer whose positionAdvancing flag is printed.
    SinkHandle handle = new SinkHandle();
    handle.sink = new AudioOutputSink();
    handle.sink.activeHandle = handle;
    handle.sink.listener = new ChannelHolder();
    handle.sink.listener.renderer = renderer;
    new DelayedPostCallback(1234).invoke(handle);
    shadowOf(Looper.getMainLooper()).idle();
    print("DelayedPostCallback(1234) positionAdvancing", renderer.positionAdvancing);
    // A second handle shares the sink but is not the sink's activeHandle. positionAdvancing is
    // reset to false first, so the next print shows only whether this call set it.
    SinkHandle replaced = new SinkHandle();
    replaced.sink = handle.sink;
    renderer.positionAdvancing = false;
    new DelayedPostCallback(99).invoke(replaced);
    print("DelayedPostCallback(99) on a replaced handle: positionAdvancing", renderer.positionAdvancing);
    // The chain runs from the stream event listener through callback.third to the output and its
    // listeners, and ends at the same handle and sink. playing is set before onDataRequest, so the
    // request arrives while the sink counts as playing.
    AudioTrackHolder output = new AudioTrackHolder();
    output.listeners.add(handle);
    ValueHolder callback = new ValueHolder();
    callback.third = output;
    StreamEventListener events = new StreamEventListener(callback);
    handle.sink.playing = true;
    events.onDataRequest(track, 4096);
    print("StreamEventListener.onDataRequest while playing", "sent");
    events.onPresentationEnded(track);
    print("StreamEventListener.onPresentationEnded presentationEnded", handle.sink.presentationEnded);

    ByteBuffer stream = ByteBuffer.wrap(new byte[] {0, 0, 0, 1, 0x67, 1, 2, 0, 0, 1, 0x68, 3, 0, 0, 1, 0x65, 4, 5, 6});
    // splitNalUnits receives the buffer itself, not a duplicate. The stream's position is printed
    // after the unit sizes, so the line shows whether splitting advanced it.
    List<ByteBuffer> units = NalUnitSplitter.splitNalUnits(stream);
    StringBuilder sizes = new StringBuilder();
    for (ByteBuffer unit : units) {
      sizes.append(unit.remaining()).append(" bytes from 0x").append(Integer.toHexString(unit.get(0))).append("; ");
    }
    print("NalUnitSplitter.splitNalUnits(3 units)", sizes + "stream position " + stream.position());
    // The buffer starts with 07 rather than a zero byte. It goes through outcome, so either the
    // result or the exception's toString is printed.
    print("NalUnitSplitter.splitNalUnits(07 00 00 01 ..)", outcome(() -> NalUnitSplitter.splitNalUnits(ByteBuffer.wrap(new byte[] {7, 0, 0, 1, 9}))));
    ByteBuffer field = LengthDelimitedEncoder.encodeLengthDelimited(new LengthDelimitedField(1, ByteBuffer.allocate(300)));
    // field.get returns a byte. Formatter's %02X adds 2^8 to a negative Byte, so each byte prints
    // as two hex digits: (byte) 0x82 prints as 82, not FFFFFF82.
    print("LengthDelimitedEncoder(field 1, 300 bytes)", String.format("%d bytes, starting %02X %02X %02X", field.remaining(), field.get(0), field.get(1), field.get(2)));
    print("LengthDelimitedEncoder(field 1, no bytes)", outcome(() -> LengthDelimitedEncoder.encodeLengthDelimited(new LengthDelimitedField(1, ByteBuffer.allocate(0)))));
    // A four-track selection that excludes odd indices, 1 and 3, whatever nowMs is, so two of the
    // four tracks are excluded. The print shows how summarize turns that into location and track
    // counts.
    FallbackOptions fallback = ReadyCounter.summarize(new ExoTrackSelection() {
      @Override
      public int length() {
        return 4;
      }

      @Override
      public boolean isTrackExcluded(int index, long nowMs) {
        return index % 2 == 1;
      }
    });
    print("ReadyCounter.summarize(4 tracks, 2 excluded)", "locations " + fallback.numberOfLocations + "/" + fallback.numberOfExcludedLocations
        + " excluded, tracks " + fallback.numberOfTracks + "/" + fallback.numberOfExcludedTracks + " excluded");
  }

  /** dispatch.TaskRunnable's kinds other than the recorder's, each on the holder that its library would hand it. */
  private static void taskRunnable() throws Exception {
    // Kinds 0 and 1 each hand their value to the lambda given as the holder, so their lines are
    // printed from inside run.
    new TaskRunnable(0, (ValueConsumer) value -> print("  consumer got", value), "v").run();
    new TaskRunnable(1, (StateUpdateReceiver) update -> print("  receiver got", update.getClass().getSimpleName()), new StateUpdate()).run();
    ChangeWatcher contacts = new ChangeWatcher();
    // The lazy source answers {a=2, b=1}, and kind 2 is given {a=1, c=4}. a differs between the
    // maps, b is only in the source and c only in the argument, so the events on the contacts sink
    // show how each case is treated before lastVersions is printed.
    contacts.versionSource = LazyKt.lazy(() -> (VersionSource) () -> Map.of("a", 2, "b", 1));
    contacts.eventSink = sink("contacts");
    new TaskRunnable(2, contacts, Map.of("a", 1, "c", 4)).run();
    print("TaskRunnable(2) contacts diff, versions now", contacts.lastVersions);
    // Kind 3 runs on the same watcher after kind 2, so it starts from the versions that kind 2
    // left.
    new TaskRunnable(3, contacts, "d").run();
    TaskHost host = new TaskHost();
    // The request runs on a one-thread executor. shutdown followed by awaitTermination, for up to
    // 1 s, lets its line print before the group moves on.
    host.scheduler = Executors.newSingleThreadExecutor();
    new TaskRunnable(5, host, (TaskRequest) () -> print("  request ran on", Thread.currentThread().getName())).run();
    host.scheduler.shutdown();
    host.scheduler.awaitTermination(1, TimeUnit.SECONDS);
    Ref.ObjectRef<Job> first = new Ref.ObjectRef<>();
    Ref.ObjectRef<Job> second = new Ref.ObjectRef<>();
    // JobKt.Job(null) makes Jobs with no parent, so cancelling either one touches nothing else.
    // Both flags are read after kind 6 has run.
    first.element = JobKt.Job(null);
    second.element = JobKt.Job(null);
    new TaskRunnable(6, first, second).run();
    print("TaskRunnable(6) jobs cancelled", first.element.isCancelled() + ", " + second.element.isCancelled());
    // setup() takes the activity through create, start and resume. The shadow then records the
    // activity that kind 8 starts for result, and the printed request code shows whether the
    // picker's 7 was used.
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ContactPicker picker = new ContactPicker();
    picker.requestCode = 7;
    new TaskRunnable(8, activity, picker).run();
    ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
    print("TaskRunnable(8) contact pick", pick.intent.getAction() + " " + pick.intent.getType() + " request " + pick.requestCode);

    VideoRecorder recorder = new VideoRecorder();
    recorder.retrySchedule = new VideoRecorder.RetrySchedule();
    // Nothing ever completes the retry future, so isCancelled after kind 10 shows whether INACTIVE
    // on an idle recorder cancels it. The schedule is printed too, to show whether it was cleared.
    recorder.retrySchedule.future = new CompletableFuture<>();
    Future<?> retry = recorder.retrySchedule.future;
    new TaskRunnable(10, recorder, VideoSourceState.INACTIVE).run();
    print("TaskRunnable(10) source inactive, idle: retry cancelled", retry.isCancelled() + ", schedule " + recorder.retrySchedule);
    // The active and current recording are the same object, and the source is marked as streaming,
    // so this INACTIVE meets a recording in progress. finishedWith and sourceInactivePending show
    // which path kind 10 took.
    recorder.activeRecording = recorder.currentRecording = new VideoRecorder.Recording();
    recorder.videoSourceState = VideoSourceState.ACTIVE_STREAMING;
    new TaskRunnable(10, recorder, VideoSourceState.INACTIVE).run();
    print("TaskRunnable(10) source inactive, recording: finished with error", recorder.finishedWith + ", pending " + recorder.sourceInactivePending);
    // A pending non-streaming timeout and an encoder that prints when run give
    // ACTIVE_NON_STREAMING something to cancel and something to resume.
    recorder.nonStreamingTimeout = new CompletableFuture<>();
    recorder.videoEncoder = (Runnable) () -> print("  encoder", "resumed");
    new TaskRunnable(10, recorder, VideoSourceState.ACTIVE_NON_STREAMING).run();
    // Runnable::run as the executor runs the command on this thread before run returns, so its
    // line comes first.
    new TaskRunnable(11, (Executor) Runnable::run, (Runnable) () -> print("  executor", "ran the command")).run();
    RecordingRecord record = new RecordingRecord();
    record.eventListener = event -> print("  record event", event.getClass().getSimpleName());
    new TaskRunnable(12, record, new RecordEvent()).run();
    VideoCaptureSession capture = new VideoCaptureSession();
    // The first call passes a surface that is not the current one, and the second passes the
    // current one, so the refresh count shows which of the two causes a refresh.
    capture.currentSurface = new DeferredSurface();
    new TaskRunnable(13, capture, new DeferredSurface()).run();
    new TaskRunnable(13, capture, capture.currentSurface).run();
    print("TaskRunnable(13) old then current surface: refreshes", capture.refreshes);
    SurfaceEdgeImpl edge = new SurfaceEdgeImpl();
    OutputObserver observer = new OutputObserver();
    // The observer is in both the settings' outputs and the observers list, so the two printed
    // sizes show which collections kind 14 removes it from.
    edge.settings.outputs.add(observer);
    edge.observers.add(observer);
    new TaskRunnable(14, observer, edge).run();
    print("TaskRunnable(14) observer left in outputs, observers", edge.settings.outputs.size() + ", " + edge.observers.size());
    ReadySignal ready = new ReadySignal();
    new TaskRunnable(15, RuntimeEnvironment.getApplication(), ready).run();
    // The same signal object is given to kind 15 and then blocked on, so the static audio manager
    // is read only after that wait returns.
    ready.block();
    print("TaskRunnable(15) audio manager", AudioManagerHolder.audioManager != null);

    StateHolder state = new StateHolder();
    state.state = 1;
    state.handlerWrapper = new HandlerWrapper(new Handler(Looper.getMainLooper()));
    // The transform adds one to the old state, so 1 becomes 2 if kind 22 applies it. The wrapper's
    // handler is on the main looper, and idling it runs anything kind 22 posted there before the
    // state is read.
    new TaskRunnable(22, state, (StateTransform) old -> (Integer) old + 1).run();
    shadowOf(Looper.getMainLooper()).idle();
    print("TaskRunnable(22) state 1 transformed", state.state);
    NetworkTypeMonitor network = new NetworkTypeMonitor();
    // The inline executor, and the idle after the broadcast, let any receiver registered for
    // CONNECTIVITY_CHANGE handle it before networkType is read.
    network.executor = (Executor) Runnable::run;
    new TaskRunnable(23, network, RuntimeEnvironment.getApplication()).run();
    RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
    shadowOf(Looper.getMainLooper()).idle();
    print("TaskRunnable(23, 24) network type after a connectivity change", network.networkType);
    PowerManager.WakeLock lock = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)
        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "example");
    // The lock is acquired before kind 25 runs. The loop then polls every 10 ms for at most 100
    // rounds, about 1 s, in case the release happens on another thread, and the print shows
    // whether the lock is still held after that.
    lock.acquire();
    ContentHolder lockHolder = new ContentHolder();
    lockHolder.content = lock;
    WakeLockController wakeLocks = new WakeLockController();
    wakeLocks.lockHolder = lockHolder;
    new TaskRunnable(25, wakeLocks, new AtomicBoolean(true)).run();
    for (int i = 0; lock.isHeld() && i < 100; i++) {
      Thread.sleep(10);
    }
    print("TaskRunnable(25, 26) wake lock held", lock.isHeld());

    RenderHost render = new RenderHost();
    render.listener = size -> print("  video size", size.width + "x" + size.height);
    PluginBridge bridge = new PluginBridge();
    bridge.host = render;
    // 640x360 travels from the bridge to the render host, whose listener prints the size it
    // receives.
    new TaskRunnable(27, bridge, new PlaybackSettings(640, 360)).run();
    EngineCallbacks callbacks = new EngineCallbacks();
    // One registered listener gives kind 28's event a target. Kind 29 then sets 1280x720, and the
    // print shows the stored settings and how many events are queued.
    callbacks.engine.eventListeners.add("listener 1");
    ContentHolder component = new ContentHolder();
    component.content = callbacks;
    new TaskRunnable(28, component, (EngineEvent) listener -> print("  engine event to", listener)).run();
    new TaskRunnable(29, component, new PlaybackSettings(1280, 720)).run();
    print("TaskRunnable(29) settings, queued events", callbacks.engine.playbackSettings.width + "x"
        + callbacks.engine.playbackSettings.height + ", " + callbacks.engine.listeners.queuedEvents.size());
  }

  /**
   * Prints success and error under the given name. endOfStream is accepted and ignored.
   */
  private static EventChannel.EventSink sink(String name) {
    return new EventChannel.EventSink() {
      @Override
      public void success(Object event) {
        print("  " + name + " event", event);
      }

      @Override
      public void error(String code, String message, Object details) {
        print("  " + name + " error", code + " " + message);
      }

      @Override
      public void endOfStream() {}
    };
  }

  /** What a call returned, or the exception that it threw. */
  static Object outcome(java.util.concurrent.Callable<?> call) {
    // Catches Exception only, so an Error such as AssertionError still propagates; attempt, by
    // contrast, catches Throwable.
    try {
      return call.call();
    } catch (Exception e) {
      return e.toString();
    }
  }

  /**
   * Goes through the Callable form and returns "done" once the call returns, so a void call prints
   * either "done" or its exception.
   */
  static Object outcome(Runnable call) {
    return outcome(() -> {
      call.run();
      return "done";
    });
  }

  /** Tink pieces: keyset storage, key templates by name, the AES-CMAC PRF, AES-SIV serialization. */
  private static void tink() throws Exception {
    // Tink's registry must know the deterministic-AEAD key manager before an AES256_SIV template
    // can be looked up or a keyset generated from it.
    DeterministicAeadConfig.register();
    print("KeysetRegistry.getKeysetByName(AES256_SIV)", KeysetRegistry.getKeysetByName("AES256_SIV").value);
    // An unregistered template name, passed through attempt so the thrown exception prints.
    attempt("KeysetRegistry.getKeysetByName(AES1024_SIV)", () -> KeysetRegistry.getKeysetByName("AES1024_SIV"));
    Context context = RuntimeEnvironment.getApplication();
    // Both master keys are 32 hex digits, 16 bytes. Each round writes a fresh keyset under the
    // same preference name, so the second overwrites the first, and the entry left afterwards is
    // the one written with the second master key.
    for (String masterKey : new String[] {"009e604a6e419cd6a010ed980eea3d8a", "f094df3ececc6422e0769bf7d1c7002e"}) {
      KeysetHandle keyset = KeysetHandle.generateNew(KeyTemplates.get("AES256_SIV"));
      KeysetCipher cipher = new KeysetCipher(Hex.decode(masterKey));
      // An empty associated-data array is used on write and on read alike. Reading back with the
      // same cipher and data, then comparing the primary key ids, shows whether the round trip
      // kept the keyset.
      KeysetStore.writeKeyset(new KeysetContainer(keyset), new PreferenceTarget(context, "keyset", "tink_prefs"), cipher, new byte[0]);
      // The stored value is hex, so half its length is the byte count.
      String stored = context.getSharedPreferences("tink_prefs", Context.MODE_PRIVATE).getString("keyset", "");
      KeysetContainer read = KeysetStore.readKeysetHandle(new TypedHolder(0, new ByteArrayInputStream(Hex.decode(stored))), cipher, new byte[0]);
      print("KeysetStore write/read, master key " + masterKey.substring(0, 4) + "..",
          stored.length() / 2 + " bytes stored, key id " + keyset.getKeysetInfo().getPrimaryKeyId() + " read back as " + read.handle.getKeysetInfo().getPrimaryKeyId());
    }
    String stored = context.getSharedPreferences("tink_prefs", Context.MODE_PRIVATE).getString("keyset", "");
    // The entry left by the loop is read with a cipher over a different key, and then an empty
    // stream is read. Both go through attempt, so each failure prints.
    attempt("KeysetStore.readKeysetHandle(other master key)", () -> KeysetStore.readKeysetHandle(
        new TypedHolder(0, new ByteArrayInputStream(Hex.decode(stored))), new KeysetCipher(new byte[16]), new byte[0]));
    attempt("KeysetStore.readKeysetHandle(no entry)", () -> KeysetStore.readKeysetHandle(
        new TypedHolder(0, new ByteArrayInputStream(new byte[0])), new KeysetCipher(new byte[16]), new byte[0]));
    print("AesCmacFactory.createCmac(SP 800-38B key).compute(6bc1bee22e409f96e93d7e117393172a)",
        Hex.encode(AesCmacFactory.createCmac(new ud.AesCmacPrfKey(Hex.decode("603e01f07fb708a8cd9928c3910cfcdb4f14896a908d0f7920f142acd9071d5f")))
            .compute(Hex.decode("6bc1bee22e409f96e93d7e117393172a"), 16)));
    app.media2.MediaBridge parametersBuilder = SivParameters.builder();
    // A 64-byte key size with the TINK variant. The key built from it takes 64 random bytes and,
    // in its third field, 0x2a (42); the serialization's idRequirement is printed so the line
    // shows where that number ends up.
    parametersBuilder.setKeySize(64);
    parametersBuilder.variant = AesSivParameters.Variant.TINK;
    SivParameters parameters = parametersBuilder.build();
    ValueHolder keyBuilder = new ValueHolder();
    keyBuilder.first = parameters;
    keyBuilder.second = new TaggedValue(22, SecretBytes.copyFrom(Random.randBytes(64)));
    keyBuilder.third = 0x2a;
    SivKey sivKey = keyBuilder.build();
    // The serialized key is parsed back and compared with equalsKey, so true means the round trip
    // kept both key material and parameters.
    KeySerialization serialized = new TinkDispatcher(12).serializeKey(sivKey);
    print("TinkDispatcher(12).serializeKey(AES-SIV key)", serialized.typeUrl + " " + serialized.outputPrefixType
        + " id " + serialized.idRequirement + ", " + serialized.value.size() + " bytes");
    print("TinkDispatcher(12).parseKey(it) equals the key", new TinkDispatcher(12).parseKey(serialized).equalsKey(sivKey));
    // The parameters make the same round trip on their own. The template's output prefix type and
    // value size are printed before it is parsed back.
    Node template = new TinkDispatcher(12).serializeParameters(parameters);
    print("TinkDispatcher(12).serializeParameters(AES-SIV 64 TINK)", template.proto.getOutputPrefixType() + " " + template.proto.getValue().size() + " bytes");
    print("TinkDispatcher(12).parseParameters(it)", new TinkDispatcher(12).parseParameters(template));
    // Under the usual zigzag mapping, (n >>> 1) XOR −(n & 1), these decode to 2, −3 and
    // −2147483648. The last follows because 4294967295 is odd and its upper bits are 2147483647.
    print("ZigZagCodec.decodeInt(4), decodeInt(5), decodeLong(4294967295)",
        ZigZagCodec.decodeInt(4) + ", " + ZigZagCodec.decodeInt(5) + ", " + ZigZagCodec.decodeLong(4294967295L));
  }

  /** TinkDispatcher's other kinds: Media3 extractor factories, Guava functions, listener events, Tink primitives. */
  private static void tinkDispatcher() throws Exception {
    StringBuilder extractors = new StringBuilder();
    // Only element 0 of each factory's array is printed, so a type that builds several extractors
    // shows only its first.
    for (int type : new int[] {5, 9, 15, 16, 17, 18, 19, 3}) {
      extractors.append(type).append('=').append(new TinkDispatcher(type).createExtractors()[0].getClass().getSimpleName()).append(' ');
    }
    print("TinkDispatcher(type).createExtractors()", extractors.toString().trim());
    print("TinkDispatcher(4).apply(Entries[a, b])", new TinkDispatcher(4).apply(new Entries(new Object[] {"a", "b"})));
    PlayerState player = new PlayerState(Arrays.asList("first", "second"));
    print("TinkDispatcher(20).apply(player)", new TinkDispatcher(20).apply(player));
    // The same player state is read on a new thread. FutureTask.get wraps any exception from apply
    // in an ExecutionException, which attempt prints, so a thread check inside apply shows up on
    // this line.
    java.util.concurrent.FutureTask<Object> otherThread = new java.util.concurrent.FutureTask<>(() -> new TinkDispatcher(20).apply(player));
    new Thread(otherThread).start();
    attempt("TinkDispatcher(20).apply(player) from another thread", otherThread::get);
    AudioRenderer renderer = new AudioRenderer();
    // The chain runs from the sink through its listener and the renderer to capabilitiesListener,
    // so kind 2 reaches the track selector and its settings. The second run, with settings set to
    // null, goes through attempt to show what happens without them.
    renderer.capabilitiesListener = new TrackSelector();
    renderer.capabilitiesListener.settings = "settings";
    SinkCallback capabilities = new SinkCallback();
    capabilities.sink = new AudioOutputSink();
    capabilities.sink.listener = new ChannelHolder();
    capabilities.sink.listener.renderer = renderer;
    new TinkDispatcher(2).invoke(capabilities);
    print("TinkDispatcher(2).invoke(audio capabilities changed)", "track selector settings read");
    renderer.capabilitiesListener.settings = null;
    attempt("TinkDispatcher(2).invoke with no selector settings", () -> { new TinkDispatcher(2).invoke(capabilities); return "read"; });

    // Both key managers are registered before primitives are built from the SIV, CMAC and HMAC
    // keys below.
    DeterministicAeadConfig.register();
    MacConfig.register();
    SivKey sivKey = new SivKey(new SivParameters(64, AesSivParameters.Variant.TINK), new TaggedValue(22, SecretBytes.copyFrom(Random.randBytes(64))), 5);
    CipherPrimitive siv = (CipherPrimitive) new TinkDispatcher(6).constructPrimitive(sivKey);
    byte[] sealed = siv.encryptDeterministically("secret".getBytes(), new byte[0]);
    // Tink's TINK output prefix is five bytes, a version byte followed by the 4-byte key id, so
    // copying the first five bytes prints the prefix that the key's id determines.
    print("TinkDispatcher(6) AES-SIV encrypt/decrypt", sealed.length + " bytes, prefix " + Hex.encode(Arrays.copyOf(sealed, 5))
        + ", back " + new String(siv.decryptDeterministically(sealed, new byte[0])));
    // Kind 12's serialization of the same key is wrapped and handed to the legacy path, which
    // decrypts kind 6's ciphertext. Printing the plaintext shows that the two paths agree on key
    // bytes and prefix.
    WrappedKey legacySiv = new WrappedKey(new TinkDispatcher(12).serializeKey(sivKey));
    CipherPrimitive legacy = (CipherPrimitive) new TinkDispatcher(7).constructPrimitive(legacySiv);
    print("TinkDispatcher(7) legacy AES-SIV decrypts TinkDispatcher(6)'s ciphertext", new String(legacy.decryptDeterministically(sealed, new byte[0])));
    CmacKey cmacKey = new CmacKey(SecretBytes.copyFrom(Hex.decode("603e01f07fb708a8cd9928c3910cfcdb4f14896a908d0f7920f142acd9071d5f")));
    // Prf.compute's second argument is the output length in bytes, and 16 is AES-CMAC's full tag
    // length, so the print shows the whole tag.
    Prf cmac = (Prf) new TinkDispatcher(24).constructPrimitive(cmacKey);
    print("TinkDispatcher(24) AES-CMAC PRF, " + cmac.getClass().getSimpleName() + ", on SP 800-38B",
        Hex.encode(cmac.compute(Hex.decode("6bc1bee22e409f96e93d7e117393172a"), 16)));
    // A 16-byte key where the working CMAC key is 32 bytes, passed through attempt so a rejection
    // prints.
    attempt("TinkDispatcher(24) with a 16-byte key", () -> new TinkDispatcher(24).constructPrimitive(new CmacKey(SecretBytes.copyFrom(new byte[16]))));
    print("TinkDispatcher(25) chunked AES-CMAC", new TinkDispatcher(25).constructPrimitive(cmacKey).getClass().getSimpleName());
    HmacKey hmacKey = new HmacKey(SecretBytes.copyFrom(new byte[32]));
    print("TinkDispatcher(26) HMAC PRF", new TinkDispatcher(26).constructPrimitive(hmacKey).getClass().getSimpleName());
    print("TinkDispatcher(27) chunked HMAC", new TinkDispatcher(27).constructPrimitive(hmacKey).getClass().getSimpleName());
    com.google.crypto.tink.proto.HmacKey hmacProto = com.google.crypto.tink.proto.HmacKey.newBuilder()
        .setParams(com.google.crypto.tink.proto.HmacParams.newBuilder().setHash(com.google.crypto.tink.proto.HashType.SHA256).setTagSize(16))
        .setKeyValue(com.google.crypto.tink.shaded.protobuf.ByteString.copyFrom(new byte[32])).build();
    // The serialization is built by hand: HMAC-SHA256 with a 16-byte tag over a 32-byte key, TINK
    // output prefix and id requirement 9. Kind 0 therefore receives a proto serialization rather
    // than a typed key object.
    WrappedKey legacyHmac = new WrappedKey(KeySerialization.create("type.googleapis.com/google.crypto.tink.HmacKey",
        h_2.of(hmacProto.toByteString()), DataType.SYMMETRIC, PrefixType.TINK, 9));
    print("TinkDispatcher(0) legacy HMAC, TINK prefix", new TinkDispatcher(0).constructPrimitive(legacyHmac).getClass().getSimpleName());
  }

  /** Guava copies: the list multimap and its views, immutable lists, sets, futures. */
  private static void guava() throws Exception {
    // get returns a view. Adding plum through it and then printing size shows whether the
    // multimap's total count follows writes made through the view; three puts plus one add would
    // make 4.
    ListValueMultiMap multimap = new ListValueMultiMap();
    multimap.put("fruit", "apple");
    multimap.put("fruit", "pear");
    multimap.put("veg", "leek");
    List fruit = multimap.get("fruit");
    fruit.add("plum");
    print("ListValueMultiMap put x3, get(fruit).add(plum)", fruit + ", size " + multimap.size);
    // Clearing subList(0, 2) removes apple and pear, and removing leek leaves veg with no values.
    // Printing the backing map shows whether keys whose lists became empty are kept.
    fruit.subList(0, 2).clear();
    multimap.get("veg").remove("leek");
    print("get(fruit).subList(0, 2).clear(), get(veg).remove(leek)", multimap.map + ", size " + multimap.size);
    // The iterator is taken while veg has no values, and the put happens before it is used.
    // attempt prints hasNext's answer or the exception, showing how the view reacts when the list
    // under it is replaced or changed.
    Iterator vegIterator = multimap.get("veg").iterator();
    multimap.put("veg", "kale");
    attempt("an iterator of empty get(veg) after put(veg, kale)", vegIterator::hasNext);
    GroupedLists grouped = new GroupedLists();
    // The view starts over a new empty list with no ancestor. Adding through it and then through
    // its list iterator shows how the backing map and size learn of the first and second values
    // for "k".
    WrappedCollection groupedView = new WrappedCollection(grouped, "k", new ArrayList(), null);
    groupedView.add("x");
    groupedView.listIterator().add("w");
    print("WrappedCollection over GroupedLists: add(x), listIterator().add(w)", grouped.map + ", size " + grouped.size);
    KeyedListMap keyed = new KeyedListMap();
    WrappedCollection keyedView = new WrappedCollection(keyed, "k", new ArrayList(), null);
    // addAll followed by removing the first element through the iterator leaves only b in the
    // view. The map print shows whether the backing map saw both changes.
    keyedView.addAll(Arrays.asList("a", "b"));
    Iterator keyedIterator = keyedView.iterator();
    keyedIterator.next();
    keyedIterator.remove();
    print("WrappedCollection over KeyedListMap: addAll(a, b), iterator remove", keyed.map);
    ObjectArrayBuilder builder = new ObjectArrayBuilder();
    // On Java 8 and later, split("") on "abcdefg" yields seven one-letter strings with no leading
    // empty one. Under List's subList contract, subList(2, 6) is [c, d, e, f], and subList(1, 3)
    // of that is [d, e].
    for (String letter : "abcdefg".split("")) {
      builder.add(letter);
    }
    ObjectArrayList letters = builder.build();
    print("ObjectArrayBuilder add a..g, build().subList(2, 6).subList(1, 3)", letters.subList(2, 6).subList(1, 3));
    // Adding null goes through attempt, which prints the rejection or, if null is accepted, the
    // builder's size.
    attempt("ObjectArrayBuilder.add(null)", () -> { builder.add(null); return builder.size; });
    // The nested sublist has two elements, so index 3 is out of range.
    attempt("ImmutableSubList.get(3) of 2", () -> letters.subList(2, 6).subList(1, 3).get(3));
    // Keys and values alternate in the array, and 2 is the entry count. contains is checked with a
    // plain SimpleEntry, which equals any Map.Entry with the same key and value.
    ImmutableMap map = new ImmutableMap(new Object[] {"one", 1, "two", 2}, 2);
    print("MapEntrySet of {one=1, two=2}", map.entrySet() + ", contains two=2 " + map.entrySet().contains(new AbstractMap.SimpleEntry("two", 2)));
    // An anonymous set backed by a HashSet of 1 to 4, whose iterator supports remove. Under the
    // Set contract, removeAll([2, 3, 9]) leaves {1, 4}; 9 is absent and changes nothing.
    SwitchableSet set = new SwitchableSet(2) {
      final Set items = new HashSet(Arrays.asList(1, 2, 3, 4));
      @Override public Iterator iterator() { return items.iterator(); }
      @Override public int size() { return items.size(); }
    };
    set.removeAll(Arrays.asList(2, 3, 9));
    print("SwitchableSet {1,2,3,4}.removeAll([2,3,9])", set);
    // The null sits at index 1 of three elements, so the check has one element to report.
    attempt("ArrayNullChecks.requireNonNullElements(3, [a, null, c])", () -> { ArrayNullChecks.requireNonNullElements(3, new Object[] {"a", null, "c"}); return "ok"; });
    print("FutureResults.getDoneResult(done future)", FutureResults.getDoneResult(Futures.immediateFuture("done")));
    // A SettableFuture that is never set is still pending, so getDoneResult is asked for a result
    // that does not exist yet; attempt prints what it does.
    attempt("FutureResults.getDoneResult(pending future)", () -> FutureResults.getDoneResult(SettableFuture.create()));
    print("FailureHolder(IOException).cause", new FailureHolder(new java.io.IOException("disk")).cause);
    print("CodecHolder.EMPTY", CodecHolder.EMPTY.present + " " + CodecHolder.EMPTY.storage);
    LockNode future = new LockNode();
    SyncNodeOps ops = new SynchronizedNodeOps();
    // Both calls expect null. Under compare-and-set, the first finds null and stores done, the
    // second finds done and leaves it, and value prints done. The concatenation evaluates left to
    // right, so the calls happen in that order.
    print("SyncNodeOps.casValue(null->done), again(null->other)", ops.casValue(future, null, "done") + ", " + ops.casValue(future, null, "other") + ", value " + future.value);
  }

  /** OkHttp/Okio copies: status lines, methods, the Options trie, TLS specs, body counting. */
  private static void http() throws Exception {
    // The lines cover HTTP/1.1, an ICY response with no reason phrase, HTTP/1.0, and a code that
    // is not three digits. Each goes through attempt, so a parse failure prints.
    for (String line : new String[] {"HTTP/1.1 200 OK", "ICY 200", "HTTP/1.0 404 Not Found", "HTTP/1.1 2x0 OK"}) {
      attempt("StatusLineParser.parseStatusLine(" + line + ")", () -> StatusLineParser.parseStatusLine(line));
    }
    print("HttpMethods.hasRequestBody(POST), (GET)", HttpMethods.hasRequestBody("POST") + ", " + HttpMethods.hasRequestBody("GET"));
    // The keys are given sorted, and HEAD is a prefix of HEADER. The indexes list maps each key to
    // its position, and all three keys, from 0 up to 3, are written under a node at offset 0. The
    // buffer is then read back as ints until it is exhausted.
    List keys = Arrays.asList(new TrieKey("GET".getBytes()), new TrieKey("HEAD".getBytes()), new TrieKey("HEADER".getBytes()));
    TrieBuffer trie = new TrieBuffer();
    BinaryTrieWriter.writeTrieNode(0, trie, 0, new ArrayList(keys), 0, 3, new ArrayList(Arrays.asList(0, 1, 2)));
    StringBuilder ints = new StringBuilder();
    while (!trie.buffer.exhausted()) {
      ints.append(trie.buffer.readInt()).append(' ');
    }
    print("BinaryTrieWriter.writeTrieNode([GET, HEAD, HEADER])", ints.toString().trim());
    // Each configureSecureSocket call gets a new, unconnected socket from the default SSLContext,
    // while the selector keeps its own position between calls.
    SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
    // The first spec asks only for a protocol name that no JSSE socket supports, the second for
    // TLSv1.3 with one cipher suite, and the third for TLSv1.2. The enabled protocols and suites
    // printed after each call show which spec was applied.
    List specs = Arrays.asList(
        new ConnectionSpec(true, true, null, new String[] {"TLSv1.9"}),
        new ConnectionSpec(true, true, new String[] {"TLS_AES_128_GCM_SHA256"}, new String[] {"TLSv1.3"}),
        new ConnectionSpec(true, true, null, new String[] {"TLSv1.2"}));
    ConnectionSpecSelector selector = new ConnectionSpecSelector(specs);
    print("ConnectionSpecSelector.configureSecureSocket", selector.configureSecureSocket(socket) + " -> socket " + Arrays.toString(socket.getEnabledProtocols()) + " " + Arrays.toString(socket.getEnabledCipherSuites()));
    // With the selector in fallback mode, the second call's isMissingTlsFallback shows whether any
    // later spec still fits. The third call goes through attempt to show what happens when it is
    // asked once more.
    selector.isFallback = true;
    SSLSocket retry = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
    print("configureSecureSocket(new socket) as a fallback", selector.configureSecureSocket(retry) + " -> socket " + Arrays.toString(retry.getEnabledProtocols()) + ", more specs fit " + selector.isMissingTlsFallback);
    attempt("configureSecureSocket(new socket) a third time", () -> selector.configureSecureSocket((SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket()));
    HttpCall call = new HttpCall();
    // Each event the exchange reports is printed as it happens, and the codec's cancel action
    // prints too, so the event order is visible among the result lines.
    call.eventListener = new EventListener() {
      @Override public void canceled(HttpCall c) { System.out.println("  event: canceled"); }
      @Override public void requestBodyEnd(HttpCall c, long bytes) { System.out.println("  event: requestBodyEnd " + bytes); }
      @Override public void requestFailed(HttpCall c, java.io.IOException e) { System.out.println("  event: requestFailed " + e); }
      @Override public void responseBodyStart(HttpCall c) { System.out.println("  event: responseBodyStart"); }
      @Override public void responseBodyEnd(HttpCall c, long bytes) { System.out.println("  event: responseBodyEnd " + bytes); }
    };
    Exchange exchange = new Exchange(call, call.eventListener, () -> System.out.println("  codec: cancel"));
    TrieBuffer sent = new TrieBuffer();
    // The sink's limit is 5. Writing exactly 5 bytes and then closing is the normal case; the
    // second sink is given 6 bytes through attempt.
    RequestBodySink sink = new RequestBodySink(exchange, sent, 5);
    sink.write(text("hello"), 5);
    sink.close();
    print("RequestBodySink(limit 5).write(hello), close()", sent.buffer.readUtf8() + ", " + sink.bytesSent + " bytes");
    attempt("RequestBodySink(limit 5).write(6 bytes)", () -> { new RequestBodySink(exchange, new TrieBuffer(), 5).write(text("hello!"), 6); return "written"; });
    // The first read takes all ten bytes and the second finds none left. A source limited to 4
    // over the same ten bytes runs through attempt.
    ResponseBodySource source = new ResponseBodySource(exchange, text("0123456789"), 10);
    TrieBuffer received = new TrieBuffer();
    print("ResponseBodySource(10 bytes).read", source.read(received, 8192) + " bytes, then " + source.read(received, 8192));
    attempt("ResponseBodySource(limit 4).read(10 bytes)", () -> new ResponseBodySource(exchange, text("0123456789"), 4).read(new TrieBuffer(), 8192));
    // The call gets the exchange and a connection whose socket was never connected. timedOut then
    // runs twice through separate CallTimeout objects, so the second meets a call the first
    // already handled; the print reads the cancel flag and isClosed.
    call.exchange = exchange;
    call.connection = new HttpConnection();
    call.connection.socket = new java.net.Socket();
    new CallTimeout(call).timedOut();
    new CallTimeout(call).timedOut();
    print("CallTimeout.timedOut() twice", "canceled " + call.canceled + ", socket closed " + call.connection.socket.isClosed());
    print("CallReference(call, trace)", new CallReference(call, "trace").get() == call);
    // The exception is built on one failure and then has its last exception replaced by another,
    // so first and last print differently.
    RouteException route = new RouteException(new java.net.ConnectException("refused"));
    route.lastException = new java.net.SocketTimeoutException("timeout");
    print("RouteException first/last", route.firstException + " / " + route.lastException);
    // The mapping array is indexed by each Proxy.Type's ordinal.
    print("ProxyTypeMapping DIRECT, HTTP, SOCKS", ProxyTypeMapping.$SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()] + ", "
        + ProxyTypeMapping.$SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()] + ", " + ProxyTypeMapping.$SwitchMap$java$net$Proxy$Type[Proxy.Type.SOCKS.ordinal()]);
  }

  /**
   * After writing, the wrapper's size is set from the inner buffer's size, so the two agree before
   * the buffer reaches a sink or source.
   */
  private static TrieBuffer text(String text) {
    TrieBuffer buffer = new TrieBuffer();
    buffer.buffer.writeUtf8(text);
    buffer.size = buffer.buffer.size();
    return buffer;
  }

  interface Call {
    Object run() throws Exception;
  }

  /** Prints what the call returned, or the exception it threw. */
  static void attempt(String call, Call body) {
    // Catches Throwable, so Errors, and checked exceptions rethrown without wrapping, print as
    // "threw …" too.
    try {
      print(call, body.run());
    } catch (Throwable e) {
      print(call, "threw " + e);
    }
  }

  /** CameraX pieces: display sizing with its quirks, quirks, dynamic ranges, the flash-stop check, texture matrix, keys. */
  private static void camera() throws Exception {
    android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
    // Prints the quirk registry for the build model currently in force. Later, setModel plus
    // registry.changed() switch models, and a new DisplayInfoCache is made after each switch so
    // the new quirks are read.
    print("quirks of " + android.os.Build.MODEL, app.registry.ComponentRegistry.getInstance());
    app.camera.DisplayInfoCache displays = app.camera.DisplayInfoCache.factory.getDisplayInfo(context);
    print("preview size on the 320x470 display", displays.getCachedSize());
    // changeDisplay posts the display change to the main looper; the idle delivers it before the
    // same cache is asked for its size again.
    org.robolectric.shadows.ShadowDisplayManager.changeDisplay(0, "w200dp-h300dp-mdpi");
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    print("preview size on a 200x300 display", displays.getCachedSize());
    org.robolectric.shadows.ShadowBuild.setModel("CX-SMALL-DISPLAY");
    dispatch.DispatchHub.shared.registry.changed();
    print("preview size on a 200x300 display with SmallDisplaySizeQuirk", new app.camera.DisplayInfoCache(context).getCachedSize());
    // A second, larger display is added and the looper idled. getDisplay(false) is then compared
    // by id with the display just added.
    int big = org.robolectric.shadows.ShadowDisplayManager.addDisplay("w1080dp-h2400dp-mdpi");
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    print("preview size with a 1080x2400 display added", displays.getCachedSize());
    print("largest display", displays.getDisplay(false).getDisplayId() == big ? "the 1080x2400 one" : "another");
    org.robolectric.shadows.ShadowBuild.setModel("CX-EXTRA-CROPPING");
    dispatch.DispatchHub.shared.registry.changed();
    print("preview size with ExtraCroppingQuirk", new app.camera.DisplayInfoCache(context).getCachedSize());
    print("config holder, store", displays.factory.createConfigHolder().getClass().getSimpleName() + ", " + displays.factory.getConfigStore().options);

    // The query is HDR with an unspecified encoding and depth 0. The first set holds an HLG 10-bit
    // range and the second only SDR 8-bit, so the two calls differ in whether any HDR range is
    // present.
    androidx.camera.core.DynamicRange hdr = new androidx.camera.core.DynamicRange(androidx.camera.core.DynamicRange.ENCODING_HDR_UNSPECIFIED, 0);
    androidx.camera.core.DynamicRange hlg10 = new androidx.camera.core.DynamicRange(androidx.camera.core.DynamicRange.ENCODING_HLG, 10);
    androidx.camera.core.DynamicRange sdr8 = new androidx.camera.core.DynamicRange(androidx.camera.core.DynamicRange.ENCODING_SDR, 8);
    print("HDR (any depth) among {SDR 8-bit, HLG 10-bit}", app.core.RangeUtils.containsMatchingRange(hdr, java.util.Set.of(sdr8, hlg10)));
    print("HDR (any depth) among {SDR 8-bit}", app.core.RangeUtils.containsMatchingRange(hdr, java.util.Set.of(sdr8)));
    print("HLG 10-bit among {HLG 10-bit}", app.core.RangeUtils.containsMatchingRange(hlg10, java.util.Set.of(hlg10)));

    // DynamicRangeProfiles takes its elements in triplets: a profile, a bitmask of profiles it can
    // run alongside, and a latency flag. This array is therefore one HLG10 entry.
    android.hardware.camera2.params.DynamicRangeProfiles profiles = new android.hardware.camera2.params.DynamicRangeProfiles(new long[] {
        android.hardware.camera2.params.DynamicRangeProfiles.HLG10, android.hardware.camera2.params.DynamicRangeProfiles.HLG10, 0});
    print("dynamic ranges of a camera reporting HLG10", app.core.DynamicRangeUtils.toDynamicRanges(new app.camera.tasks.CameraProperties(
        java.util.Map.of(android.hardware.camera2.CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles))).getDelegate());
    // An empty characteristics map gives a camera that reports no dynamic range profiles at all.
    print("dynamic ranges of a camera reporting none", app.core.DynamicRangeUtils.toDynamicRanges(new app.camera.tasks.CameraProperties(java.util.Map.of())).getDelegate());
    // A single still-capture request with auto flash. It is checked under the default model and
    // again after the model changes to CX-FLASH-STOP and the registry is told.
    java.util.ArrayList<app.capture.CaptureRequestEntry> flashCapture = new java.util.ArrayList<>(java.util.List.of(
        new app.capture.CaptureRequestEntry(new app.capture.FlashStateInfo(android.hardware.camera2.CameraDevice.TEMPLATE_STILL_CAPTURE),
            java.util.Map.of(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH))));
    print("flash still capture needs the repeating request stopped on " + android.os.Build.MODEL, app.core.FlashStopChecks.needsFlashStopWorkaround(flashCapture));
    org.robolectric.shadows.ShadowBuild.setModel("CX-FLASH-STOP");
    dispatch.DispatchHub.shared.registry.changed();
    print("flash still capture needs the repeating request stopped on " + android.os.Build.MODEL, app.core.FlashStopChecks.needsFlashStopWorkaround(flashCapture));

    float[] matrix = new float[16];
    // The point has w = 1, so multiplyMV applies the matrix's translation part as well; that is
    // what lets a rotation about the texture centre move the point as a centred rotation would.
    float[] point = {0.3f, 0.2f, 0f, 1f};
    float[] moved = new float[4];
    android.opengl.Matrix.setIdentityM(matrix, 0);
    app.core.TextureMatrixUtils.rotateAroundCenter(matrix, 90f);
    android.opengl.Matrix.multiplyMV(moved, 0, matrix, 0, point, 0);
    print("(0.3, 0.2) rotated 90 degrees about the texture centre", String.format("(%.1f, %.1f)", moved[0], moved[1]));
    android.opengl.Matrix.setIdentityM(matrix, 0);
    app.core.TextureMatrixUtils.flipVertical(matrix);
    android.opengl.Matrix.multiplyMV(moved, 0, matrix, 0, point, 0);
    print("(0.3, 0.2) flipped vertically", String.format("(%.1f, %.1f)", moved[0], moved[1]));

    // Keys built from the same number and camera id are compared, and a key for camera "1" covers
    // the unequal case.
    camera.CameraKey key = new camera.CameraKey(7, androidx.camera.core.CameraIdentifier.create("0"));
    print(key + " equals one of the same owner hash and camera", key.equals(new camera.CameraKey(7, androidx.camera.core.CameraIdentifier.create("0"))));
    print("a key of another camera", key.equals(new camera.CameraKey(7, androidx.camera.core.CameraIdentifier.create("1"))));
    androidx.camera.core.CameraXConfig config = new androidx.camera.core.CameraXConfig();
    print("CameraXConfigProvider gives its config", new camera.CameraXConfigProvider(config).getCameraXConfig() == config);
    print("TorchMode(1) equals TorchMode(1)", new app.camera.TorchMode(1).equals(new app.camera.TorchMode(1)) + " " + new app.camera.TorchMode(1));
    // Restores the build fields and tells the registry, so later groups run with the default
    // model's quirks.
    org.robolectric.shadows.ShadowBuild.reset();
    dispatch.DispatchHub.shared.registry.changed();

    app.camera.CameraSessionController sessions = new app.camera.CameraSessionController();
    // Each continuation is resumed with Unit, and printing() prints the value that each one passes
    // on to its completion.
    new app.camera.ApplyWithSessionContinuation(sessions, printing("ApplyWithSessionContinuation resumed: applied")).resumeWith(kotlin.Unit.INSTANCE);
    new app.camera.RunWithSessionContinuation(sessions, printing("RunWithSessionContinuation resumed: requests applied")).resumeWith(kotlin.Unit.INSTANCE);
    new app.camera.AwaitSessionContinuation(sessions, printing("AwaitSessionContinuation resumed: session")).resumeWith(kotlin.Unit.INSTANCE);
    new app.camera.RunWithTimeoutContinuation(sessions, printing("RunWithTimeoutContinuation resumed while that session is held: got one")).resumeWith(kotlin.Unit.INSTANCE);
    app.camera.CameraStateMonitor monitor = new app.camera.CameraStateMonitor();
    monitor.getState().setValue(new app.camera.tasks.CameraStateClosing(new app.camera.metadata.CameraError(13)));
    new app.camera.AwaitStateContinuation(monitor, printing("AwaitStateContinuation resumed: state")).resumeWith(kotlin.Unit.INSTANCE);
    app.camera.SurfaceRequester surfaceRequest = new app.camera.SurfaceRequester();
    // Resumed once before the surface request has a surface, then again after the surface has been
    // completed.
    new app.camera.AwaitSurfaceContinuation(surfaceRequest, printing("AwaitSurfaceContinuation resumed, no surface yet")).resumeWith(kotlin.Unit.INSTANCE);
    surfaceRequest.getSurface().complete("Surface(preview)");
    new app.camera.AwaitSurfaceContinuation(surfaceRequest, printing("AwaitSurfaceContinuation resumed")).resumeWith(kotlin.Unit.INSTANCE);

    kotlin.jvm.internal.Ref.ObjectRef<Object> opening = new kotlin.jvm.internal.Ref.ObjectRef<>();
    opening.element = "camera 0";
    // opening.element is read after invoke returns, showing whether kind 0 cleared or replaced it.
    print("CameraOpenSuspendLambda 0 (open cancelled)", new app.camera.tasks.CameraOpenSuspendLambda(opening, null, 0).invoke(printing("")) + ", opening " + opening.element);
    app.camera.tasks.CameraSession session = new app.camera.tasks.CameraSession();
    // Counting the opened signal down first lets kind 1 find the camera already open.
    session.getOpenedSignal().countDown();
    print("CameraOpenSuspendLambda 1 (camera opened)", new app.camera.tasks.CameraOpenSuspendLambda(session, null, 1).invoke(printing("")));
    print("CameraOpenSuspendLambda 2 (a call)", new app.camera.tasks.CameraOpenSuspendLambda((kotlin.jvm.functions.Function0<Object>) () -> "called", null, 2).invoke(printing("")));
    capture.ChannelError captureCallbacks = new capture.ChannelError(new android.hardware.camera2.CameraCaptureSession.CaptureCallback() {
      @Override public void onCaptureStarted(android.hardware.camera2.CameraCaptureSession s, android.hardware.camera2.CaptureRequest r, long timestamp, long frame) {
        print("CaptureCallbackRunnable 0: onCaptureStarted", "timestamp " + timestamp + ", frame " + frame);
      }
      @Override public void onReadoutStarted(android.hardware.camera2.CameraCaptureSession s, android.hardware.camera2.CaptureRequest r, long timestamp, long frame) {
        print("CaptureCallbackRunnable 1: onReadoutStarted", "timestamp " + timestamp + ", frame " + frame);
      }
    });
    // The same callbacks get kind 0 with timestamp 1000 and frame 5, then kind 1 with 2000 and
    // frame 6, so each line shows which callback each kind calls.
    new app.camera.CaptureCallbackRunnable(captureCallbacks, null, null, 1000L, 5L, 0).run();
    new app.camera.CaptureCallbackRunnable(captureCallbacks, null, null, 2000L, 6L, 1).run();
    app.dispatch3.RequestCallback requests = new app.dispatch3.RequestCallback() {
      @Override public void onRequestStarted(int id) { print("CompletionRunnable 0: request started", id); }
      @Override public void onRequestCompleted(int id) { print("CompletionRunnable 1: request completed", id); }
    };
    new app.camera.CompletionRunnable(requests, new app.camera.CaptureIds(), new capture.CaptureJob(7), 0).run();
    new app.camera.CompletionRunnable(requests, new app.camera.CaptureIds(), new capture.CaptureJob(7), 1).run();
    print("UseCaseMissing", new app.usecase.UseCaseMissing("Preview, VideoCapture", new feature.Feature("HDR")));
    print("ConfiguredOutput", new camera.pipeline.ConfiguredOutput(3, new app.dispatch3.SurfaceHandle(), new app.graph.RequestGraph()));
    android.hardware.camera2.CameraManager cameras = context.getSystemService(android.hardware.camera2.CameraManager.class);
    // Adds camera "0" to the shadow CameraManager, where it stays for later groups. openCamera
    // calls back on the main-looper Handler, so the idle is what runs onOpened and fills device.
    shadowOf(cameras).addCamera("0", org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics());
    java.util.concurrent.atomic.AtomicReference<android.hardware.camera2.CameraDevice> device = new java.util.concurrent.atomic.AtomicReference<>();
    cameras.openCamera("0", new android.hardware.camera2.CameraDevice.StateCallback() {
      @Override public void onOpened(android.hardware.camera2.CameraDevice camera) { device.set(camera); }
      @Override public void onDisconnected(android.hardware.camera2.CameraDevice camera) {}
      @Override public void onError(android.hardware.camera2.CameraDevice camera, int error) {}
    }, new android.os.Handler(android.os.Looper.getMainLooper()));
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    android.hardware.camera2.CaptureRequest.Builder request = device.get().createCaptureRequest(android.hardware.camera2.CameraDevice.TEMPLATE_PREVIEW);
    // A LinkedHashMap keeps insertion order and lets a plain string sit among the keys.
    // JPEG_QUALITY takes a Byte because CaptureRequest.JPEG_QUALITY is a Key<Byte>. The print
    // reads the two real keys back from the builder.
    java.util.Map<Object, Object> values = new java.util.LinkedHashMap<>();
    values.put(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE, android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE_ON);
    values.put("not a key", 1);
    values.put(android.hardware.camera2.CaptureRequest.JPEG_QUALITY, (byte) 90);
    app.pigeon.CaptureRequestUtils.setCaptureValues(request, values);
    print("CaptureRequestUtils: AE mode, JPEG quality set", request.get(android.hardware.camera2.CaptureRequest.CONTROL_AE_MODE) + ", " + request.get(android.hardware.camera2.CaptureRequest.JPEG_QUALITY));
    // The one-element array lets the anonymous control change the flash mode from inside its
    // lambdas. It starts at TORCH, so getState reports 1 until a Pending returned by d runs with
    // another mode.
    int[] flashMode = {android.hardware.camera2.CaptureRequest.FLASH_MODE_TORCH};
    app.camera.d2_2 torch = new app.camera.d2_2() {
      @Override public app.camera.d2_2.Pending d(int mode) {
        return () -> {
          flashMode[0] = mode;
          print("torch control: flash mode", mode);
        };
      }

      @Override public app.camera.d2_2.State getState() {
        return () -> flashMode[0] == android.hardware.camera2.CaptureRequest.FLASH_MODE_TORCH ? 1 : 0;
      }
    };
    app.listeners.CaptureCallbacks sink = new app.listeners.CaptureCallbacks();
    // With the Unconfined dispatcher, launched work starts on the calling thread. runBlocking
    // waits until processRequests returns, and the pending captures are counted afterwards.
    camera.pipeline.CaptureRequestProcessor torchCorrection = new camera.pipeline.CaptureRequestProcessor(new app.camera.SessionConfig(true), sink,
        new app.camera.CaptureThreads(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getUnconfined())), torch);
    print("torch-closed-after-capture quirk on " + android.os.Build.MODEL, camera.pipeline.CaptureRequestProcessor.Companion.getHasTorchQuirk());
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
        torchCorrection.processRequests(java.util.List.of(new app.dispatch3.CaptureConfig(-1)), 1, new app.dispatch3.OutputConfig(), 0, 0, 0, continuation));
    print("still capture with the torch on: submitted", sink.getSubmitted() + ", waiting for " + sink.getPending().size() + " capture");
    // Completing each pending capture lets any work waiting on them run; the flash mode is printed
    // after that.
    sink.getPending().forEach(capture -> capture.complete("captured"));
    print("captured; torch flash mode now", flashMode[0]);
    java.util.concurrent.atomic.AtomicInteger fired = new java.util.concurrent.atomic.AtomicInteger();
    // Extends Lambda and implements both Action and Function0, so one object fits whichever of
    // these types TaskLauncher takes. Every invocation is counted.
    class Listener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements app.api.Action, kotlin.jvm.functions.Function0<kotlin.Unit> {
      Listener() {
        super(0);
      }

      @Override public kotlin.Unit invoke() {
        fired.incrementAndGet();
        return kotlin.Unit.INSTANCE;
      }
    }
    app.scheduler.TaskLauncher launcher = new app.scheduler.TaskLauncher(new Listener());
    // Two restarts within the 200 ms delay, then a 500 ms wait. One listener call means the second
    // restart replaced the first; two means both fired.
    launcher.restart(200);
    launcher.restart(200);
    Thread.sleep(500);
    print("TaskLauncher restarted twice within its 200 ms delay: listener calls", fired.get());
  }

  /** A completion that prints the value it is resumed with. */
  static continuation.BaseContinuation printing(String call) {
    // The wrapped continuation ignores its result. Printing happens in continueWith, which prints
    // the value it receives and returns it unchanged.
    return new continuation.BaseContinuation(new kotlin.coroutines.Continuation<Object>() {
      @Override public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
      @Override public void resumeWith(Object result) {}
    }) {
      @Override public Object continueWith(Object result) {
        print(call, result);
        return result;
      }
    };
  }

  /**
   * TaskRunner's kinds whose creators are the camera, contacts and analytics libraries, and
   * Flutter result helpers (kind 2 is the printing plugin's rasteriser, 9 and 10 the compressor plugin's,
   * 12-15 the webview plugin's, run from the start; 7, OK Tracer's report, runs in push-sdk).
   */
  private static void taskRunner() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    java.util.Map<String, Object> files = new java.util.HashMap<>();
    // The file store records each file's byte length by name and replies with the name. The reply
    // prints the map together with the name, so the line shows the write came before the reply.
    new dispatch.TaskRunner(new dispatch.FileStore() {
      @Override public void writeFile(String name, byte[] bytes) { files.put(name, bytes.length); }
      @Override public void respond(io.flutter.plugin.common.BasicMessageChannel.Reply<Object> reply, String name) { reply.reply(name); }
    }, (io.flutter.plugin.common.BasicMessageChannel.Reply<Object>) name -> print("TaskRunner(0) file written, replied", files + " " + name),
        "notes.txt", new byte[] {1, 2, 3}, 0).run();
    android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
    io.flutter.plugin.common.MethodChannel.Result result = new io.flutter.plugin.common.MethodChannel.Result() {
      @Override public void success(Object value) { print("  result success", value); }
      @Override public void error(String code, String message, Object details) { print("  result error", code + " " + message); }
      @Override public void notImplemented() {}
    };
    // Kind 1 runs with a contact URI, and the started activity's Intent is read back from the
    // shadow.
    new dispatch.TaskRunner(activity, android.net.Uri.parse("content://contacts/people/1"),
        (dispatch.ResultSink) (answer, value) -> answer.success(value), result, 1).run();
    print("TaskRunner(1) view started", shadowOf(activity).getNextStartedActivity());
    // The registry lambda prints its config, whose toString gives a readable name; the executor
    // runs inline.
    new dispatch.TaskRunner((session.CameraCallbackRegistry) (config, executor, channel) -> print("TaskRunner(3) registered", config + " with its executor"),
        (session.CameraSessionConfig) new session.CameraSessionConfig() { public String toString() { return "session config"; } },
        (java.util.concurrent.Executor) Runnable::run, null, 3).run();
    new dispatch.TaskRunner(new io.appmetrica.analytics.impl.I0(), "id", "message", "stack", 4).run();
    new dispatch.TaskRunner(new io.appmetrica.analytics.impl.O0(), "id", "message", new io.appmetrica.analytics.plugins.PluginErrorDetails(), 5).run();
    print("TaskRunner(4, 5) plugin errors reported to AppMetrica's log", "done");
    // The picker request answers 9, and the method call carries an existing URI. The started
    // intent's ringtone type, existing URI and request code show where each value was taken from.
    dispatch.PickerRequest picker = () -> 9;
    io.flutter.plugin.common.MethodCall existing = new io.flutter.plugin.common.MethodCall("pick", java.util.Map.of("existingUri", "content://media/1"));
    new dispatch.TaskRunner(activity, picker, "Alarm", existing, 6).run();
    ShadowActivity.IntentForResult ringtone = shadowOf(activity).getNextStartedActivityForResult();
    print("TaskRunner(6) ringtone picker", ringtone.intent.getAction() + " type " + ringtone.intent.getIntExtra(android.media.RingtoneManager.EXTRA_RINGTONE_TYPE, -1)
        + " existing " + ringtone.intent.getParcelableExtra(android.media.RingtoneManager.EXTRA_RINGTONE_EXISTING_URI) + " request " + ringtone.requestCode);
    // Kind 8 sends an error straight to the result, while kind 11 goes through a result wrapper
    // first.
    new dispatch.TaskRunner(result, "CODE", "message", null, 8).run();
    new dispatch.TaskRunner(new results.MethodResultWrapper(result), "WRAPPED", "message", null, 11).run();
    capture.ChannelError wrapper = new capture.ChannelError(new android.hardware.camera2.CameraCaptureSession.CaptureCallback() {
      @Override public void onCaptureCompleted(android.hardware.camera2.CameraCaptureSession session, android.hardware.camera2.CaptureRequest request, android.hardware.camera2.TotalCaptureResult result) {
        print("TaskRunner(16) capture completed", result.getClass().getSimpleName());
      }
      @Override public void onCaptureFailed(android.hardware.camera2.CameraCaptureSession session, android.hardware.camera2.CaptureRequest request, android.hardware.camera2.CaptureFailure failure) {
        print("TaskRunner(else) capture failed", failure.getClass().getSimpleName());
      }
    });
    // Shadow.newInstanceOf supplies instances of framework classes that apps cannot construct
    // directly, which the capture callbacks need as arguments.
    android.hardware.camera2.CameraCaptureSession session = org.robolectric.shadow.api.Shadow.newInstanceOf(android.hardware.camera2.impl.CameraCaptureSessionImpl.class);
    android.hardware.camera2.CaptureRequest captureRequest = org.robolectric.shadow.api.Shadow.newInstanceOf(android.hardware.camera2.CaptureRequest.class);
    new dispatch.TaskRunner(wrapper, session, captureRequest, org.robolectric.shadow.api.Shadow.newInstanceOf(android.hardware.camera2.TotalCaptureResult.class), 16).run();
    new dispatch.TaskRunner(wrapper, session, captureRequest, org.robolectric.shadow.api.Shadow.newInstanceOf(android.hardware.camera2.CaptureFailure.class), 17).run();
  }

  private static io.flutter.plugin.common.MethodChannel.Result printingResult(String call) {
    return new io.flutter.plugin.common.MethodChannel.Result() {
      @Override public void success(Object value) { print(call + " success", value); }
      @Override public void error(String code, String message, Object details) { print(call + " error", code + " \"" + message + "\""); }
      @Override public void notImplemented() { print(call, "not implemented"); }
    };
  }

  /** dispatch.ConfigModule's kinds whose creators are library code (contacts kinds run from the start). */
  private static void configModule() throws Exception {
    android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
    dispatch.StartRequest start = new dispatch.StartRequest();
    start.requestCode = 7;
    // ACTION_PICK is started with request code 7 on a real activity, and the shadow's next
    // started-for-result entry gives the code that was actually used.
    new dispatch.ConfigModule(activity, new Intent(Intent.ACTION_PICK), start, 0).run();
    print("ConfigModule(0) picker started for result", shadowOf(activity).getNextStartedActivityForResult().requestCode);
    launch.PermissionRequest permission = new launch.PermissionRequest();
    permission.requestCode = 8;
    // One contacts permission is requested with code 8, and the shadow records the last permission
    // request.
    new dispatch.ConfigModule(activity, new String[] {"android.permission.READ_CONTACTS"}, permission, 5).run();
    print("ConfigModule(5) permissions requested", shadowOf(activity).getLastRequestedPermission().requestCode);
    video.RecorderSurfaceTask task = new video.RecorderSurfaceTask();
    task.recorder = new video.RecorderSurfaceTask.Recorder();
    // The recorder's encoder session and its executors all run inline, so kind 2 has finished
    // before the state and mime type are printed.
    task.recorder.encoderSession = new support.EncoderSession(null, Runnable::run, Runnable::run);
    task.recorder.sequentialExecutor = Runnable::run;
    task.recorder.executor = Runnable::run;
    task.recorder.mediaSettingsSource = new video.MediaSettings();
    camera.SurfaceRequestInfo request = new camera.SurfaceRequestInfo();
    request.servicedFuture = new java.util.concurrent.CompletableFuture<>();
    new dispatch.ConfigModule(task, request, cameracore.InputTimebase.UPTIME, 2).run();
    print("ConfigModule(2) new encoder session", task.recorder.encoderSession.state + " " + task.recorder.videoConfig.mimeType);
    cameracore.SessionConfigBuilder builder = new cameracore.SessionConfigBuilder();
    video.SurfaceUpdateListener surfaceListener = new video.SurfaceUpdateListener() {};
    // The listener is in the repeating config's list, so the print shows whether kind 3 removed it
    // and whether it set the cancelled flag.
    builder.repeatingConfig.listeners.add(surfaceListener);
    java.util.concurrent.atomic.AtomicBoolean cancelled = new java.util.concurrent.atomic.AtomicBoolean();
    new dispatch.ConfigModule(cancelled, builder, surfaceListener, 3).run();
    print("ConfigModule(3) capture callback removed", cancelled.get() + " " + builder.repeatingConfig.listeners);
    new dispatch.ConfigModule((codec.EncoderCallback) error -> print("ConfigModule(13) encode error", error.getMessage()), 0, "codec failed", null).run();
    codec.StateObservable observable = new codec.StateObservable();
    observable.state = "ACTIVE";
    // The observable's state is ACTIVE and the executor runs inline, so the observer prints during
    // run.
    new dispatch.ConfigModule(observable, (cameracore.StateObserver) state -> print("ConfigModule(15) observer gets", state), (java.util.concurrent.Executor) Runnable::run, 15).run();
    // The emoji loader gets a one-thread ThreadPoolExecutor, and its failure callback prints the
    // error message if a load fails.
    new dispatch.ConfigModule(new emoji.EmojiLoaderTask(RuntimeEnvironment.getApplication()),
        (core.LoadCallback) error -> print("ConfigModule(26) emoji font load failed", error.getMessage()),
        new java.util.concurrent.ThreadPoolExecutor(1, 1, 0, java.util.concurrent.TimeUnit.SECONDS, new java.util.concurrent.LinkedBlockingQueue<>()), 26).run();
    new dispatch.ConfigModule(printingResult("ConfigModule(22) handler failure"), new io.flutter.plugin.common.MethodCall("crud.get", null), new IllegalStateException("no id"), 22).run();
    // A LinkedHashMap, because Map.of rejects null values and the phone entry is null. The name
    // contains angle brackets, so the JSON reply shows how they are written.
    Map<String, Object> values = new java.util.LinkedHashMap<>();
    values.put("name", "Anna <a>");
    values.put("phone", null);
    new dispatch.ConfigModule(printingResult("ConfigModule(23) JSON reply"), new encode.JsonResultHandler(), values, 23).run();
    new dispatch.ConfigModule(printingResult("ConfigModule(24) reply"), "CODE", "message", 24).run();
    pages.PageController controller = new pages.PageController();
    controller.adapter = new pages.PageController.Adapter();
    pages.PageSelector selector = new pages.PageSelector();
    selector.host = new pages.PageSelector.Host();
    selector.host.controller = controller;
    // Kind 99 is not a listed kind, so this runs the default branch with an item that saves
    // "scroll 120" at position 2. The controller's current key and stored items show where the
    // state went.
    new dispatch.ConfigModule(selector, "https://example.org/2", new pages.PageItem() {
      @Override public Object saveState() { return "scroll 120"; }
      @Override public int position() { return 2; }
    }, 99).run();
    print("ConfigModule(else) page state saved", controller.currentKey + " " + controller.adapter.cache.stateStore.items);
    // The id-sync classes report through the log, so the request is read back from the last
    // message under that tag.
    new dispatch.ConfigModule(new io.appmetrica.analytics.idsync.impl.J(), new io.appmetrica.analytics.idsync.impl.q_2(), new io.appmetrica.analytics.idsync.impl.G(), 25).run();
    print("ConfigModule(25) AppMetrica id sync request", lastLog("AppMetrica"));
  }

  /** app.dispatch3.DispatchRunnable's kinds whose creators are library code (kind 8 runs from the start). */
  private static void dispatchRunnable() throws Exception {
    // Kind 7 hands an error message straight to the printing result.
    new app.dispatch3.DispatchRunnable(7, printingResult("DispatchRunnable(7) contacts error"), "Failed to handle crud.get: boom").run();
    x3.RtspClient client = new x3.RtspClient();
    client.c = "ExoPlayer";
    client.h = android.net.Uri.parse("rtsp://127.0.0.1/stream");
    // The client prints its outgoing lines as they are sent. The sender built with the client is
    // also stored on it before the first request is written.
    client.i = lines -> print("  RTSP client sends", lines);
    ac.g_2 sender = new ac.g_2(1, null, client);
    client.g = sender;
    sender.w(sender.o(4, null, Map.of(), client.h));
    u0.i_2 listener = new u0.i_2(0, null, client);
    // Each RTSP message is a list of lines: the start line, the headers, a blank line that ends
    // the headers, then any body. CSeq 1 answers OPTIONS, CSeq 2 carries an SDP body, and CSeq 9
    // is a request from the server.
    new app.dispatch3.DispatchRunnable(21, listener, dd.ImmutableList.o(List.of("RTSP/1.0 200 OK", "CSeq: 1", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "", ""))).run();
    print("DispatchRunnable(21) OPTIONS answered, DESCRIBE pending", client.f.size());
    new app.dispatch3.DispatchRunnable(21, listener, dd.ImmutableList.o(List.of("RTSP/1.0 200 OK", "CSeq: 2", "Content-Type: application/sdp", "", "v=0", "s=Stream"))).run();
    print("DispatchRunnable(21) DESCRIBE response", listener.describeResponse.c);
    new app.dispatch3.DispatchRunnable(21, listener, dd.ImmutableList.o(List.of("GET_PARAMETER rtsp://127.0.0.1/stream RTSP/1.0", "CSeq: 9", "", ""))).run();
    print("DispatchRunnable(21) server request answered, next CSeq", sender.b);
    java.io.ByteArrayOutputStream socket = new java.io.ByteArrayOutputStream();
    // The channel writes into a ByteArrayOutputStream, so the framed bytes can be printed as text.
    new app.dispatch3.DispatchRunnable(new x3.RtspMessageChannelSender(socket), "OPTIONS".getBytes(), List.of()).run();
    print("DispatchRunnable(22) frame written", socket.toString());
    s3.MediaPlaylistBundle bundle = new s3.MediaPlaylistBundle();
    bundle.i = true;
    new app.dispatch3.DispatchRunnable(13, bundle, android.net.Uri.parse("https://example.org/live.m3u8")).run();
    print("DispatchRunnable(13) playlist reloaded", bundle.i + " " + bundle.loads);
    app.camera.ThreadMarkingExecutor guard = new app.camera.ThreadMarkingExecutor();
    // The same field is printed from inside the runnable and again after it returns, so the two
    // lines show whether it is set only while the task runs.
    new app.dispatch3.DispatchRunnable(27, guard, (Runnable) () -> print("DispatchRunnable(27) marked while running", guard.d.get())).run();
    print("DispatchRunnable(27) after", guard.d.get());
    new app.dispatch3.DispatchRunnable(10, new io.appmetrica.analytics.idsync.impl.q_2(), new io.appmetrica.analytics.idsync.impl.G()).run();
    print("DispatchRunnable(10) AppMetrica id sync", lastLog("AppMetrica"));
  }

  /** The last message logged under the tag. */
  private static String lastLog(String tag) {
    // get(size − 1) throws IndexOutOfBoundsException when nothing was logged under the tag.
    List<org.robolectric.shadows.ShadowLog.LogItem> logs = org.robolectric.shadows.ShadowLog.getLogsForTag(tag);
    return logs.get(logs.size() - 1).msg;
  }

  /** camera.ContactLookupTask's kinds: CameraX's init and Deferred propagation, and flutter_contacts' account batches. */
  private static void contactLookupTask() throws Exception {
    cameraprovider.CameraProvider provider = new cameraprovider.CameraProvider();
    // invoke(null) runs the task directly, and the print checks that the provider now holds the
    // application context.
    new camera.ContactLookupTask(provider, new cameracore.CameraXInstance(), RuntimeEnvironment.getApplication(), 0).invoke(null);
    print("ContactLookupTask(0) provider gets CameraX and the app context", provider.context == RuntimeEnvironment.getApplication());
    kotlinx.coroutines.CompletableDeferred<Object> source = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
    // The source is completed with 21 before kind 1 runs, so if the consumer is applied on the
    // way, the target completes with 42.
    source.complete(21);
    kotlinx.coroutines.CompletableDeferred<Object> target = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
    new camera.ContactLookupTask(source, target, (app.api.Consumer) v -> (Integer) v * 2, 1).invoke(null);
    print("ContactLookupTask(1) propagated", target.getCompleted());
    // Registers the contacts provider under the contacts authority, so inserts through the
    // resolver go to a real database.
    org.robolectric.Robolectric.setupContentProvider(com.android.providers.contacts.ContactsProvider2.class, android.provider.ContactsContract.AUTHORITY);
    android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    // Three raw contacts of one account type, two named work and one home, so the work account has
    // two members.
    for (String account : new String[] {"work", "home", "work"}) {
      android.content.ContentValues raw = new android.content.ContentValues();
      raw.put("account_type", "com.example");
      raw.put("account_name", account);
      resolver.insert(android.provider.ContactsContract.RawContacts.CONTENT_URI, raw);
    }
    contacts.account.AccountIdentity work = new contacts.account.AccountIdentity("com.example", "work");
    // A LinkedHashSet keeps insertion order and drops repeats; kind 3 fills an ArrayList, which
    // keeps them.
    java.util.LinkedHashSet<Object> ids = new java.util.LinkedHashSet<>();
    new camera.ContactLookupTask(work, resolver, ids, 2).invoke(List.of("1", "2", "3"));
    print("ContactLookupTask(2) contacts in the work account", ids);
    ArrayList<Object> rawIds = new ArrayList<>();
    new camera.ContactLookupTask(work, resolver, rawIds, 3).invoke(List.of("2", "3"));
    print("ContactLookupTask(3) their raw contacts among 2, 3", rawIds);
  }

  /** The push client SDK's pieces: config holders, AIDL error codes, the remote config's loaders. */
  private static void pushSdk() throws Exception {
    android.app.Application application = RuntimeEnvironment.getApplication();
    // Runs the token clean-up kind before the SDK is initialised; pushTaskKinds runs more kinds at
    // the end of this group.
    pushTaskKinds(application, "before init");
    // getConfig is called before the log is read, and get(0) needs at least one message under the
    // tag.
    print("ConfigModule.getConfig (unset)", app.sdkconfig.ConfigModule.getConfig() + ", logged "
        + org.robolectric.shadows.ShadowLog.getLogsForTag("VkpnsClientSdk").get(0).msg);
    print("AdapterHolder.getAdapter (unset)", app.sdkconfig.AdapterHolder.getAdapter());
    print("ServiceLocator.createDataSource (unset)", app.sdkconfig.ServiceLocator.createDataSource());
    xl.ResultCallback callback = new xl.ResultCallback() {
      @Override public void onSuccess() { System.out.println("client call -> onSuccess, clients " + r8.ClientRegistry.client().getClientIds()); }
      @Override public void onError(Throwable error) { System.out.println("client call -> onError " + error); }
    };
    // initClient is called once before init and twice after it, so the callback shows both the
    // uninitialised path and the registered client ids.
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> app.client.ClientInitCoroutineKt.initClient("chat", callback, continuation));
    app.client.VkpnsClient.init(new app.client.VkpnsConfig(application, "norderia-project",
        new logging.DefaultLoggerFactory("NorderiaPush", 0), null, null,
        new app.identity.AppInfo("ru.galteria.app", "pubkey"), new ArrayList<>(), "flutter"));
    for (String id : new String[] {"chat", "news"}) {
      kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> app.client.ClientInitCoroutineKt.initClient(id, callback, continuation));
    }
    kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> app.client.ClientInitCoroutineKt.initClientAlt("chat", callback, continuation));
    print("ConfigModule.getConfig", app.sdkconfig.ConfigModule.getConfig().projectId);
    print("LoggerHolder.logger", app.sdkconfig.LoggerHolder.logger);
    print("SdkConstants.lazyClient", ((app.sdk.SdkComponent) app.sdkconfig.SdkConstants.lazyClient.getValue()).getParts().length + "-part push client");
    print("ServiceKeyHolder.jsonHeaders", app.sdkconfig.ServiceKeyHolder.jsonHeaders.getValue());
    print("ServiceKeyHolder.formHeaders", ((app.sdk.SdkComponent) app.sdkconfig.ServiceKeyHolder.formHeaders.getValue()).getParts()[0]);
    print("ServiceLocator.deviceInfo", app.sdkconfig.ServiceLocator.deviceInfo.getValue());
    print("ServiceLocator.crashReporter", app.sdkconfig.ServiceLocator.crashReporter.getValue().getClass().getSimpleName());
    // The SDK's crash reporter hands a non-fatal error to the report method that it found on OK Tracer's reporter,
    // which runs it on the tracer's thread as TaskRunner 7.
    app.sdk.SdkComponent report = (app.sdk.SdkComponent) ((app.sdk.SdkComponent) app.sdkconfig.ServiceLocator.crashReporter.getValue()).getParts()[0];
    // The report component holds the tracer at index 2 and the Method at index 1; invoking that
    // Method by reflection passes it the exception and the tag.
    ru.ok.tracer.lite.crash.report.TracerCrashReportLite tracer = (ru.ok.tracer.lite.crash.report.TracerCrashReportLite) report.getParts()[2];
    ((java.lang.reflect.Method) report.getParts()[1]).invoke(tracer, new IllegalStateException("token sync failed"), "push-sdk");
    // Polls every 20 ms for at most 100 rounds, about 2 s, because the report is stored on another
    // thread.
    for (int i = 0; i < 100 && tracer.reports.isEmpty(); i++) {
      Thread.sleep(20);
    }
    print("TracerCrashReportLite.report (non-fatal, TaskRunner 7) kept", tracer.reports);
    print("ServiceLocator.createDataSource", app.sdkconfig.ServiceLocator.createDataSource().b);
    print("ServiceLocator.getRepository", app.sdkconfig.ServiceLocator.getRepository());
    print("AdapterHolder.getAdapter", app.sdkconfig.AdapterHolder.getAdapter().scope.getClass().getSimpleName());
    print("ComponentFactory.SDK_INFO", app.sdkconfig.ComponentFactory.SDK_INFO.invoke());
    // Indexes 0 to 7. An SdkComponent prints its class and part count; anything else prints
    // itself.
    for (int index = 0; index < 8; index++) {
      Object built = new app.client.ServiceFactory(app.client.VkpnsClient.INSTANCE, index).invoke();
      print("ServiceFactory " + index, built instanceof app.sdk.SdkComponent ? built.getClass().getSimpleName() + " of "
          + ((app.sdk.SdkComponent) built).getParts().length + " parts" : built);
    }
    // Gives the sync policies 200 ms to start before their flags are read.
    Thread.sleep(200);
    print("  token and event sync started", app.client.VkpnsClient.INSTANCE.getTokenSyncPolicy().getStarted() + " "
        + app.client.VkpnsClient.INSTANCE.getEventSyncPolicy().getStarted());
    // One exception of each kind is mapped, ending with a plain RuntimeException and a checked
    // IOException, to show what the types without their own mapping turn into.
    for (Exception e : new Exception[] {new app.errors.AlreadyInitializedException("twice"),
        new failures.RejectedError("not ready"), new app.errors.NotInitializedException("no init"),
        new IllegalStateException("state"), new IllegalArgumentException("arg"), new RuntimeException(),
        new java.io.IOException("io")}) {
      print("AidlErrors.toAidlResult " + e.getClass().getSimpleName(), app.core.AidlErrors.toAidlResult(e));
    }
    print("TagFormatter \"Push\"", app.pigeon.TagFormatter.formatTagged("Push", "sent"));
    print("TagFormatter object", app.pigeon.TagFormatter.formatTagged(new StringBuilder(), "sent"));
    app.coroutines.DeviceIdProvider ids = app.coroutines.DeviceIdProviderHolder.INSTANCE.getProvider(application, new lf.DeviceIdConfig("device_id.txt"));
    java.io.File idFile = new java.io.File(application.getFilesDir(), "device_id.txt");
    // Three fetches. Before the third, the file is overwritten with text that is not an id. Each
    // line prints the fetched result first and the file afterwards, so the file read shows what
    // that fetch left.
    for (String call : new String[] {"first", "second", "corrupt file"}) {
      if (call.equals("corrupt file")) kotlin.io.FilesKt.writeText(idFile, "not-an-id", kotlin.text.Charsets.UTF_8);
      print("DeviceIdProvider.fetchDeviceId " + call, suspending(k -> app.coroutines.DeviceIdProvider.fetchDeviceId(ids, k))
          + ", device_id.txt " + kotlin.io.FilesKt.readText(idFile, kotlin.text.Charsets.UTF_8));
    }
    b7.i_2 idStore = new b7.i_2(application, "device_id.txt");
    // Kind 0 stores a UUID-shaped id through the file store, and the file is read after invoke
    // returns.
    print("CacheAction 0", new app.cache.CacheAction(idStore, "0f0e0d0c-0000-4000-8000-000000000001", null, 0)
        .invoke(null, null) + ", device_id.txt " + kotlin.io.FilesKt.readText(idFile, kotlin.text.Charsets.UTF_8));
    android.content.SharedPreferences sdkPreferences = application.getSharedPreferences("vkpns_client", 0);
    new app.cache.CacheAction(new s2.PreferencesKey("push_token"), "token-1", null, 1).invoke(new s2.MutablePreferences(sdkPreferences), null);
    print("CacheAction 1", sdkPreferences.getAll());
    app.cache.JsonParser parser = json -> json.getString("token");
    for (String name : new String[] {"push_token.json", "missing.json", "broken.json"}) {
      // Each name gets a provider and a JSON store. push_token.json is first written through a
      // Node update, missing.json is never written, and broken.json gets text that is not JSON, so
      // the three reads cover a present, an absent and an unparsable file.
      app.cache.CacheProvider cache = app.pigeon.ChannelFactory.create(name, parser, null, null, 12);
      app.cache.JsonStore store = (app.cache.JsonStore) cache.getInstance(application, null);
      if (name.equals("push_token.json")) {
        data.Node node = new data.Node(store, () -> new org.json.JSONObject().put("token", "t-42").put("part", "t-4"));
        print("Node.update(false) " + name + " (JsonStore.load)", suspending(k -> node.update(false, k)));
      }
      if (name.equals("broken.json")) kotlin.io.FilesKt.writeText(store.file, "{token", kotlin.text.Charsets.UTF_8);
      print("DataSource.read " + name + " (JsonStore.fetch)", unboxed(suspending(k -> new app.repository.flow.DataSource.Store(cache).read(application, k))));
    }
    // A client over push_token.json whose parser returns the whole object. Only token and part
    // were written to that file, so fetching project asks for a missing key.
    app.repository.flow.ServiceClient client = new app.repository.flow.ServiceClient(
        (app.cache.JsonStore) app.pigeon.ChannelFactory.create("push_token.json", json -> json, null, null, 12).getInstance(application, null));
    print("ServiceClient.fetch token, project", unboxed(suspending(k -> client.fetch("token", k))) + ", " + unboxed(suspending(k -> client.fetch("project", k))));
    androidx.lifecycle.x0_2 keys = new androidx.lifecycle.x0_2(client, null);
    print("x0_2.n token, project", suspending(k -> keys.n("token", k)) + ", " + suspending(k -> keys.n("project", k)));
    print("SessionManager.resolve part", suspending(k -> app.repository.flow.SessionManager.resolve(
        new app.repository.flow.SessionManager(client), new app.notification.NotificationAnalyticsPayload("", "m1"), "part", k)));
    print("DataSource.IdFile.read device_id.txt", unboxed(suspending(k -> new app.repository.flow.DataSource.IdFile(idStore).read(null, k))));
    channel.BasicChannel messages = new channel.BasicChannel();
    // Capacity 1 with SUSPEND, so sending m1 does not wait. The second receive comes after close,
    // with the channel empty.
    kotlinx.coroutines.channels.Channel<Object> queue = kotlinx.coroutines.channels.ChannelKt.Channel(1, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    messages.value = queue;
    suspending(k -> queue.send("m1", k));
    print("BasicChannel.receive", unboxed(suspending(k -> messages.receive(null, k))));
    queue.close(null);
    print("BasicChannel.receive closed", unboxed(suspending(k -> messages.receive(null, k))));
    settings.PushServiceInitializer settingsStore = new settings.PushServiceInitializer(application);
    // bind_host_sec first holds the string "ten". putInt later replaces it, which
    // SharedPreferences allows because the whole entry is rewritten whatever its old type.
    // http_poll_sec then changes from 30 to 5 between the last two loads.
    settingsStore.getPreferences().edit().putString("election_mode", "leader").putString("bind_host_sec", "ten").commit();
    print("ConfigLoader.load (bind_host_sec not a number)", suspending(k -> config.ConfigLoader.INSTANCE.load(settingsStore, k)));
    settingsStore.getPreferences().edit().putInt("bind_host_sec", 10).putInt("http_poll_sec", 30).commit();
    print("ConfigLoader.load", suspending(k -> config.ConfigLoader.INSTANCE.load(settingsStore, k)));
    settingsStore.getPreferences().edit().putInt("http_poll_sec", 5).commit();
    print("ConfigLoader.load again", suspending(k -> config.ConfigLoader.INSTANCE.load(settingsStore, k)));
    app.callbacks.StoreClient storeClient = new app.callbacks.StoreClient(new androidx.lifecycle.x0_2(), application, "options");
    app.events.Callback started = store -> System.out.println("  started on " + store);
    // Kind 0 runs with local true and with local false; kinds 1 and 2 run only with false.
    for (int kind = 0; kind < 3; kind++) {
      for (boolean local : kind == 0 ? new boolean[] {true, false} : new boolean[] {false}) {
        print("ModeResolverTask " + kind + (kind == 0 ? (local ? " local" : " remote") : ""),
            new app.callbacks.ModeResolverTask(storeClient, new app.params.RequestParams(local), started, kind).invoke());
      }
    }
    app.modes.ModeHolder modes = new app.modes.ModeHolder();
    // The default kind runs once before the state flow is ready, and once after the state and mode
    // 7 are set.
    print("ModeResolverTask default, state not ready", new app.callbacks.ModeResolverTask(modes, new app.camera.ModeResolver(), new app.modes.Token("0"), 3).invoke());
    modes.stateFlow.setValue(new app.dispatch3.ModeState(true));
    modes.modeFlow.setValue(new app.dispatch3.ModeInfo(7));
    print("ModeResolverTask default, custom mode 7", new app.callbacks.ModeResolverTask(modes, new app.camera.ModeResolver(), new app.modes.Token("0"), 3).invoke());
    // A dynamic proxy that prints every call and returns null. That fits methods returning void or
    // an object; a primitive return type would make the proxy throw NullPointerException.
    app.remote.config.LoadListener listener = (app.remote.config.LoadListener) java.lang.reflect.Proxy.newProxyInstance(
        LibraryExample.class.getClassLoader(), new Class<?>[] {app.remote.config.LoadListener.class},
        (proxy, method, args) -> {
          System.out.println("  listener " + method.getName() + " " + Arrays.toString(args));
          return null;
        });
    // The storage directory and timetable are passed on to remoteConfig, so what the CACHE_ONLY
    // loaders store here is there when it runs.
    java.io.File dir = new java.io.File(application.getFilesDir(), "push_sdk_omicron");
    com.vk.push.core.remote.config.omicron.storage.ConfigStorage storage = new com.vk.push.core.remote.config.omicron.storage.ConfigStorage(dir, null);
    app.storage.Node timetable = new app.storage.Node(application.getSharedPreferences("push_sdk_omicron_timetable", 0));
    for (String appId : new String[] {"norderia", "other"}) {
      app.remote.config.LoaderConfigBuilder builder = new app.remote.config.LoaderConfigBuilder();
      builder.appId = appId;
      builder.listener = listener;
      builder.loadMode = app.remote.config.LoadMode.CACHE_ONLY;
      app.remote.config.LoaderConfig config = new app.remote.config.LoaderConfig(builder);
      app.data.ParamBundle components = new app.data.ParamBundle(0);
      components.kind = storage;
      components.second = timetable;
      app.remote.config.StorageLoader loader = new app.remote.config.StorageLoader(components, config);
      // Only the first app id gets a stored 200 response and a fetch time of now; the second has
      // nothing cached.
      if (appId.equals("norderia")) {
        app.data.ParamBundle stored = new app.data.ParamBundle(0);
        stored.kind = 200;
        stored.first = "{\"chat_poll_sec\":30}";
        storage.c(loader.dataId, new app.remote.config.CachedResponse(stored));
        timetable.markFetched(loader.dataId, System.currentTimeMillis());
      }
      app.remote.config.ConfigHolder.instance.state = loader;
      // getLatest is asked before the loader's latest reference is set, so its
      // IllegalStateException prints. load's snapshot is then set by hand as both cached data and
      // latest, and getLatest is asked again.
      try {
        app.remote.config.ConfigHolder.instance.getLatest();
      } catch (IllegalStateException e) {
        print("ConfigHolder.getLatest before init", e.getMessage());
      }
      app.remote.config.CachedResponse snapshot = loader.load();
      loader.cachedData = snapshot;
      loader.latestRef.set(snapshot);
      app.remote.config.CachedResponse latest = app.remote.config.ConfigHolder.instance.getLatest();
      print("ConfigHolder.getLatest CACHE_ONLY " + appId, latest.statusCode + " " + latest.body);
    }
    remoteConfig(application, listener, storage, timetable);
    pushTaskKinds(application, "after init");
  }

  /** Kotlin and coroutine copies, and the small helpers whose library is unknown. */
  private static void kotlinCopies() throws Exception {
    // Surrounding spaces with an exponent, a hex float, and a number with two dots.
    print("DoubleParser.toDoubleOrNull(\" -1.5e3 \")", text.numeric.DoubleParser.toDoubleOrNull(" -1.5e3 "));
    print("DoubleParser.toDoubleOrNull(0x1.8p1)", text.numeric.DoubleParser.toDoubleOrNull("0x1.8p1"));
    print("DoubleParser.toDoubleOrNull(1.2.3)", text.numeric.DoubleParser.toDoubleOrNull("1.2.3"));
    print("StringHelpers.equalsIgnoreCaseNullSafe(Ok, oK), (null, ok)", text.numeric.StringHelpers.equalsIgnoreCaseNullSafe("Ok", "oK") + ", " + text.numeric.StringHelpers.equalsIgnoreCaseNullSafe(null, "ok"));
    // java.lang.String.replace("", "-") on "ab" inserts the replacement at every boundary and
    // gives "-a-b-", so the second call shows whether the helper matches that for an empty target.
    print("StringHelpers.replace(a.b.c, ., ::), (ab, empty, -)", text.numeric.StringHelpers.replace("a.b.c", ".", "::") + ", " + text.numeric.StringHelpers.replace("ab", "", "-"));
    print("StringHelpers.startsWith(HTTP/1.1 200, http/1.) ignoring case, not", text.numeric.StringHelpers.startsWith("HTTP/1.1 200", "http/1.", true) + ", " + text.numeric.StringHelpers.startsWith("HTTP/1.1 200", "http/1.", false));
    // Index 4 of "x = icy 200" is the i of icy, so the case-insensitive match is tried from there.
    print("StringHelpers.startsWithAt(4, \"x = icy 200\", ICY, ignoring case)", text.numeric.StringHelpers.startsWithAt(4, "x = icy 200", "ICY", true));
    attempt("StringHelpers.replace(null, a, b)", () -> text.numeric.StringHelpers.replace(null, "a", "b"));
    // Lines end with \n and then \r\n, and the last line has no terminator.
    print("TextIo.readLines(a \\n b \\r\\n c)", app.pigeon.TextIo.readLines(new java.io.InputStreamReader(new ByteArrayInputStream("a\nb\r\nc".getBytes()))));
    print("TextIo.readText(one \\n two)", app.pigeon.TextIo.readText(new java.io.StringReader("one\ntwo")).replace("\n", "\\n"));
    attempt("TextIo.readLines(a stream that fails)", () -> app.pigeon.TextIo.readLines(new java.io.InputStreamReader(failingStream())));
    // If DropSequence drops the way the standard library's drop does, it yields [3, 4, 5, 6, 7];
    // drop(3) of that gives [6, 7], and take(2) gives [3, 4].
    kotlin.sequences.Sequence<Integer> digits = kotlin.sequences.SequencesKt.sequenceOf(1, 2, 3, 4, 5, 6, 7);
    sequence.DropSequence<Integer> dropped = new sequence.DropSequence<>(digits, 2);
    print("DropSequence(1..7, 2)", kotlin.sequences.SequencesKt.toList(dropped));
    print("  stdlib's drop(3), take(2) of it", kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.drop(dropped, 3)) + ", " + kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.take(dropped, 2)));
    attempt("DropSequence(1..7, -1)", () -> new sequence.DropSequence<>(digits, -1));
    Object failure = app.core.ThrowableWrapper.wrapFailure(new java.io.IOException("disk full"));
    print("ThrowableWrapper.wrapFailure(IOException)", failure);
    // 42 is not a wrapped failure, so the first call returns and the second reaches the failure.
    // attempt prints "returned" only if neither call throws.
    attempt("ThrowableWrapper.throwIfFailure(42), (that failure)", () -> { app.core.ThrowableWrapper.throwIfFailure(42); app.core.ThrowableWrapper.throwIfFailure(failure); return "returned"; });
    kotlin.coroutines.CoroutineContext empty = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    // Each continuation is resumed once, with a plain value and then with the wrapped failure, and
    // its completion prints exactly what it receives.
    new intrinsics.ReturningContinuation(completion("ReturningContinuation.resumeWith(value)", empty)).resumeWith("value");
    new intrinsics.ReturningContinuation(completion("ReturningContinuation.resumeWith(failure)", empty)).resumeWith(failure);
    kotlinx.coroutines.CoroutineName name = new kotlinx.coroutines.CoroutineName("example");
    intrinsics.ReturningContinuationWithContext withContext = new intrinsics.ReturningContinuationWithContext(completion("ReturningContinuationWithContext.resumeWith(7)", name), name);
    withContext.resumeWith(7);
    print("  its context", withContext.getContext());
    // Builds the plain form over a completion whose context is not empty, through attempt, so a
    // rejection prints.
    attempt("ReturningContinuation over a completion with a context", () -> new intrinsics.ReturningContinuation(completion("unused", name)));

    app.coroutine.AbstractCoroutine now = coroutine("immediate");
    // UNDISPATCHED runs the block on this thread at once. The block returns a value, so the
    // coroutine can complete before startCoroutine returns.
    now.startCoroutine(kotlinx.coroutines.CoroutineStart.UNDISPATCHED, now, (receiver, continuation) -> "value");
    print("  completed", now.isCompleted());
    app.coroutine.AbstractCoroutine later = coroutine("suspending");
    kotlin.coroutines.Continuation[] parked = new kotlin.coroutines.Continuation[1];
    // The block stores its continuation and returns COROUTINE_SUSPENDED, so the coroutine stays
    // suspended, not complete, until the stored continuation is resumed by hand.
    later.startCoroutine(kotlinx.coroutines.CoroutineStart.UNDISPATCHED, later, (receiver, continuation) -> {
      parked[0] = (kotlin.coroutines.Continuation) continuation;
      return kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
    });
    print("  completed while suspended", later.isCompleted());
    parked[0].resumeWith("resumed value");
    app.coroutine.AbstractCoroutine failing = coroutine("failing");
    failing.startCoroutine(kotlinx.coroutines.CoroutineStart.UNDISPATCHED, failing, (receiver, continuation) -> { throw new IllegalStateException("block failed"); });
    app.coroutine.AbstractCoroutine waiting = coroutine("DEFAULT start of DelaySuspendLambda kind 0 (3 s)");
    // DEFAULT start dispatches the block rather than running it here, so completion is checked
    // before the delay. The latch is counted down on completion and waited on for up to 5 s.
    java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
    waiting.invokeOnCompletion(cause -> { done.countDown(); return kotlin.Unit.INSTANCE; });
    waiting.startCoroutine(kotlinx.coroutines.CoroutineStart.DEFAULT, waiting, (kotlin.jvm.functions.Function2) new app.camera.tasks.DelaySuspendLambda(2, null, 0));
    print("  completed before the delay", waiting.isCompleted());
    done.await(5, TimeUnit.SECONDS);
    app.coroutine.AbstractCoroutine refused = coroutine("DEFAULT start of DelaySuspendLambda kind 1 (takes a number, not the coroutine)");
    // Kind 1 takes a number as its argument, and here it is handed the coroutine itself, so
    // attempt prints what startCoroutine does with that.
    attempt("  startCoroutine", () -> { refused.startCoroutine(kotlinx.coroutines.CoroutineStart.DEFAULT, refused, (kotlin.jvm.functions.Function2) new app.camera.tasks.DelaySuspendLambda(2, null, 1)); return "returned"; });
    app.camera.tasks.DelaySuspendLambda positive = new app.camera.tasks.DelaySuspendLambda(2, null, 1);
    // Kind 1 is called with a positive int, a negative int and a fractional Double, each with its
    // own completion.
    print("DelaySuspendLambda kind 1 invoke(5), (-2), (2.9)", positive.invoke(5, completion("unused", empty)) + ", " + positive.invoke(-2, completion("unused", empty)) + ", " + positive.invoke(2.9, completion("unused", empty)));
    kotlinx.coroutines.sync.Mutex mutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    // runBlocking returns once lockWithoutOwner does, and nothing unlocks the mutex, so isLocked
    // is read while the lock is still held.
    kotlinx.coroutines.BuildersKt.runBlocking(empty, (scope, continuation) -> app.sync.LockWithoutOwnerRefKt.lockWithoutOwner(mutex, continuation));
    print("Mutex.lockWithoutOwner(): locked", mutex.isLocked());

    print("EnumLookup.findByValue(2), (0), (9)", app.pigeon.EnumLookup.findByValue(2) + ", " + app.pigeon.EnumLookup.findByValue(0) + ", " + app.pigeon.EnumLookup.findByValue(9));
    print("Severity.WARNING, hash is its name's, equals a new WARNING", app.logging.Severity.WARNING + ", " + (app.logging.Severity.WARNING.hashCode() == "WARNING".hashCode()) + ", " + app.logging.Severity.WARNING.equals(new app.logging.Severity("WARNING")));
    ArrayList<String> queue = new ArrayList<>(Arrays.asList("a", "b", "c"));
    // The consumer prints each item, and the list is printed afterwards. In the second run the
    // consumer throws on b, so the list left shows what remains when consuming stops part way.
    app.core.ListDraining.consumeAll(queue, item -> { print("  consumed", item); return kotlin.Unit.INSTANCE; });
    print("ListDraining.consumeAll([a, b, c]) leaves", queue);
    ArrayList<String> stuck = new ArrayList<>(Arrays.asList("a", "b", "c"));
    attempt("ListDraining.consumeAll([a, b, c]) failing on b", () -> { app.core.ListDraining.consumeAll(stuck, item -> { if (item.equals("b")) throw new IllegalStateException("no b"); return kotlin.Unit.INSTANCE; }); return stuck; });
    print("  left in the list", stuck);
    // "0123456789rest" has exactly ten characters before "rest"; "short" has fewer than ten.
    print("SuffixUtils.tailAfterTen(0123456789rest), (short)", app.core.SuffixUtils.tailAfterTen("0123456789rest") + ", " + app.core.SuffixUtils.tailAfterTen("short"));
    attempt("SuffixUtils.tailAfterTen(null)", () -> app.core.SuffixUtils.tailAfterTen(null));
    StringBuilder appended = new StringBuilder();
    // A char, an int with no transform, and a string with a transform that brackets it, all
    // appended to one builder in order.
    app.core.ValueAppender.appendValue(appended, 'x', null);
    app.core.ValueAppender.appendValue(appended, 42, null);
    app.core.ValueAppender.appendValue(appended, "v", value -> "[" + value + "]");
    print("ValueAppender.appendValue('x'), (42), (v, [v])", appended);
    config.MapActionLambda.IGNORE_RESULT.invoke(Map.of(), null);
    attempt("MapActionLambda.IGNORE_ERROR.invoke({}, \"not a throwable\")", () -> { config.MapActionLambda.IGNORE_ERROR.invoke(Map.of(), "not a throwable"); return "returned"; });
    print("SubscriptionUtils.combine() begun", app.core.SubscriptionUtils.combine().begun);
    attempt("SubscriptionUtils.combine(one)", () -> app.core.SubscriptionUtils.combine(new subscription.Subscription() {}));
    io.flutter.plugin.common.MethodChannel.Result reply = new io.flutter.plugin.common.MethodChannel.Result() {
      @Override public void success(Object result) {}
      @Override public void error(String code, String message, Object details) {}
      @Override public void notImplemented() {}
    };
    // Two adapters over the same reply, then two over different replies, so the pair shows whether
    // equality follows the wrapped reply.
    print("FunctionCallbackAdapter(reply) equals another over reply, over another reply", new app.callbacks.FunctionCallbackAdapter(reply).equals(new app.callbacks.FunctionCallbackAdapter(reply))
        + ", " + new app.callbacks.FunctionCallbackAdapter(reply).equals(new app.callbacks.FunctionCallbackAdapter(new io.flutter.plugin.common.MethodChannel.Result() {
          @Override public void success(Object result) {}
          @Override public void error(String code, String message, Object details) {}
          @Override public void notImplemented() {}
        })));
    attempt("LinkInfo(null key)", () -> new app.logging.LinkInfo(null, "v", "label", "description"));
  }

  /** A coroutine that prints how it completed. */
  private static app.coroutine.AbstractCoroutine coroutine(String name) {
    // The name prints when the coroutine is made. How it ends prints later, through handleResult
    // or handleFailure.
    print("AbstractCoroutine", name);
    return new app.coroutine.AbstractCoroutine(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, true) {
      @Override
      public void handleResult(Object value) {
        print("  completed with", value);
      }

      @Override
      public void handleFailure(Throwable cause, boolean handled) {
        print("  failed with", cause + ", handled " + handled);
      }
    };
  }

  /** A continuation that prints the result it is resumed with. */
  private static coroutine.Completion completion(String call, kotlin.coroutines.CoroutineContext context) {
    // Resuming prints the raw result object, which for a failure is the wrapped Result.
    return new coroutine.Completion() {
      @Override
      public kotlin.coroutines.CoroutineContext getContext() {
        return context;
      }

      @Override
      public void resumeWith(Object result) {
        print(call, "completion got " + result);
      }
    };
  }

  /**
   * read throws on its first call, so any reader over this stream fails at once.
   */
  private static java.io.InputStream failingStream() {
    return new java.io.InputStream() {
      @Override
      public int read() throws java.io.IOException {
        throw new java.io.IOException("read failed");
      }
    };
  }

  /** The executors: serial, inline, single-thread, main-looper and pool ones, the delayed task, the guarded runnables. */
  private static void executors() throws Exception {
    java.util.concurrent.ExecutorService pool = Executors.newSingleThreadExecutor();
    executors.SerialExecutor serial = new executors.SerialExecutor(pool);
    List<String> order = java.util.Collections.synchronizedList(new ArrayList<>());
    // The second task throws, and the third shows whether the serial queue carries on. threadOf is
    // evaluated before order in the concatenation, and its task queues behind the three, so order
    // is read after they have run.
    serial.execute(() -> order.add("first"));
    serial.execute(() -> { order.add("second, which throws"); throw new IllegalStateException("task failed"); });
    serial.execute(() -> order.add("third"));
    print("SerialExecutor on a one-thread pool ran, in order", threadOf(serial) + " " + order);
    pool.shutdown();
    // An executor that rejects every command. After the attempt, the queue size shows whether the
    // rejected task stayed queued.
    executors.SerialExecutor rejecting = new executors.SerialExecutor(command -> { throw new java.util.concurrent.RejectedExecutionException("shut down"); });
    attempt("SerialExecutor over an executor that rejects", () -> { rejecting.execute(() -> {}); return "returned"; });
    print("  tasks left queued", rejecting.queue.size());
    print("InlineExecutor(0), (2) run on", threadOf(new executors.InlineExecutor(0)) + ", " + threadOf(new executors.InlineExecutor(2)));
    print("SingleExecutor(0), (1) run on", threadOf(new executors.SingleExecutor(0)) + ", " + threadOf(new executors.SingleExecutor(1)));
    executors.SingleExecutor safe = new executors.SingleExecutor(Executors.newSingleThreadExecutor());
    safe.execute(() -> { throw new IllegalStateException("upload failed"); });
    print("SingleExecutor(pool) after a failing task runs the next on", threadOf(safe));
    // get(0) is the first message logged under this tag.
    print("  logged", org.robolectric.shadows.ShadowLog.getLogsForTag("TransportRuntime.Executor").get(0).msg);
    android.os.HandlerThread worker = new android.os.HandlerThread("handler-thread");
    worker.start();
    // One executor built with no argument, one over a Handler on the HandlerThread, and one over
    // the main looper; the thread is quit once the three names have been read.
    print("TaskExecutor(), (handler holder), (main looper) run on", threadOf(new executors.TaskExecutor()) + ", "
        + threadOf(new executors.TaskExecutor(new androidx.lifecycle.x0_2(new Handler(worker.getLooper())))) + ", " + threadOf(new executors.TaskExecutor(Looper.getMainLooper())));
    worker.quit();
    attempt("GuardedRunnable(0) of a failing task", () -> { new executors.GuardedRunnable(0, () -> { throw new IllegalStateException("plain"); }).run(); return "returned"; });
    attempt("GuardedRunnable(1) of a failing task", () -> { new executors.GuardedRunnable(1, () -> { throw new IllegalStateException("logged"); }).run(); return "returned"; });
    // The priority is read inside the runnable, so it is the priority of the thread the guarded
    // task runs on.
    new executors.GuardedRunnable(3, () -> print("GuardedRunnable(3) runs at thread priority", android.os.Process.getThreadPriority(android.os.Process.myTid()))).run();

    Handler main = new Handler(Looper.getMainLooper());
    // Posted with a 200 ms delay. idleFor advances the main looper's clock by 200 ms, which runs
    // the task, so isDone changes between the two prints.
    executors.DelayedTask task = new executors.DelayedTask(main, System.currentTimeMillis() + 200, () -> "fired");
    main.postDelayed(task, 200);
    print("DelayedTask(200 ms) done before its delay", task.isDone());
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    print("  after 200 ms", task.isDone() + ", get() " + task.get());
    executors.DelayedTask cancelled = new executors.DelayedTask(main, System.currentTimeMillis() + 200, () -> "never");
    main.postDelayed(cancelled, 200);
    // cancel(true) before the delay; hasCallbacks then shows whether cancelling also took the task
    // off the handler.
    print("DelayedTask.cancel before its delay", cancelled.cancel(true) + ", still posted " + main.hasCallbacks(cancelled) + ", cancelled " + cancelled.isCancelled());
    executors.DelayedTask broken = new executors.DelayedTask(main, System.currentTimeMillis(), () -> { throw new java.io.IOException("camera closed"); });
    // run is called directly rather than through the handler. The callable throws, so get, through
    // attempt, prints how the failure is reported.
    broken.run();
    attempt("DelayedTask.get() of a callable that threw", broken::get);
  }

  /** The name of the thread that the executor runs a task on, the main looper's run first. */
  private static String threadOf(Executor executor) throws InterruptedException {
    // The name goes into an array so the lambda can write it. Idling the main looper runs the task
    // if the executor posted it there; otherwise the latch waits up to 5 s, and a task that never
    // runs leaves name[0] null.
    String[] name = new String[1];
    java.util.concurrent.CountDownLatch ran = new java.util.concurrent.CountDownLatch(1);
    executor.execute(() -> {
      name[0] = Thread.currentThread() == Looper.getMainLooper().getThread() ? "main" : Thread.currentThread().getName();
      ran.countDown();
    });
    shadowOf(Looper.getMainLooper()).idle();
    ran.await(5, TimeUnit.SECONDS);
    return name[0];
  }

  /** AndroidX helpers on real files and Robolectric's framework. */
  private static void androidxMisc() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    java.io.ByteArrayOutputStream copy = new java.io.ByteArrayOutputStream();
    // Copies 20000 zero bytes; the printed size shows whether all of them arrived.
    app.core.IoUtils.copyStream(new ByteArrayInputStream(new byte[20000]), copy);
    print("IoUtils.copyStream(20000 bytes)", copy.size());
    java.io.ByteArrayOutputStream part = new java.io.ByteArrayOutputStream();
    // Copies the first 4 bytes. The second call asks for 9 bytes from a 4-byte source and appends
    // to the same output stream.
    app.core.IoUtils.copyBytes(exifIn("EXIF header"), new app.output.ByteSink(part, java.nio.ByteOrder.BIG_ENDIAN), 4);
    print("IoUtils.copyBytes(4 of \"EXIF header\")", part);
    attempt("IoUtils.copyBytes(9 of \"EXIF\")", () -> { app.core.IoUtils.copyBytes(exifIn("EXIF"), new app.output.ByteSink(part, java.nio.ByteOrder.BIG_ENDIAN), 9); return "returned"; });
    byte[] jpeg = jpegWithOrientation(6);
    // 0xFF and 0xD8 need byte casts because they exceed 127. FF D8 FF begins this JPEG, and 89 50
    // is how a PNG begins, so the first check matches and the second does not.
    print("IoUtils.startsWith(jpeg, FF D8 FF), (jpeg, 89 50)", app.core.IoUtils.startsWith(jpeg, new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF}) + ", " + app.core.IoUtils.startsWith(jpeg, new byte[] {(byte) 0x89, 0x50}));
    print("IoUtils.toLongArray(int[] {1, 2}), (a String)", Arrays.toString(app.core.IoUtils.toLongArray(new int[] {1, 2})) + ", " + app.core.IoUtils.toLongArray("12"));
    // closeQuietly first gets a stream whose close is InputStream's default no-op, then closeables
    // that throw an IOException and an IllegalStateException; attempt shows whether the second
    // kind escapes.
    app.core.IoUtils.closeQuietly(failingStream());
    attempt("IoUtils.closeQuietly(a stream that throws IOException on close), (IllegalStateException)", () -> {
      app.core.IoUtils.closeQuietly(() -> { throw new java.io.IOException("close failed"); });
      app.core.IoUtils.closeQuietly(() -> { throw new IllegalStateException("close failed"); });
      return "returned";
    });

    // Every file goes into a fresh temporary directory, and each call below opens its own stream.
    java.io.File dir = java.nio.file.Files.createTempDirectory("images").toFile();
    java.io.File photo = write(dir, "photo.jpg", jpeg);
    java.io.File plain = write(dir, "plain.jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
    java.io.File png = write(dir, "icon.png", pngHeader(6));
    java.io.File gif = write(dir, "anim.gif", "GIF89a....".getBytes());
    java.io.File notes = write(dir, "notes.txt", "not an image".getBytes());
    List<Object> parsers = List.of(new com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser());
    print("ImageHeaderUtils.getOrientation(photo.jpg with EXIF 6), (plain.jpg)", app.core.ImageHeaderUtils.getOrientation(parsers, new java.io.FileInputStream(photo), null)
        + ", " + app.core.ImageHeaderUtils.getOrientation(parsers, new java.io.FileInputStream(plain), null));
    print("ImageHeaderUtils.getImageType(icon.png), (anim.gif), (notes.txt)", app.core.ImageHeaderUtils.getImageType(parsers, new java.io.FileInputStream(png), null) + ", "
        + app.core.ImageHeaderUtils.getImageType(parsers, new java.io.FileInputStream(gif), null) + ", " + app.core.ImageHeaderUtils.getImageType(parsers, new java.io.FileInputStream(notes), null));
    ByteBuffer photoBuffer = ByteBuffer.wrap(java.nio.file.Files.readAllBytes(photo.toPath()));
    // The position is set to 5, past the buffer's start, and the same call is made twice, so the
    // two results show whether the first call moves the position.
    photoBuffer.position(5);
    print("ImageHeaderUtils.getImageTypeFromBuffer(photo.jpg from position 5), again", app.core.ImageHeaderUtils.getImageTypeFromBuffer(parsers, photoBuffer) + ", " + app.core.ImageHeaderUtils.getImageTypeFromBuffer(parsers, photoBuffer));
    print("ImageHeaderUtils.getOrientation(no stream), (no parsers)", app.core.ImageHeaderUtils.getOrientation(parsers, null, null) + ", " + app.core.ImageHeaderUtils.getOrientation(List.of(), new java.io.FileInputStream(photo), null));

    // The second column name is wrapped in backquotes, so looking up "title" shows whether the
    // compat lookup matches quoted names; "year" is absent altogether.
    android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[] {"_id", "`title`"});
    print("CursorUtils.getColumnIndexCompat(_id), (title)", app.pigeon.CursorUtils.getColumnIndexCompat(cursor, "_id") + ", " + app.pigeon.CursorUtils.getColumnIndexCompat(cursor, "title"));
    attempt("CursorUtils.getColumnIndexCompat(year)", () -> app.pigeon.CursorUtils.getColumnIndexCompat(cursor, "year"));
    print("BackEventConverter.toBackEventCompat(BackEvent(10, 20, 0.5, left edge))", app.core.BackEventConverter.toBackEventCompat(new android.window.BackEvent(10f, 20f, 0.5f, android.window.BackEvent.EDGE_LEFT)));
    android.widget.EdgeEffect edge = new android.widget.EdgeEffect(context);
    // A 100x100 effect pulled by a quarter of its height at the middle. onPull returns what it
    // consumed, and getDistance what the effect holds afterwards.
    edge.setSize(100, 100);
    float consumed = widget.EdgeEffectSupport.onPull(edge, 0.25f, 0.5f);
    print("EdgeEffectSupport.onPull(0.25) consumed, distance after", consumed + ", " + widget.EdgeEffectSupport.getDistance(edge));
    // A View themed with Material Light. spanCount is a RecyclerView attribute that the theme does
    // not set, so that lookup runs through attempt.
    android.view.View view = new android.view.View(new android.view.ContextThemeWrapper(context, android.R.style.Theme_Material_Light));
    print("ThemeAttrs.resolveThemeAttr(android:colorAccent) in Material Light", Integer.toHexString(app.core.ThemeAttrs.resolveThemeAttr(view, android.R.attr.colorAccent)));
    attempt("ThemeAttrs.resolveThemeAttr(spanCount)", () -> app.core.ThemeAttrs.resolveThemeAttr(view, R.attr.spanCount));
    // C8FF0000 is red at alpha 0xC8, 200 of 255, and 0.5 is the alpha factor.
    print("ThemeAttrs.modulateColorAlpha(0.5, white, C8FF0000)", Integer.toHexString(app.core.ThemeAttrs.modulateColorAlpha(0.5f, 0xFFFFFFFF, 0xC8FF0000)));
    // Sets orientation, spanCount 3 and reverseLayout; the second read uses an empty attribute
    // set, to show the defaults.
    android.util.AttributeSet attributes = Robolectric.buildAttributeSet().addAttribute(android.R.attr.orientation, "horizontal")
        .addAttribute(R.attr.spanCount, "3").addAttribute(R.attr.reverseLayout, "true").build();
    print("AttributeReader.readAttributes(horizontal, spanCount 3, reverseLayout), (none)", properties(app.core.AttributeReader.readAttributes(context, attributes, 0, 0)) + ", "
        + properties(app.core.AttributeReader.readAttributes(context, Robolectric.buildAttributeSet().build(), 0, 0)));
    print("ReflectionCheck.runReflectionCheck(true), (false)", app.core.ReflectionCheck.runReflectionCheck("present", () -> true) + ", " + app.core.ReflectionCheck.runReflectionCheck("absent", () -> false));
    // Class.forName's checked ClassNotFoundException cannot leave the lambda, so sneaky rethrows
    // it unchecked and the check receives the exception unchanged.
    print("ReflectionCheck.runReflectionCheck(a missing class)", app.core.ReflectionCheck.runReflectionCheck("sidecar", () -> {
      try {
        return Class.forName("androidx.window.sidecar.SidecarInterface") != null;
      } catch (ClassNotFoundException e) {
        throw LibraryExample.<RuntimeException>sneaky(e);
      }
    }));
    print("  logged", org.robolectric.shadows.ShadowLog.getLogsForTag("ReflectionGuard").stream().map(log -> log.msg).collect(java.util.stream.Collectors.toList()));
    print("ElapsedClockHolder.clock mode, nanos; ElapsedClock(1) nanos", app.core.ElapsedClockHolder.clock.mode + ", " + app.core.ElapsedClockHolder.clock.getElapsedNanos() + "; " + new app.core.ElapsedClock(1).getElapsedNanos());
    print("DisplayCorners.getRoundedCornerInfo(default display, top left)", app.pigeon.DisplayCorners.getRoundedCornerInfo(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay(), android.view.RoundedCorner.POSITION_TOP_LEFT));
    kotlin.coroutines.CoroutineContext empty = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    // awaitFuture on a future that is already done, on one that another thread sets after 100 ms,
    // and on a failed one through attempt.
    print("FutureAwaitUtils.awaitFuture(a done future)", kotlinx.coroutines.BuildersKt.runBlocking(empty, (scope, c) -> app.core.FutureAwaitUtils.awaitFuture(Futures.immediateFuture("now"), c)));
    SettableFuture<String> pending = SettableFuture.create();
    new Thread(() -> { sleep(100); pending.set("later"); }).start();
    print("FutureAwaitUtils.awaitFuture(a future set 100 ms later)", kotlinx.coroutines.BuildersKt.runBlocking(empty, (scope, c) -> app.core.FutureAwaitUtils.awaitFuture(pending, c)));
    attempt("FutureAwaitUtils.awaitFuture(a failed future)", () -> kotlinx.coroutines.BuildersKt.runBlocking(empty, (scope, c) -> app.core.FutureAwaitUtils.awaitFuture(Futures.immediateFailedFuture(new java.io.IOException("offline")), c)));
  }

  private static app.input.ByteSource exifIn(String text) {
    return new app.input.ByteSource(new ByteArrayInputStream(text.getBytes()), java.nio.ByteOrder.BIG_ENDIAN);
  }

  private static String properties(androidx.recyclerview.widget.RecyclerView.LayoutManager.Properties p) {
    return "orientation " + p.orientation + " span " + p.spanCount + " reverse " + p.reverseLayout + " fromEnd " + p.stackFromEnd;
  }

  /** A JPEG's start: SOI, then an APP1 Exif segment whose one IFD entry is the orientation, then EOI. */
  static byte[] jpegWithOrientation(int orientation) {
    // (byte) orientation keeps only the low 8 bits, so values up to 255 survive the cast.
    return new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
        'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, (byte) orientation, 0, 0, 0, 0, 0, 0,
        (byte) 0xFF, (byte) 0xD9};
  }

  /** A PNG's signature and IHDR chunk for a 1x1 image of the given colour type. */
  static byte[] pngHeader(int colourType) {
    return new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R',
        0, 0, 0, 1, 0, 0, 0, 1, 8, (byte) colourType, 0, 0, 0};
  }

  /**
   * Files.write creates the file or truncates an existing one of that name.
   */
  static java.io.File write(java.io.File dir, String name, byte[] bytes) throws java.io.IOException {
    java.io.File file = new java.io.File(dir, name);
    java.nio.file.Files.write(file.toPath(), bytes);
    return file;
  }

  private static void sleep(long millis) {
    try {
      // Restores the interrupt flag rather than dropping it, so the thread still shows as
      // interrupted afterwards.
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * T is inferred at the call site, as RuntimeException there, so the compiler sees an unchecked
   * throw while the original checked exception is what propagates. The RuntimeException return
   * type lets callers write throw sneaky(e); the method never returns.
   */
  @SuppressWarnings("unchecked")
  static <T extends Throwable> RuntimeException sneaky(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * ML Kit's usage logging: usage events aggregated by DispatchTask, the log encoded by the
   * registered encoders to JSON and protobuf, sent through Dispatcher's CCT send to the local
   * collector; the stripped encoders; Dispatcher's and BindingBuilder's other kinds.
   */
  private static void encoders() throws Exception {
    android.content.Context context = RuntimeEnvironment.getApplication();
    // Try-with-resources closes the collector when the block ends, including when a call inside
    // throws.
    try (collector.LogCollector collector = new collector.LogCollector()) {
      // The transport target is a shared singleton, so pointing its endpoint at this collector
      // affects every send made afterwards.
      targets.TransportTarget.INSTANCE.endpoint = collector.url();
      app.pigeon.JsonLogWriter writer = new app.pigeon.JsonLogWriter(context, null);
      app.core.BarcodeUsageLogger barcodes = new app.core.BarcodeUsageLogger();
      // Waits for two log callbacks. await gives up after 10 s, so the prints that follow run even
      // if fewer arrive.
      java.util.concurrent.CountDownLatch logged = new java.util.concurrent.CountDownLatch(2);
      com.google.mlkit.vision.barcode.internal.zzk toLog = (type, events) -> {
        print("barcode log task " + type, events.size() + " inference events");
        writer.log(new records.Node(logEvent(null, events), new app.pigeon.EventFlags()));
        logged.countDown();
      };
      Executor worker = com.google.mlkit.common.sdkinternal.MLTaskExecutor.workerThreadExecutor();
      // Two scans with a result, at 12 and 15, and one without, at 9, on the same barcode logger,
      // then one text recognition at 40 on its own logger.
      worker.execute(new app.core.DispatchTask(barcodes, app.core.BarcodeEventType.SCAN, app.core.BarcodeEventDetail.RESULT, 12L, toLog, 0));
      worker.execute(new app.core.DispatchTask(barcodes, app.core.BarcodeEventType.SCAN, app.core.BarcodeEventDetail.RESULT, 15L, toLog, 0));
      worker.execute(new app.core.DispatchTask(barcodes, app.core.BarcodeEventType.SCAN, app.core.BarcodeEventDetail.NO_RESULT, 9L, toLog, 0));
      textkit.TextUsageLogger texts = new textkit.TextUsageLogger();
      worker.execute(new app.core.DispatchTask(texts, textkit.TextEventType.RECOGNIZE, textkit.TextEventDetail.TEXT, 40L,
          (com.google.mlkit.vision.text.internal.zzr) (type, events) -> {
            print("text log task " + type, events.size() + " inference events");
            logged.countDown();
          }, 1));
      logged.await(10, TimeUnit.SECONDS);
      print("collector received", collector.received);
      print("CCT send's reply", transport.TransportHub.getInstance().lastResponse);
      app.pigeon.LogEvent event = logEvent(new app.core.ErrorCodeEvent(3), Arrays.asList(
          new app.core.InferenceEvent(app.core.BarcodeEventDetail.RESULT, 2L, Arrays.asList(12L, 15L)),
          new app.core.InferenceEvent(textkit.TextEventDetail.TEXT, 1L, null)));
      json.JsonConfig jsonConfig = new json.JsonConfig();
      // The same log encoder config is applied once to the JSON builder and once to the binding
      // builder, so both outputs encode the same event.
      app.pigeon.LogEncoderConfig.INSTANCE.configure(jsonConfig);
      print("JSON of two inference events and an error code", jsonConfig.build().encode(event));
      app.core.BindingBuilder protoConfig = new app.core.BindingBuilder(0);
      app.pigeon.LogEncoderConfig.INSTANCE.configure(protoConfig);
      // The encoder for LogPayload is taken from the bindings map, and the event reply writes into
      // a byte stream that protoFields then reads back.
      java.io.ByteArrayOutputStream proto = new java.io.ByteArrayOutputStream();
      ((app.schema.ObjectEncoder) ((Map<?, ?>) protoConfig.bindings).get(app.pigeon.LogPayload.class)).encode(new app.pigeon.LogPayload(event),
          new app.pigeon.EventReply(proto, (Map<?, ?>) protoConfig.bindings, (Map<?, ?>) protoConfig.links, app.core.BindingBuilder.DEFAULT_STRATEGY));
      print("protobuf of the same, read back", protoFields(proto.toByteArray()));
      // A collector answering 500 after the successful sends shows what the transport records for
      // a failed send.
      collector.status = 500;
      writer.log(new records.Node(logEvent(new app.core.ErrorCodeEvent(7), null), new app.pigeon.EventFlags()));
      print("CCT send to a collector answering 500", transport.TransportHub.getInstance().lastResponse);
      attempt("JsonLogWriter.log of an event with no encoder", () -> {
        // The error code is a plain Object, for which no encoder is registered.
        writer.log(new records.Node(logEvent(new Object(), null), new app.pigeon.EventFlags()));
        return "sent";
      });
    }
    attempt("stripped encoders' descriptors", () -> app.core.BasicEncoderRegistry.INSTANCE + ", " + app.core.Binding1Registrar.INSTANCE
        + ", " + app.core.DoubleBindings.INSTANCE + ", " + app.core.EightTypeRegistrar.INSTANCE + ", " + app.core.FourFieldEventEncoder.INSTANCE
        + ", " + app.pigeon.CodecRegistryM.INSTANCE + ", " + app.pigeon.EncoderOneType.INSTANCE + ", " + app.pigeon.MessageHandler4.INSTANCE
        + ", " + app.core.RegistrarOne.INSTANCE + ", " + app.core.FiveEntryRegistrar.INSTANCE + " built");
    attempt("stripped encoder encode(event)", () -> {
      app.core.BasicEncoderRegistry.INSTANCE.a(new app.core.ErrorCodeEvent(1), null);
      return "encoded";
    });
    app.core.BindingBuilder helper = new app.core.BindingBuilder("Range");
    // Two linked nodes hang off the helper's links, one holding 3 and the next an int array [1,
    // 2], so toString has a chain to walk.
    app.util.Node lower = new app.util.Node(5);
    lower.value = 3;
    app.util.Node bounds = new app.util.Node(5);
    bounds.value = new int[] {1, 2};
    ((app.util.Node) helper.links).next = lower;
    lower.next = bounds;
    print("BindingBuilder kind 1 toString", helper);
    print("BindingBuilder kind 2 maps", new app.core.BindingBuilder(2).bindings);
    app.core2.Dispatcher handler = new app.core2.Dispatcher((app.api.Consumer) request -> "handled " + request.getClass().getSimpleName());
    print("Dispatcher kind 0 handle", handler.handle(new requests.Request()));
    print("Dispatcher kind 6, 29, other delegates", new app.core2.Dispatcher(6).getDelegate().getClass().getSimpleName() + ", "
        + new app.core2.Dispatcher(29).getDelegate().getClass().getSimpleName() + ", " + ((playback.Config) new app.core2.Dispatcher(3).getDelegate()).rate);
    // The same chain gets a completer attached twice, and the second attach goes through attempt.
    concurrent.ChainedFuture chain = new concurrent.ChainedFuture();
    futures.FutureCompleter completer = new futures.FutureCompleter() {
      public boolean set(Object value) { print("  completer set", value); return true; }
      public boolean setException(Throwable t) { print("  completer failed", t); return true; }
    };
    print("Dispatcher kind 13 attachCompleter", new app.core2.Dispatcher(13, chain).attachCompleter(completer).toString().startsWith("FutureChain["));
    attempt("Dispatcher kind 13 attachCompleter again", () -> new app.core2.Dispatcher(13, chain).attachCompleter(completer));
    print("Dispatcher ListFuture attachCompleter", new app.core2.Dispatcher(14, new concurrent.CombinedFuture()).attachCompleter(completer).toString().startsWith("ListFuture["));
    new app.core2.Dispatcher(15, completer).onSuccess("value");
    new app.core2.Dispatcher(15, completer).onFailure(new IllegalStateException("failed"));
    print("Dispatcher transform apply", new app.core2.Dispatcher(16, (app.core2.Transform) input -> input + "!").apply("x").get());
    playback.Period first = new playback.Period();
    playback.Period second = new playback.Period();
    // The merged period is built over two children, and their groups are set only afterwards. If
    // onChildPrepared concatenates them, the arrays of 2 and 3 make 5 groups.
    playback.MergedPeriod merged = new playback.MergedPeriod(new playback.MergedPeriod.Callback() {
      public void onPrepared(playback.MergedPeriod period) { print("  merged period prepared", period.groups.length + " groups"); }
      public void onContinueLoading(playback.MergedPeriod period) { print("  merged period continues loading", period.periods.length + " periods"); }
    }, new playback.Period[] {first, second});
    first.groups = new common.GroupArray(new tracks.Group[] {new tracks.Group(), new tracks.Group()});
    second.groups = new common.GroupArray(new tracks.Group[] {new tracks.Group(), new tracks.Group(), new tracks.Group()});
    new app.core2.Dispatcher(17, merged).onChildPrepared();
    new app.core2.Dispatcher(17, merged).onChildPrepared();
    new app.core2.Dispatcher(17, merged).onContinueLoading(first);
    print("Dispatcher DRM session state, scheme, error, crypto config", new app.core2.Dispatcher(19, null).state() + ", " + new app.core2.Dispatcher(19, null).schemeUuid() + ", " + new app.core2.Dispatcher(19, null).error() + ", " + new app.core2.Dispatcher(19, new drm.CryptoConfig() {}).cryptoConfig().getClass().getInterfaces()[0].getSimpleName());
    print("Dispatcher provider get", ((components.Component) new app.core2.Dispatcher(21, new holder.Pool(context)).get()).kind);
    android.hardware.camera2.params.StreamConfigurationMap streams = org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder()
        .addOutputSize(android.graphics.ImageFormat.YUV_420_888, new android.util.Size(640, 480)).build();
    attempt("Dispatcher stream configuration formats, YUV sizes", () -> Arrays.toString(new app.core2.Dispatcher(22, streams).outputFormats())
        + ", " + Arrays.toString(new app.core2.Dispatcher(22, streams).outputSizes(android.graphics.ImageFormat.YUV_420_888)));
    // A Robolectric encoder for a made-up MIME type with 64-byte buffers, whose process function
    // copies input to output.
    org.robolectric.shadows.ShadowMediaCodec.addEncoder("audio/x-copy", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> out.put(in)));
    android.media.MediaCodec codec = android.media.MediaCodec.createEncoderByType("audio/x-copy");
    codec.configure(android.media.MediaFormat.createAudioFormat("audio/x-copy", 8000, 1), null, null, android.media.MediaCodec.CONFIGURE_FLAG_ENCODE);
    app.core2.Dispatcher enqueuer = new app.core2.Dispatcher(24, codec);
    enqueuer.start();
    codec.start();
    int input = codec.dequeueInputBuffer(0);
    codec.getInputBuffer(input).put(new byte[] {1, 2, 3, 4});
    enqueuer.queueInputBuffer(input, 4, 1000L, 0);
    android.media.MediaCodec.BufferInfo info = new android.media.MediaCodec.BufferInfo();
    // At most three dequeues with zero timeout; info keeps the fields from the last one.
    for (int i = 0; i < 3 && codec.dequeueOutputBuffer(info, 0) < 0; i++) {
      // The codec reports its output format first.
    }
    print("Dispatcher codec enqueuer queueInputBuffer(4 bytes at 1000 us)", info.size + " bytes out at " + info.presentationTimeUs + " us");
    // setParameters, flush, awaitQueueing and shutdown are each called once after queueing, in
    // this order.
    enqueuer.setParameters(new android.os.Bundle());
    enqueuer.flush();
    enqueuer.awaitQueueing();
    enqueuer.shutdown();
    print("Dispatcher stream configuration without a map", new app.core2.Dispatcher(22, null).outputFormats() + ", " + new app.core2.Dispatcher(22, null).outputMinFrameDuration(35, new android.util.Size(640, 480)));
    print("Dispatcher kinds 27, 28", new app.core2.Dispatcher(new android.widget.EditText(context)).getKind() + ", " + new app.core2.Dispatcher(new android.widget.TextView(context)).getKind());
    channels.EventChannelHolder channel = new channels.EventChannelHolder();
    channel.relay.pending.add("buffered event");
    new app.core2.Dispatcher(23, channel).onListen(null, event -> print("  event sink", event));
    new app.core2.Dispatcher(23, channel).onCancel();
    print("Dispatcher onCancel detaches the sink", channel.relay.sink);
    java.io.File video = new java.io.File(context.getCacheDir(), "clip.mp4");
    java.nio.file.Files.write(video.toPath(), new byte[] {1, 2, 3});
    attempt("Dispatcher kind 9 resolve (compressor's shared storage, Movies)", () -> new app.core2.Dispatcher(9, app.options.OutputFolder.movies).resolve(context, video, "clip.mp4", true));
    print("Dispatcher kind 18 consumeFlag", kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> new app.core2.Dispatcher(new store.PreferenceStore() {
          public Object read(kotlin.coroutines.Continuation<? super settings.Flag> c) { return new settings.Flag(true); }
          public Object write(settings.Flag flag, kotlin.coroutines.Continuation<? super Boolean> c) { return true; }
        }).consumeFlag(continuation)));
    java.util.Map<String, String> models = java.util.Map.of("barcode", "bundled v2");
    // requireNonNull with a message turns an unknown query into a NullPointerException reading
    // "text not found".
    client.ClientProvider modelClient = ResultCallsKt.clientAnswering(query -> java.util.Objects.requireNonNull(models.get(query), query + " not found"));
    // Two kind-12 layers over kind 30, so the query passes through both wrappers before it reaches
    // the client.
    print("Dispatcher fetch(barcode) through kind 12 to the client's service", ResultCallsKt.fetch(new app.core2.Dispatcher(12, new app.core2.Dispatcher(12, new app.core2.Dispatcher(30, modelClient))), "barcode"));
    print("Dispatcher fetch(text) that the service fails", ResultCallsKt.fetch(new app.core2.Dispatcher(30, modelClient), "text"));
    print("Dispatcher submit (one job in a batch for the app's context)", ResultCallsKt.submit(new app.core2.Dispatcher(31, new appinfo.AppContext(context)),
        () -> "job ran with " + context.getPackageName()));
  }

  /**
   * The error code and inference list are set directly; either can be null, as several callers
   * pass.
   */
  private static app.pigeon.LogEvent logEvent(Object errorCode, java.util.List<Object> inferenceEvents) {
    app.pigeon.LogEvent event = new app.pigeon.LogEvent();
    event.errorCode = errorCode;
    event.inferenceEvents = inferenceEvents;
    return event;
  }

  /** Reads a protobuf message back: each field's tag and varint, or its nested fields. */
  private static String protoFields(byte[] bytes) {
    // Each key is a varint whose low three bits are the wire type and the rest the field number.
    // Wire type 2 is length-delimited, so its varint is a length and that many bytes are parsed
    // again as nested fields; every other type is read as a single varint.
    StringBuilder out = new StringBuilder("{");
    java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(bytes);
    while (in.hasRemaining()) {
      long key = varint(in);
      long value = varint(in);
      out.append(' ').append(key >>> 3).append('=');
      if ((key & 7) == 2) {
        byte[] nested = new byte[(int) value];
        in.get(nested);
        out.append(protoFields(nested));
      } else {
        out.append(value);
      }
    }
    return out.append(" }").toString();
  }

  /**
   * Seven bits per byte, lowest group first. A byte whose high bit is clear ends the number, and
   * as a signed byte that is b >= 0. For example, 0x96 0x01 gives 0x16 | (1 << 7) = 150.
   */
  private static long varint(java.nio.ByteBuffer in) {
    long value = 0;
    for (int shift = 0; ; shift += 7) {
      byte b = in.get();
      value |= (long) (b & 0x7f) << shift;
      if (b >= 0) return value;
    }
  }

  /** The remote config's DEFAULT and WAIT_FOR_ACTUAL loaders against the config server stand-in on this machine. */
  private static void remoteConfig(android.app.Application application, app.remote.config.LoadListener listener,
      com.vk.push.core.remote.config.omicron.storage.ConfigStorage storage, app.storage.Node timetable) throws Exception {
    app.remote.http.ConfigServer server = new app.remote.http.ConfigServer();
    server.configs.put("chat", "{\"chat_poll_sec\":20}");
    app.remote.http.RequestExecutor requests = new app.remote.http.RequestExecutor(server.host(), listener);
    // Pairs of app id and mode: chat twice in DEFAULT, feed with no config on the server, chat in
    // WAIT_FOR_ACTUAL, down, which closes the server first, and chat with no event sink. The
    // server stays closed after down.
    String[][] runs = {{"chat", "DEFAULT"}, {"chat", "DEFAULT"}, {"feed", "DEFAULT"}, {"chat", "WAIT_FOR_ACTUAL"}, {"down", "DEFAULT"}, {"chat", "no environment"}};
    for (String[] run : runs) {
      if (run[0].equals("down")) server.close();
      app.remote.config.LoaderConfigBuilder builder = new app.remote.config.LoaderConfigBuilder();
      builder.appId = run[0];
      builder.listener = listener;
      builder.eventSink = run[1].equals("no environment") ? null : app.remote.config.NoOpListener.instance;
      app.data.ParamBundle components = new app.data.ParamBundle(0);
      components.kind = storage;
      components.first = requests;
      components.second = timetable;
      components.third = "task executor";
      // WAIT_FOR_ACTUAL passes 1 as the loader's last argument, and every other mode passes 0.
      app.remote.config.ExecutorLoader loader = new app.remote.config.ExecutorLoader(components,
          new app.remote.config.LoaderConfig(builder), run[1].equals("WAIT_FOR_ACTUAL") ? 1 : 0);
      app.remote.config.ConfigHolder.instance.state = loader;
      try {
        // An IllegalArgumentException from load is printed and that run skipped.
        loader.cachedData = loader.load();
      } catch (IllegalArgumentException e) {
        print("ExecutorLoader " + run[0] + " " + run[1], e.getMessage());
        continue;
      }
      loader.latestRef.set(loader.cachedData);
      print("ExecutorLoader " + run[0] + " " + run[1] + " answers", loader.cachedData.body);
      // An empty task is submitted and waited for, so anything the load queued on the executor
      // before it has had its turn when getLatest is read.
      loader.executor.submit(() -> null).get();
      print("  ConfigHolder.getLatest after the fetch", app.remote.config.ConfigHolder.instance.getLatest().body);
    }
  }

  /** PushTaskCoroutine's push client SDK kinds: token clean-up, host discovery, multihost POST, HTTP execute, queued events. */
  private static void pushTaskKinds(android.app.Application application, String when) throws Exception {
    // Before init, only a token with delay 5 runs. After init, an empty token, a delay of 0 and a
    // delay of 5 run.
    String[][] inputs = when.startsWith("before") ? new String[][] {{"token-abcdef", "5"}} : new String[][] {{"", "5"}, {"token-abcdef", "0"}, {"token-abcdef", "5"}};
    for (String[] input : inputs) {
      // The delay lambda ignores the key and parses the input's second element.
      bn.TokenCleaner cleaner = new bn.TokenCleaner(token -> System.out.println("  deleted " + token), () -> new bn.TokenCleaner.Token(input[0]),
          key -> Integer.parseInt(input[1]), message -> System.out.println("  log " + message));
      print("PushTaskCoroutine 4 " + when + ", token \"" + input[0] + "\", delay " + input[1],
          suspending(k -> new app.velvivik.service.PushTaskCoroutine(null, cleaner, null, 4).invoke(null, k)));
    }
    if (when.startsWith("before")) return;
    boolean[] done = {false};
    // In this State, c reports done[0] and e sets it, so the second run sees whatever the first
    // run set.
    dn.HostAppChecker checker = new dn.HostAppChecker(new dn.HostAppChecker.State() {
      @Override public boolean b() { return true; }
      @Override public boolean c() { return done[0]; }
      @Override public java.util.List<?> a() { return List.of("ru.vk.store", "ru.galteria.app"); }
      @Override public void e() { done[0] = true; }
    }, new dn.HostAppChecker.Apps(new dn.HostAppChecker.Holder(application.getPackageManager())), hosts -> System.out.println("  installed hosts " + hosts.a));
    for (int i = 0; i < 2; i++) {
      // coroutineScope supplies a scope for kind 10 and returns once the scope's children have
      // finished.
      print("PushTaskCoroutine 10" + (i == 0 ? "" : " (done already)"), suspending(k -> kotlinx.coroutines.CoroutineScopeKt.coroutineScope(
          (scope, k2) -> new app.velvivik.service.PushTaskCoroutine(null, checker, null, 10).invoke(scope, k2), k)));
    }
    app.remote.http.ConfigServer server = new app.remote.http.ConfigServer();
    server.hosts.add("ru.vk.store");
    j2.l_2 api = new j2.l_2();
    api.a = new qg.UrlConnectionClient();
    api.b = new lf.BaseUrl(android.net.Uri.parse(server.host()));
    print("PushTaskCoroutine 15 POST v1/multihost/list", suspending(k -> new app.velvivik.service.PushTaskCoroutine(
        List.of("ru.vk.store", "ru.galteria.app"), api, null, 15).invoke(null, k)));
    // A POST to the multihost list path. After the server is closed, the same request runs again
    // through attempt.
    qg.PostRequest request = new qg.PostRequest(server.host() + "/v1/multihost/list", "{\"packages\":[\"ru.vk.store\"]}");
    print("PushTaskCoroutine 21", suspending(k -> new app.velvivik.service.PushTaskCoroutine(api.a, request, null, 21).invoke(null, k)));
    server.close();
    attempt("PushTaskCoroutine 21, server down", () -> suspending(k -> new app.velvivik.service.PushTaskCoroutine(api.a, request, null, 21).invoke(null, k)));
    mf.SdkEvent event = new mf.SdkEvent() {
      @Override public String toString() { return "token event"; }
    };
    // The same event object is queued twice, and send prints each time it is called.
    lm.EventDispatcher events = new lm.EventDispatcher(List.of(event, event)) {
      @Override public void send(mf.SdkEvent sent) { System.out.println("  sent " + sent); }
    };
    print("PushTaskCoroutine 22", suspending(k -> new app.velvivik.service.PushTaskCoroutine(null, events, null, 22).invoke(null, k)));
  }

  /** playback.metrics.ActionDispatcher's callbacks, by library: Media3's codec score, format events and playback metrics; CameraX's recorder, surface and Deferred futures, snapshot and renderer input; Tink's decryption; the unidentified ones. */
  private static void playbackActionDispatcher() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // The avc decoder is built with 1080, and the formats with 720 and 1440, so one avc format
    // fits under that number and one does not. The third format adds DRM init data, and the last
    // pairs another mime type with the hevc decoder.
    e3.p_2 avc = new e3.p_2("video/avc", 720, null);
    u3.MediaCodecInfo decoder = new u3.MediaCodecInfo("c2.android.avc.decoder", "video/avc", 1080, false);
    u3.MediaCodecInfo hevc = new u3.MediaCodecInfo("c2.android.hevc.decoder", "video/hevc", 2160, false);
    e3.p_2 widevine = new e3.p_2("video/avc", 720, new e3.DrmInitData(e3.C.d));
    e3.p_2 dolby = new e3.p_2("video/dolby-vision", 2160, null);
    print("a (Media3) avc 720p / Widevine 720p / 1440p on the avc decoder, Dolby Vision on hevc", new playback.metrics.ActionDispatcher(0, context, avc).a(decoder) + " "
        + new playback.metrics.ActionDispatcher(0, context, widevine).a(decoder) + " " + new playback.metrics.ActionDispatcher(0, context, new e3.p_2("video/avc", 1440, null)).a(decoder)
        + " " + new playback.metrics.ActionDispatcher(0, context, dolby).a(hevc));
    androidx.media3.exoplayer.source.MediaSource.MediaPeriodId period = new androidx.media3.exoplayer.source.MediaSource.MediaPeriodId("p0");
    androidx.media3.exoplayer.source.MediaLoadData videoLoad = new androidx.media3.exoplayer.source.MediaLoadData(1, 2, avc, 1);
    new playback.metrics.ActionDispatcher(0, new app.dispatch.EventDispatcherListener(0, period), videoLoad).accept(
        (app.dispatch.MediaSourceEventListener) (window, id, data) -> print("accept (Media3) downstream format changed", "window " + window + ", " + id + ", " + data.f));

    android.media.metrics.PlaybackSession session = context.getSystemService(android.media.metrics.MediaMetricsManager.class).createPlaybackSession();
    // Each CallbackRunnable the listener hands over is printed and then run inline, so reports
    // appear in the order they are made.
    m3.MediaMetricsListener listener = new m3.MediaMetricsListener(context, session, r -> {
      app.dispatch2.CallbackRunnable report = (app.dispatch2.CallbackRunnable) r;
      System.out.println("  CallbackRunnable " + report.kind + " reports " + (report.argument instanceof android.media.metrics.PlaybackStateEvent
          ? "PlaybackStateEvent { state = " + ((android.media.metrics.PlaybackStateEvent) report.argument).getState() + " }" : report.argument));
      r.run();
    });
    androidx.media3.common.Timeline timeline = new androidx.media3.common.Timeline(4500, "p0", "p1");
    m3.EventTime atP0 = new m3.EventTime(timeline, period);
    new playback.metrics.ActionDispatcher(0, atP0, videoLoad).invoke(listener);
    // An event time with no period, so the print shows what the audio field holds afterwards.
    new playback.metrics.ActionDispatcher(0, new m3.EventTime(timeline, null), new androidx.media3.exoplayer.source.MediaLoadData(1, 1, avc, 0)).invoke(listener);
    print("invoke (Media3) video format pending for", listener.p.sessionId + " (an event without a period leaves audio " + listener.q + ")");
    l3.ExoPlayerImpl player = new l3.ExoPlayerImpl();
    player.tracks = new e3.Tracks(new e3.TracksGroup(2, new e3.p_2[] {widevine}, new boolean[] {true}));
    player.state = androidx.media3.common.Player.STATE_READY;
    player.playWhenReady = true;
    m3.DefaultAnalyticsCollector collector = new m3.DefaultAnalyticsCollector();
    // Event times are stored under ids 0, 2 and 1011, and each flag set names the ids that h reads
    // from that map.
    collector.e.put(0, atP0);
    collector.e.put(2, atP0);
    collector.e.put(1011, atP0);
    new playback.metrics.ActionDispatcher(0, collector, player).h(listener, new e3.FlagSet(0, 2));
    print("h (Media3) timeline and tracks: session, state, network", listener.c.f + ", state " + listener.m + ", network " + listener.n);
    // Four causes, the last one null. Each is wrapped in a PlaybackException set on the listener
    // before h runs, and attempt prints the underrun count and whether the error is still pending.
    Throwable[] causes = {new app.media2.InvalidResponseCodeException(404), new q3.DrmSessionException(new q3.j("cenc")), new audio.AudioTrackWriteException(-6, null, false), null};
    for (Throwable cause : causes) {
      listener.o = new androidx.media3.common.PlaybackException("playback failed", cause, 2004);
      attempt("h (Media3) underrun and error caused by " + cause, () -> {
        new playback.metrics.ActionDispatcher(0, collector, player).h(listener, new e3.FlagSet(1011));
        return "underruns " + listener.A + ", error pending " + (listener.o != null);
      });
    }
    listener.o = null;
    player.state = androidx.media3.common.Player.STATE_ENDED;
    // An event time for the second period is stored under 1028, with the player in STATE_ENDED.
    collector.e.put(1028, new m3.EventTime(timeline, new androidx.media3.exoplayer.source.MediaSource.MediaPeriodId("p1")));
    new playback.metrics.ActionDispatcher(0, collector, player).h(listener, new e3.FlagSet(1028));
    print("h (Media3) ended and released", "state " + listener.m + ", sessions " + listener.c.c.keySet() + ", metrics " + listener.k);
    attempt("h (Media3) an event id with no event time", () -> {
      // A fresh collector has no event time for id 0, so attempt prints what h does when the
      // lookup finds nothing.
      new playback.metrics.ActionDispatcher(0, new m3.DefaultAnalyticsCollector(), player).h(listener, new e3.FlagSet(0));
      return "done";
    });

    f1.Recorder recorder = new f1.Recorder();
    recorder.F = new i1.AudioSource();
    recorder.I = new app.dispatch2.EventReply();
    s1.Completer audioCompleter = new s1.Completer();
    print("H kind 3 (CameraX) recorder's audio", new playback.metrics.ActionDispatcher(3, recorder, new app.video.RecordingRecord()).H(audioCompleter) + ": source callback kind "
        + ((wb.e_2) recorder.F.callback).kind + " on the sequential executor " + (recorder.F.callbackExecutor == recorder.d) + ", encoder callback " + recorder.I.encoderCallback.getClass().getName());
    java.util.concurrent.atomic.AtomicReference<s1.Completer> captor = new java.util.concurrent.atomic.AtomicReference<>();
    i0.SurfaceRequest request = new i0.SurfaceRequest(new androidx.camera.core.DynamicRange(androidx.camera.core.DynamicRange.ENCODING_HLG, 10));
    // The regex removes everything from the first parenthesis onward, so only the value's type
    // name is printed.
    print("H kind 5 (CameraX) surface recreation", new playback.metrics.ActionDispatcher(5, request, captor).H(new s1.Completer()).toString().replaceAll("\\(.*", "(...)") + ", completer captured " + (captor.get() != null));
    // Three ways the deferred can end: a value, a failure and a cancellation. The completer's
    // future shows how each is passed on.
    for (Object outcome : new Object[] {"frame", new IllegalStateException("camera closed"), new java.util.concurrent.CancellationException("unbound")}) {
      app.coroutine.DeferredJob<Object> deferred = new app.coroutine.DeferredJob<>();
      s1.Completer completer = new s1.Completer();
      Object tag = new playback.metrics.ActionDispatcher(9, deferred, "deferred-surface").H(completer);
      if (outcome instanceof java.util.concurrent.CancellationException) deferred.cancel((java.util.concurrent.CancellationException) outcome);
      else if (outcome instanceof Throwable) deferred.completeExceptionally((Throwable) outcome);
      else deferred.complete(outcome);
      attempt("H default (kotlinx Deferred as a future) " + tag + " given " + outcome, () -> completer.future.isCancelled() ? "cancelled" : completer.future.get());
    }

    y0.DefaultSurfaceProcessor processor = new y0.DefaultSurfaceProcessor();
    c1.SurfaceProcessorNode node = new c1.SurfaceProcessorNode();
    app.dispatch.VirtualCamera virtualCamera = new app.dispatch.VirtualCamera();
    virtualCamera.b = node;
    c1.StreamSharing sharing = new c1.StreamSharing();
    sharing.d = virtualCamera;
    app.dispatch3.CaptureConfig still = new app.dispatch3.CaptureConfig(android.hardware.camera2.CameraDevice.TEMPLATE_STILL_CAPTURE);
    still.implementationOptions.values.put(app.dispatch3.CaptureConfig.OPTION_ROTATION, 270);
    java.util.ArrayList<Object> configs = new java.util.ArrayList<>(java.util.List.of(still));
    // Runs through attempt before the surface processor node has a processor.
    attempt("apply (CameraX) still capture before the pipeline", () -> new playback.metrics.ActionDispatcher(0, sharing, configs).apply(null).get());
    node.v = new oa.c_2();
    node.v.a = processor;
    com.google.common.util.concurrent.ListenableFuture<Object> picture = new playback.metrics.ActionDispatcher(0, sharing, configs).apply(null);
    y0.PendingSnapshot owed = (y0.PendingSnapshot) processor.k.get(0);
    print("apply (CameraX) snapshot owed", "quality " + owed.jpegQuality + ", rotation " + owed.rotationDegrees + ", done " + picture.isDone());
    owed.completer.a(null);
    print("apply (CameraX) snapshot taken", "done " + picture.isDone());
    // An executor that rejects every task, set on the processor before the third apply.
    processor.c = r -> { throw new java.util.concurrent.RejectedExecutionException("GL thread stopped"); };
    attempt("apply (CameraX) snapshot with the GL thread stopped", () -> new playback.metrics.ActionDispatcher(0, sharing, configs).apply(null).get());
    attempt("f (CameraX) input format before the renderer's init", () -> {
      new playback.metrics.ActionDispatcher(0, processor, request).f(new i0.TransformationInfo(true));
      return processor.a.l;
    });
    // The renderer is initialised between the attempt and the next f call, and then HLG and SDR
    // requests are compared.
    processor.a.init(7);
    new playback.metrics.ActionDispatcher(0, processor, request).f(new i0.TransformationInfo(true));
    print("f (CameraX) HLG 10-bit with the camera transform", processor.a.l + ", program " + processor.a.activeProgram);
    new playback.metrics.ActionDispatcher(0, processor, new i0.SurfaceRequest(new androidx.camera.core.DynamicRange(androidx.camera.core.DynamicRange.ENCODING_SDR, 8))).f(new i0.TransformationInfo(true));
    print("f (CameraX) SDR", processor.a.l + ", program " + processor.a.activeProgram);

    com.google.crypto.tink.aead.AeadConfig.register();
    com.google.crypto.tink.Aead aead = KeysetHandle.generateNew(KeyTemplates.get("AES128_GCM")).getPrimitive(com.google.crypto.tink.Aead.class);
    byte[] sealed = aead.encrypt("track key".getBytes(), "ctx".getBytes());
    // Decrypting with the same associated data returns the plaintext. Other associated data makes
    // AES-GCM's authentication check fail, which attempt prints.
    print("b (Tink) decrypt", new String((byte[]) new playback.metrics.ActionDispatcher(0, new rd.AeadDecrypter(aead), new rd.AssociatedData("ctx".getBytes())).b(new id.Ciphertext(sealed))));
    attempt("b (Tink) decrypt with other associated data", () -> new playback.metrics.ActionDispatcher(0, new rd.AeadDecrypter(aead), new rd.AssociatedData("other".getBytes())).b(new id.Ciphertext(sealed)));

    h3.k0_2 pending = new h3.k0_2();
    pending.a = true;
    new playback.metrics.ActionDispatcher(0, pending, (plugin.camera.q1_2) result -> print("c (unidentified) forwarded", result + ", pending " + pending.a)).c(new li.j("ok"));
    app.dispatch3.m1_2 handed = source -> print("e (unidentified) handed", source.getClass().getName());
    new playback.metrics.ActionDispatcher(4, new i0.b2_2(), handed).e(null);
    new playback.metrics.ActionDispatcher(0, new j3.l_2(), handed).e(null);
  }

  /** app.coroutines.ActionDispatcher's kinds, by library: the push SDK's device id errors, camera-pipe's availability and virtual camera state, androidx.window's layout consumer, DataStore's update notifications. */
  private static void actionDispatcher() throws Exception {
    android.app.Application application = RuntimeEnvironment.getApplication();
    app.coroutines.DeviceIdProvider ids = app.coroutines.DeviceIdProviderHolder.INSTANCE.getProvider(application, new lf.DeviceIdConfig("device_id.txt"));
    // The lambda implements CoroutineScope's single abstract method, so every read of its context
    // makes a new, parentless Job.
    kotlinx.coroutines.CoroutineScope scope = () -> kotlinx.coroutines.JobKt.Job(null);
    app.coroutines.DeviceIdComponents components = new app.coroutines.DeviceIdComponents(ids,
        (error, issue) -> System.out.println("  reported " + issue + ": " + error.getMessage()), new lf.DeviceIdConfig("device_id.txt"), scope);
    print("ActionDispatcher 0 (push SDK) two device id errors", suspending(k -> kotlinx.coroutines.flow.FlowKt.flowOf(
        new rf.DeviceIdError(new java.io.IOException("device_id.txt unreadable")), new rf.DeviceIdError(new SecurityException("no id source")))
        .collect(new app.coroutines.ActionDispatcher(0, components), k)));
    attempt("DeviceIdComponents without an error sink", () -> new app.coroutines.DeviceIdComponents(ids, null, new lf.DeviceIdConfig("device_id.txt"), scope));

    app.camera.tasks.v0_2 monitor = new app.camera.tasks.v0_2(new e0.Threads(Runnable::run, new Handler(Looper.getMainLooper())),
        application.getSystemService(android.hardware.camera2.CameraManager.class));
    // Camera 0 becomes available, camera 1 unavailable, then priorities change. The two replay
    // caches show what the monitor recorded for each.
    suspending(k -> kotlinx.coroutines.flow.FlowKt.flowOf(new g0.i_2("0"), new g0.k_2("1"), g0.j.INSTANCE)
        .collect(new app.coroutines.ActionDispatcher(1, monitor), k));
    print("ActionDispatcher 1 (camera-pipe) available 0, unavailable 1, priorities changed", "availability "
        + monitor.f.getReplayCache() + ", priority changes " + monitor.h.getReplayCache());

    app.camera.tasks.VirtualCameraState virtual = new app.camera.tasks.VirtualCameraState();
    // An open state and a failed state, each sent as a one-element flow to the same virtual camera
    // state.
    for (Object state : new Object[] {new app.camera.tasks.CameraStateOpen(new c0.AndroidCameraDevice("0")), new app.camera.tasks.CameraStateFailed(4)}) {
      suspending(k -> new app.velvivik.service.PushTaskCoroutine(kotlinx.coroutines.flow.FlowKt.flowOf(state), virtual, null, 9).invoke(null, k));
      print("PushTaskCoroutine 9 / ActionDispatcher 2 (camera-pipe) state " + state, "published " + virtual.states.getValue() + ", device " + virtual.g);
    }

    i2.Consumer consumer = info -> System.out.println("  consumer got " + info);
    print("PushTaskCoroutine 14 / ActionDispatcher 3 (window) two layouts", suspending(k -> new app.velvivik.service.PushTaskCoroutine(
        kotlinx.coroutines.flow.FlowKt.flowOf("WindowLayoutInfo{displayFeatures=[]}", "WindowLayoutInfo{displayFeatures=[FoldingFeature{HALF_OPENED}]}"),
        consumer, null, 14).invoke(null, k)));

    java.io.File file = new java.io.File(application.getFilesDir(), "settings.txt");
    androidx.datastore.core.InterProcessCoordinator[] coordinator = new androidx.datastore.core.InterProcessCoordinator[1];
    // The coordinator is captured when the storage builds it for the file's path, so the loop can
    // raise its version as another process would.
    p2.a0_2 store = new p2.a0_2(new androidx.datastore.core.FileStorage<Object>(new androidx.datastore.core.Serializer<Object>() {
      @Override public Object getDefaultValue() { return "(default)"; }
      @Override public Object readFrom(java.io.InputStream input, kotlin.coroutines.Continuation<? super Object> k) { return new String(kotlin.io.ByteStreamsKt.readBytes(input)); }
      @Override public Object writeTo(Object value, java.io.OutputStream output, kotlin.coroutines.Continuation<? super kotlin.Unit> k) {
        kotlin.io.ByteStreamsKt.copyTo(new ByteArrayInputStream(value.toString().getBytes()), output, 8192);
        return kotlin.Unit.INSTANCE;
      }
    }, path -> coordinator[0] = new androidx.datastore.core.SingleProcessCoordinator(path.getPath()), () -> file));
    app.coroutines.ActionDispatcher notified = new app.coroutines.ActionDispatcher(4, store);
    // The first round notifies without a write. The next two write the file and increment the
    // version before notifying, so the cached value and version show whether a notify reloads the
    // file.
    for (String written : new String[] {null, "theme=dark", "theme=light"}) {
      if (written != null) {
        kotlin.io.FilesKt.writeText(file, written, kotlin.text.Charsets.UTF_8);
        suspending(k -> coordinator[0].incrementAndGetVersion(k));
      }
      suspending(k -> notified.b(kotlin.Unit.INSTANCE, k));
      app.store.StoreState state = store.h.o();
      print("ActionDispatcher 4 (DataStore) update notified" + (written == null ? " before a write" : " after another process wrote " + written),
          "cached " + ((app.store.StoreData) state).value + " at version " + state.version);
    }
    // The store's state is replaced by a closed one before the last write and notify.
    store.h.b(new p2.k0_2(new java.io.IOException("store closed")));
    kotlin.io.FilesKt.writeText(file, "theme=blue", kotlin.text.Charsets.UTF_8);
    suspending(k -> coordinator[0].incrementAndGetVersion(k));
    suspending(k -> notified.b(kotlin.Unit.INSTANCE, k));
    print("ActionDispatcher 4 (DataStore) update notified to a closed store", "cached " + store.h.o());
  }

  /** Runs a suspend call to its end, as a coroutine would. */
  /** A suspend call's Result as the push SDK boxes it when the call suspended (ResultWrapper), unboxed. */
  static Object unboxed(Object result) {
    // Only a ResultWrapper is unwrapped, through its a field; any other value is returned
    // unchanged.
    return result instanceof ResultWrapper ? ((ResultWrapper) result).a : result;
  }

  static Object suspending(java.util.function.Function<kotlin.coroutines.Continuation<Object>, Object> call) throws InterruptedException {
    // runBlocking hands its continuation to the call. If the call returns COROUTINE_SUSPENDED,
    // runBlocking waits on this thread until that continuation is resumed and returns the value it
    // was resumed with.
    return kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, (scope, k) -> call.apply((kotlin.coroutines.Continuation<Object>) k));
  }

  /** app.dispatch2.CallbackRunnable's kinds, by library: CameraX's encoder, image capture and camera registry, Media3's metrics, player and audio routing, a plugin reply, AppMetrica billing. */
  private static void callbackRunnable() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    java.util.concurrent.Executor inline = Runnable::run;
    app.dispatch2.EventReply encoder = new app.dispatch2.EventReply();
    app.dispatch2.InputEntry input = new app.dispatch2.InputEntry();
    tasks.PendingTask pendingTask = new tasks.PendingTask();
    // The encoder lists one pending input and one pending task, and kinds 0 and 2 are handed
    // exactly those objects, so the counts show what each one removed.
    encoder.pendingInputs.add(input);
    encoder.pendingTasks.add(pendingTask);
    new app.dispatch2.CallbackRunnable(0, encoder, input).run();
    new app.dispatch2.CallbackRunnable(2, encoder, pendingTask).run();
    print("CallbackRunnable 0, 2: input and task done", encoder.pendingInputs.size() + " inputs, " + encoder.pendingTasks.size() + " tasks pending");
    app.dispatch2.CodecCallback codecCallback = new app.dispatch2.CodecCallback(encoder);
    // The executor prints the kind of the runnable posted to it instead of running it.
    new app.dispatch2.CallbackRunnable(1, (java.util.concurrent.Executor) r -> print("CallbackRunnable 1: posted", ((io.appmetrica.analytics.impl.lp) r).kind), codecCallback).run();
    observe.StateObserver observer = state -> print("CallbackRunnable 3, 5: observer", state);
    // Kind 3 gets the observer paired with the inline executor, while kind 5 gets the observer
    // alone.
    new app.dispatch2.CallbackRunnable(3, new java.util.AbstractMap.SimpleEntry<>(observer, inline), state.StateUpdate.ACTIVE).run();
    new app.dispatch2.CallbackRunnable(5, observer, state.StateUpdate.INACTIVE).run();
    app.dispatch2.ObserverRegistry registry = new app.dispatch2.ObserverRegistry();
    registry.observers.put(observer, inline);
    new app.dispatch2.CallbackRunnable(4, registry, observer).run();
    print("CallbackRunnable 4: observer removed", registry.observers.size() + " observers");
    // The callback executor runs inline, and the encoder is STARTED before kinds 7, 9 and 6 run,
    // so each one prints during run.
    encoder.callbackExecutor = inline;
    encoder.callback = new app.dispatch2.EncoderCallback() {
      @Override public void notifyListener(plugin.camera.ChannelHandler outputConfig) { print("CallbackRunnable 7, 8: output format", outputConfig.target); }
      @Override public void deliver(app.dispatch2.EncodeResult data) { print("CallbackRunnable 9: encoded data", data.presentationTimeUs + " us"); }
      @Override public void onError(int error, String message, Throwable cause) { print("CallbackRunnable 6: encoder error", error + " " + message); }
    };
    encoder.setState(codec.EncoderState.STARTED);
    android.media.MediaFormat format = android.media.MediaFormat.createVideoFormat("video/avc", 1280, 720);
    new app.dispatch2.CallbackRunnable(7, codecCallback, format).run();
    new app.dispatch2.CallbackRunnable(9, encoder.callback, new app.dispatch2.EncodeResult(33_000)).run();
    // CodecException has no public constructor, so ReflectionHelpers calls the hidden one with two
    // ints and a message.
    new app.dispatch2.CallbackRunnable(6, codecCallback, org.robolectric.util.ReflectionHelpers.callConstructor(android.media.MediaCodec.CodecException.class,
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0), org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0),
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "codec failed"))).run();
    print("CallbackRunnable 6: encoder state", encoder.state);
    // With the reset flag set, the same format is delivered once more.
    codecCallback.codecReset = true;
    new app.dispatch2.CallbackRunnable(7, codecCallback, format).run();
    print("CallbackRunnable 7: format after reset", "dropped");

    android.media.metrics.PlaybackSession session = context.getSystemService(android.media.metrics.MediaMetricsManager.class).createPlaybackSession();
    metrics.PlaybackMetricsReporter reporter = new metrics.PlaybackMetricsReporter(session);
    // Metrics, a state event, a track change, a network event and an error event are all reported
    // to one session.
    new app.dispatch2.CallbackRunnable(13, reporter, new android.media.metrics.PlaybackMetrics.Builder().setMediaDurationMillis(4500).build()).run();
    new app.dispatch2.CallbackRunnable(14, reporter, new android.media.metrics.PlaybackStateEvent.Builder().setState(android.media.metrics.PlaybackStateEvent.STATE_PLAYING).build()).run();
    new app.dispatch2.CallbackRunnable(10, reporter, new android.media.metrics.TrackChangeEvent.Builder(android.media.metrics.TrackChangeEvent.TRACK_TYPE_AUDIO).build()).run();
    new app.dispatch2.CallbackRunnable(11, reporter, new android.media.metrics.NetworkEvent.Builder().setNetworkType(android.media.metrics.NetworkEvent.NETWORK_TYPE_WIFI).build()).run();
    new app.dispatch2.CallbackRunnable(12, reporter, new android.media.metrics.PlaybackErrorEvent.Builder().setException(new java.io.FileNotFoundException("clip.mp4")).setErrorCode(android.media.metrics.PlaybackErrorEvent.ERROR_IO_FILE_NOT_FOUND).build()).run();
    print("CallbackRunnable 10-14: reported to", session.getSessionId());

    channel.BasicChannel pictureCallback = new channel.BasicChannel() {
      @Override public void onPostviewBitmapAvailable(android.graphics.Bitmap bitmap) { print("CallbackRunnable 15: postview", bitmap.getWidth() + "x" + bitmap.getHeight()); }
    };
    // The callback's value is the picture file, and its extra prints the reply it is given.
    pictureCallback.value = new java.io.File(context.getCacheDir(), "picture.jpg");
    pictureCallback.extra = (reply.PendingReply) result -> { print("  => Dart", result); return kotlin.Unit.INSTANCE; };
    capture.CaptureCallbacks callbacks = new capture.CaptureCallbacks(inline, pictureCallback);
    capture.CaptureTracker tracker = new capture.CaptureTracker(callbacks);
    capture.ProcessingRequest request = new capture.ProcessingRequest(1, tracker);
    new app.dispatch2.CallbackRunnable(15, request, android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)).run();
    // Kind 17 runs before the tracker has recorded a captured image, so an IllegalStateException
    // prints its message.
    try {
      new app.dispatch2.CallbackRunnable(17, request, new output.SavedFileResult(null)).run();
    } catch (IllegalStateException e) {
      print("CallbackRunnable 17 before the capture", e.getMessage());
    }
    // onImageCaptured comes before kinds 17, 16 and 18. aborted is set before the last kind 16,
    // whose image shows whether it was closed.
    tracker.onImageCaptured();
    new app.dispatch2.CallbackRunnable(17, request, new output.SavedFileResult(null)).run();
    new app.dispatch2.CallbackRunnable(16, request, new camera.CapturedImage()).run();
    new app.dispatch2.CallbackRunnable(18, request, new camera.CaptureCancelledException(3, "Capture request is cancelled because camera is closed", null)).run();
    tracker.aborted = true;
    camera.CapturedImage dropped = new camera.CapturedImage();
    new app.dispatch2.CallbackRunnable(16, request, dropped).run();
    print("CallbackRunnable 16: aborted capture's image closed", dropped.closed);
    capture.RequestQueue queue = new capture.RequestQueue();
    queue.pendingRequests.add(tracker);
    new app.dispatch2.CallbackRunnable(19, queue, tracker).run();
    print("CallbackRunnable 19: pending requests", queue.pendingRequests.size());
    try {
      // A CaptureCallbacks with a null callback, caught the same way.
      new app.dispatch2.CallbackRunnable(20, new capture.CaptureCallbacks(inline, null), new camera.CaptureCancelledException(3, "closed", null)).run();
    } catch (IllegalStateException e) {
      print("CallbackRunnable 20 with no callback", e.getMessage());
    }

    player.PlayerComponentListener.Owner playerOwner = new player.PlayerComponentListener.Owner();
    MediaBridge bridge = new MediaBridge();
    bridge.delegate = new player.PlayerComponentListener(playerOwner);
    // The player listener receives the event through the bridge's delegate and its owner's
    // listener list.
    playerOwner.listeners.add((java.util.function.Consumer<Object>) event -> print("CallbackRunnable 22: player listener", event));
    new app.dispatch2.CallbackRunnable(22, bridge, new player.PlayerEvent("onIsPlayingChanged")).run();
    // Setting the reading period gives the analytics side a period for the event it sends.
    playerOwner.analytics.periodQueue.readingPeriodId = new source.PeriodId("p0");
    playerOwner.analytics.listeners.add((java.util.function.Consumer<Object>) event -> print("CallbackRunnable 23: analytics listener", "ListenerEvent " + ((metrics.ListenerEvent) event).kind));
    new app.dispatch2.CallbackRunnable(23, bridge, new player.SyncToken()).run();
    print("CallbackRunnable 23: sent", playerOwner.analytics.sent);

    android.media.AudioAttributes attributes = new android.media.AudioAttributes.Builder().setUsage(android.media.AudioAttributes.USAGE_MEDIA).build();
    AudioTrack track = new AudioTrack.Builder().setAudioAttributes(attributes).setAudioFormat(new AudioFormat.Builder().setSampleRate(44100)
        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build()).build();
    audio.AudioOutput output = new audio.AudioOutput();
    output.routeTracker = new routing.RouteTracker(context, new attrs.AudioSettings(attributes), caps -> print("CallbackRunnable 24, 25: capabilities", caps));
    ChannelHolder sink = new ChannelHolder();
    sink.target = output;
    routing.BasicChannel routing = new routing.BasicChannel(track, sink, new Handler(Looper.getMainLooper()));
    android.media.AudioDeviceInfo headphones = org.robolectric.shadows.AudioDeviceInfoBuilder.newBuilder().setType(android.media.AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build();
    android.media.AudioRouting routed = routedTo(headphones);
    // The same routed device is reported twice. After each report, a task posted to the shared
    // threading executor is awaited so earlier work there has finished, and the idle runs what was
    // posted to the main looper.
    for (int i = 0; i < 2; i++) {
      ((audio.RoutingChangedListener) routing.routingListener).onRoutingChanged(routed);
      java.util.concurrent.CountDownLatch ran = new java.util.concurrent.CountDownLatch(1);
      util.Threading.executor().execute(ran::countDown);
      ran.await();
      shadowOf(Looper.getMainLooper()).idle();
    }
    print("CallbackRunnable 25: the same device again", "no update");
    audio.RoutingChangedListener listener = (audio.RoutingChangedListener) routing.routingListener;
    // After release, the listener saved before release is called once more with the same route.
    routing.release();
    listener.onRoutingChanged(routed);
    print("RoutingChangedListener after release", "nothing dispatched");

    // This result throws on a second success, so a double reply from kind 26 would surface as an
    // exception.
    new app.dispatch2.CallbackRunnable(26, new io.flutter.plugin.common.MethodChannel.Result() {
      int replies;
      @Override public void success(Object result) { if (replies++ > 0) throw new IllegalStateException("Reply already submitted"); print("CallbackRunnable 26: reply", result); }
      @Override public void error(String code, String message, Object details) {}
      @Override public void notImplemented() {}
    }, "ok").run();
    io.appmetrica.analytics.billing.impl.j billing = new io.appmetrica.analytics.billing.impl.j();
    // One product in one currency; the print counts the tracked purchases.
    new app.dispatch2.CallbackRunnable(27, billing, new io.appmetrica.analytics.billinginterface.internal.ProductInfo("premium_month", 199_000_000L, "RUB")).run();
    print("CallbackRunnable 27: tracked purchases", billing.tracked.size());

    store.EntryStore cameras = new store.EntryStore();
    // Camera 0 under owners 1 and 2, and camera 1 under owner 1. The set passed holds camera 0
    // with owner 9, which equals none of the stored keys.
    cameras.entries.put(new camera.CameraKey(1, androidx.camera.core.CameraIdentifier.create("0")), "LifecycleCamera(0, owner 1)");
    cameras.entries.put(new camera.CameraKey(2, androidx.camera.core.CameraIdentifier.create("0")), "LifecycleCamera(0, owner 2)");
    cameras.entries.put(new camera.CameraKey(1, androidx.camera.core.CameraIdentifier.create("1")), "LifecycleCamera(1, owner 1)");
    new app.dispatch2.CallbackRunnable(28, new observe.RegistryOwner(cameras), Set.of(new camera.CameraKey(9, androidx.camera.core.CameraIdentifier.create("0")))).run();
    print("CallbackRunnable 28: cameras left", cameras.entries.values());
    observe.LifecycleHost host = new observe.LifecycleHost();
    // The observer added to the owner's live data is the same one that kind 29 is given.
    androidx.lifecycle.Observer liveObserver = value -> {};
    host.getOwner().getLiveData().observers.add(liveObserver);
    new app.dispatch2.CallbackRunnable(29, host, liveObserver).run();
    print("CallbackRunnable default: live data observers", host.getOwner().getLiveData().observers.size());
  }

  /** app.camera.tasks.SuspendTaskLambda's cases, by library: CameraX's camera state, open, lookup, queue, presence, 3A and session configs; DataStore's migrations and preferences; the push SDK's install check and image fetch; kotlinx's runInterruptible. */
  private static void suspendTaskLambda() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // A continuation that ignores its result, for invokes that hand their result back directly.
    kotlin.coroutines.Continuation<Object> done = new kotlin.coroutines.Continuation<Object>() {
      @Override public kotlin.coroutines.CoroutineContext getContext() { return kotlin.coroutines.EmptyCoroutineContext.INSTANCE; }
      @Override public void resumeWith(Object result) {}
    };
    app.camera.metadata.CameraStateEvent opened = new app.camera.metadata.CameraStateEvent("CameraStateOpen(0)");
    new app.camera.tasks.SuspendTaskLambda((app.camera.tasks.CameraStateObserver) state -> print("SuspendTaskLambda 0: observer", state), opened, null, 0).invoke(null, done);
    new app.camera.tasks.SuspendTaskLambda(new app.camera.tasks.CameraStateDispatcher(List.of(
        (app.camera.tasks.CameraStateListener) state -> print("SuspendTaskLambda 1: listener a", state),
        (app.camera.tasks.CameraStateListener) state -> print("SuspendTaskLambda 1: listener b", state))), opened, null, 1).invoke(null, done);
    app.camera.tasks.CameraSession session = new app.camera.tasks.CameraSession();
    app.camera.tasks.CameraOpenTask openTask = new app.camera.tasks.CameraOpenTask();
    // The released and cancelled flags show what kind 2 did to the session and to the open task.
    new app.camera.tasks.SuspendTaskLambda(session, openTask, null, 2).invoke(null, done);
    print("SuspendTaskLambda 2: session released, open cancelled", session.getReleased() + ", " + openTask.cancelled);
    // Looks up id 1 in a two-entry map.
    print("SuspendTaskLambda 3: camera 1", new app.camera.tasks.SuspendTaskLambda(new app.camera.tasks.CameraLookup(java.util.Map.of("0", "back camera", "1", "front camera")), "1", null, 3).invoke(null, done));
    app.apps.AppInstallChecker installs = new app.apps.AppInstallChecker(new app.apps.AppInstallChecker.Services(kotlin.LazyKt.lazy(context::getPackageManager)));
    // The app's own package, then another one.
    print("SuspendTaskLambda 4: installed", new app.camera.tasks.SuspendTaskLambda(context.getPackageName(), installs, null, 4).invoke(null, done)
        + " " + new app.camera.tasks.SuspendTaskLambda("ru.rustore.app", installs, null, 4).invoke(null, done));
    // Capacity 8 with one request already waiting before kind 5 runs with "request 1".
    kotlinx.coroutines.channels.Channel<Object> incoming = kotlinx.coroutines.channels.ChannelKt.Channel(8, null, null);
    suspending(k -> incoming.send("request 2", k));
    app.camera.pipe.PruningProcessingQueue queue = new app.camera.pipe.PruningProcessingQueue(new kotlin.collections.ArrayDeque<>(), incoming,
        batch -> { print("SuspendTaskLambda 5: pruning", batch); return kotlin.Unit.INSTANCE; });
    new app.camera.tasks.SuspendTaskLambda(queue, null, 5).invoke("request 1", done);
    java.io.File legacy = new java.io.File(context.getFilesDir(), "legacy_prefs");
    java.nio.file.Files.write(legacy.toPath(), "theme=dark".getBytes());
    // A legacy file that exists, and the same name with .none appended, which does not.
    print("SuspendTaskLambda 6: legacy file", new app.camera.tasks.SuspendTaskLambda(new app.migration.SettingsMigration(List.of(), kotlin.LazyKt.lazy(() -> legacy)), null, 6).invoke(null, done));
    print("SuspendTaskLambda 6: missing file", new app.camera.tasks.SuspendTaskLambda(new app.migration.SettingsMigration(List.of(), kotlin.LazyKt.lazy(() -> new java.io.File(legacy + ".none"))), null, 6).invoke(null, done));
    app.settings.MutableSettings settings = new app.settings.MutableSettings();
    settings.entries.put(new app.settings.SettingKey("theme"), "dark");
    settings.entries.put(new app.settings.SettingKey("legacy_token"), "t1");
    settings.entries.put(new app.settings.SettingKey("volume"), 5);
    // Three settings, one of them the legacy_token key that the migration is given.
    new app.camera.tasks.SuspendTaskLambda(new app.migration.SettingsMigration(List.of(new app.settings.SettingKey("legacy_token")), kotlin.LazyKt.lazy(() -> legacy)), null, 7).invoke(settings, done);
    print("SuspendTaskLambda 7: after migration", settings.entries.keySet());
    // Data versions 3 and 7 against a state of 5.
    print("SuspendTaskLambda 8: data v3 at or below v5", new app.camera.tasks.SuspendTaskLambda(new app.store.StoreState(5), null, 8).invoke(new app.store.StoreData("prefs", 3), done)
        + ", v7: " + new app.camera.tasks.SuspendTaskLambda(new app.store.StoreState(5), null, 8).invoke(new app.store.StoreData("prefs", 7), done));
    // A list removes volume; null is then passed, and a frozen settings object is the last case,
    // caught as IllegalStateException.
    new app.camera.tasks.SuspendTaskLambda(List.of("volume"), null, 9).invoke(settings, done);
    print("SuspendTaskLambda 9: remove volume", settings.entries.keySet());
    new app.camera.tasks.SuspendTaskLambda(null, null, 9).invoke(settings, done);
    print("SuspendTaskLambda 9: clear", settings.entries.keySet());
    settings.frozen = true;
    try {
      new app.camera.tasks.SuspendTaskLambda(null, null, 9).invoke(settings, done);
    } catch (IllegalStateException e) {
      print("SuspendTaskLambda 9: frozen", e.getMessage());
    }
    android.hardware.camera2.CameraManager cameras = context.getSystemService(android.hardware.camera2.CameraManager.class);
    for (String id : new String[] {"0", "1"}) {
      // When the camera group ran first, camera 0 is there already.
      if (!Arrays.asList(cameras.getCameraIdList()).contains(id)) shadowOf(cameras).addCamera(id, org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics());
    }
    app.camera.presence.CameraPresenceSource presence = new app.camera.presence.CameraPresenceSource(cameras);
    // CallbackToFutureAdapter runs the resolver before getFuture returns, so kind 10 has started
    // by then; get waits for its completer.
    com.google.common.util.concurrent.ListenableFuture<Object> refreshed = androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(completer -> {
      new app.camera.tasks.SuspendTaskLambda(presence, new app.concurrent.FetchCompleter(completer), null, 10).invoke(null, done);
      return "refresh";
    });
    print("SuspendTaskLambda 10: cameras", refreshed.get() + ", source " + presence.cameras);
    kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.JobKt.Job(null));
    // legacy.length() is read when the blocking lambda runs, not when it is built.
    print("SuspendTaskLambda 11: blocking call", new app.camera.tasks.SuspendTaskLambda((kotlin.jvm.functions.Function0<Object>) () -> "read " + legacy.length() + " bytes", null, 11).invoke(scope, done));
    // A 32x16 PNG written to the cache directory and loaded by its file URI; a blank URL is the
    // second case.
    java.io.File image = new java.io.File(context.getCacheDir(), "push.png");
    try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
      android.graphics.Bitmap.createBitmap(32, 16, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
    }
    app.images.ImageDownloader downloader = new app.images.ImageDownloader(kotlin.LazyKt.lazy(() -> new app.logging.Logger("ImageDownloader")));
    android.graphics.Bitmap bitmap = (android.graphics.Bitmap) new app.camera.tasks.SuspendTaskLambda(image.toURI().toString(), downloader, null, 12).invoke(null, done);
    print("SuspendTaskLambda 12: image", bitmap.getWidth() + "x" + bitmap.getHeight() + ", blank URL: " + new app.camera.tasks.SuspendTaskLambda(" ", downloader, null, 12).invoke(null, done));
    // Preview has a 0-to-0 range and video 30 to 60, so only the pair includes a range above 30
    // fps.
    app.camera.core.UseCase preview = new app.camera.core.UseCase(new app.camera.config.StreamConfig(new app.camera.config.StreamConfig.StreamSpec(1, new android.util.Range<>(0, 0))));
    app.camera.core.UseCase video = new app.camera.core.UseCase(new app.camera.config.StreamConfig(new app.camera.config.StreamConfig.StreamSpec(3, new android.util.Range<>(30, 60))));
    print("SuspendTaskLambda 13: above 30 fps", new app.camera.tasks.SuspendTaskLambda(new app.camera.control.UseCaseManager(), List.of(preview, video), null, 13).invoke(null, done)
        + ", preview alone: " + new app.camera.tasks.SuspendTaskLambda(new app.camera.control.UseCaseManager(), List.of(preview), null, 13).invoke(null, done));
    android.hardware.camera2.CameraCharacteristics metadata = org.robolectric.shadows.ShadowCameraCharacteristics.newCameraCharacteristics();
    // AE, AF and AWB mode lists that the 3A controller reads.
    shadowOf(metadata).set(android.hardware.camera2.CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, new int[] {0, 1, 2});
    shadowOf(metadata).set(android.hardware.camera2.CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, new int[] {0, 1, 3});
    shadowOf(metadata).set(android.hardware.camera2.CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[] {1});
    app.camera.control.ThreeAController control = new app.camera.control.ThreeAController(new app.camera.control.ThreeAController.CameraProperties(metadata));
    new app.camera.tasks.SuspendTaskLambda(java.util.Set.of(video), control, null, 14).invoke(null, done);
    print("SuspendTaskLambda 14: template, request", control.templateType + ", " + control.requestId);
    // The request id is copied into a LongRef before kind 15, which runs once without a capture
    // control and once with one.
    kotlin.jvm.internal.Ref.LongRef requestId = new kotlin.jvm.internal.Ref.LongRef();
    requestId.element = control.requestId;
    new app.camera.tasks.SuspendTaskLambda(control, requestId, null, 15).invoke(null, done);
    print("SuspendTaskLambda 15: camera inactive", control.failures);
    control.captureControl = new app.camera.control.CaptureControl();
    control.appliedKeys.add("CONTROL_AE_LOCK");
    new app.camera.tasks.SuspendTaskLambda(control, requestId, null, 15).invoke(null, done);
    print("SuspendTaskLambda 15: submitted", control.captureControl.submitted + ", applied " + control.appliedKeys.size());
    // A resolver over preview, and an update carrying the video session config, compared by
    // identity afterwards.
    app.camera.session.SessionConfigResolver resolver = new app.camera.session.SessionConfigResolver(java.util.Set.of(preview), true);
    new app.camera.tasks.SuspendTaskLambda(resolver, new app.camera.config.ConfigUpdate(video.sessionConfig), null, 16).invoke(null, done);
    print("SuspendTaskLambda 16: applied", resolver.applied == video.sessionConfig);
  }

  /** app.camera.tasks.SuspendTask's kinds, by library: camera-pipe's open and capture submission, CameraX's request control, kotlinx's withLock; the push SDK's token invalidation, messages received and issue reports. */
  private static void suspendTask() throws Exception {
    // The scope's context is a new Job on every read.
    wj.z_2 scope = new wj.z_2() {
      @Override public kotlin.coroutines.CoroutineContext getCoroutineContext() { return kotlinx.coroutines.JobKt.Job(null); }
    };
    // Camera 0 is open and camera 1 failed with 4, and id 7 is missing from the map.
    app.camera.tasks.PipeCamera back = new app.camera.tasks.PipeCamera("0");
    back.u.setValue(new app.camera.tasks.CameraStateOpen("CameraDevice(0)"));
    app.camera.tasks.PipeCamera front = new app.camera.tasks.PipeCamera("1");
    front.u.setValue(new app.camera.tasks.CameraStateFailed(4));
    app.camera.tasks.CameraOpener opener = new app.camera.tasks.CameraOpener(java.util.Map.of("0", back, "1", front));
    for (String id : List.of("0", "1", "7")) {
      app.camera.tasks.SuspendTask open = new app.camera.tasks.SuspendTask(opener, id, new app.camera.tasks.g1_2(3));
      print("SuspendTask 0: open camera " + id, suspending(k -> open.invoke(scope, k)));
    }
    kotlinx.coroutines.sync.Mutex mutex = kotlinx.coroutines.sync.MutexKt.Mutex(false);
    // The block prints the mutex state while it runs, and the state is printed again afterwards.
    app.camera.tasks.SuspendTask locked = new app.camera.tasks.SuspendTask(new a2.GuardedStore(0, null, mutex), (s, k) -> {
      print("SuspendTask 1: block runs holding the lock", mutex.isLocked());
      return "done";
    });
    print("SuspendTask 1: withLock", suspending(k -> locked.invoke(scope, k)) + ", locked after: " + mutex.isLocked());

    en.PushLogger logger = new en.PushLogger("PushSdk");
    errors.ErrorSink errors = (error, issue) -> print("  reported " + issue, error.getMessage());
    en.HostValidator hosts = new en.HostValidator(List.of("ru.rustore.app"));
    en.SubscribeComponent subscribe = new en.SubscribeComponent();
    en.Analytics analytics = new en.Analytics();
    en.HostStore store = new en.HostStore("ru.rustore.app");
    // One service for the known host; a second service has no subscribe component and is called
    // from an unknown package.
    en.TokenInvalidationService tokens = new en.TokenInvalidationService(hosts, subscribe, store, errors, analytics, logger);
    com.vk.push.core.base.AsyncCallback reply = result -> print("  => IPC", result);
    app.camera.tasks.SuspendTask invalidate = new app.camera.tasks.SuspendTask(tokens, new e3.h0_2("ru.rustore.app"), reply, 2);
    suspending(k -> invalidate.invoke(scope, k));
    print("SuspendTask 2: token invalidated", "host " + store.host + ", analytics " + analytics.events + ", re-subscribed " + subscribe.listeners.size() + ", log " + logger.lines);
    app.camera.tasks.SuspendTask stranger = new app.camera.tasks.SuspendTask(new en.TokenInvalidationService(hosts, null, new en.HostStore("ru.rustore.app"), errors, analytics, logger), new e3.h0_2("com.example.other"), reply, 2);
    // The logger is cleared first, so only the second call's lines print.
    logger.lines.clear();
    suspending(k -> stranger.invoke(scope, k));
    print("SuspendTask 2: from another app", logger.lines);
    en.MessageReceiptService messages = new en.MessageReceiptService(hosts, errors, kotlin.LazyKt.lazy(() -> logger));
    // Two messages in a mutable list.
    app.camera.tasks.SuspendTask received = new app.camera.tasks.SuspendTask(messages, new e3.h0_2("ru.rustore.app"), reply, new java.util.ArrayList<>(List.of("push 1", "push 2")), 3);
    suspending(k -> received.invoke(scope, k));
    print("SuspendTask 3: messages received", messages.received);
    // The provider lists message_received, and both issues are reported in turn through the same
    // reporter.
    yf.IssueReporter issues = new yf.IssueReporter(errors, new yf.IssueReporter.Provider(List.of("message_received")), logger);
    for (yf.Issue issue : List.of(yf.Issue.TOKEN_INVALIDATED, yf.Issue.MESSAGE_RECEIVED)) {
      app.camera.tasks.SuspendTask report = new app.camera.tasks.SuspendTask(issue, issues, new IllegalStateException("failed: " + issue), 9);
      suspending(k -> report.invoke(scope, k));
    }
    print("SuspendTask 9: message_received is disabled", "reported once");

    f0.CameraGraphSession session = new f0.CameraGraphSession();
    // A deferred already completed with "image 1".
    kotlinx.coroutines.CompletableDeferred<Object> capture = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred("image 1");
    y.o0_2 pipeline = new y.o0_2(new y.o0_2.SessionSource(session), kotlin.LazyKt.lazy(() -> new y.z2_2(() -> { print("SuspendTask 4: post-capture action", "run"); return kotlin.Unit.INSTANCE; })));
    app.camera.tasks.SuspendTask submit = new app.camera.tasks.SuspendTask(pipeline, new java.util.ArrayList<>(List.of(capture)),
        new java.util.ArrayList<>(List.of(android.hardware.camera2.CameraDevice.TEMPLATE_STILL_CAPTURE)));
    suspending(k -> submit.invoke(scope, k));
    print("SuspendTask 4: submitted", session.submitted + ", 3A locked " + session.locked + ", session closed " + session.closed);
    kotlinx.coroutines.CompletableDeferred<Object> pending = kotlinx.coroutines.CompletableDeferredKt.CompletableDeferred(null);
    f0.CameraGraphSession closedSession = new f0.CameraGraphSession();
    // The session is closed before the pipeline is built, so the pending deferred shows what
    // happens to captures on a closed camera.
    closedSession.close();
    y.o0_2 closedPipeline = new y.o0_2(new y.o0_2.SessionSource(closedSession), kotlin.LazyKt.lazy(() -> null));
    app.camera.tasks.SuspendTask cancelled = new app.camera.tasks.SuspendTask(closedPipeline, new java.util.ArrayList<>(List.of(pending)), new java.util.ArrayList<>(List.of(1)));
    suspending(k -> cancelled.invoke(scope, k));
    print("SuspendTask 4: camera closed", pending.getCompletionExceptionOrNull());
    y.z0_2 control = new y.z0_2();
    java.util.Map<String, Object> torch = java.util.Map.of("FLASH_MODE", 2);
    // Parameters set with REQUIRED priority, then others added with OPTIONAL, on the same control.
    app.camera.tasks.SuspendTask set = new app.camera.tasks.SuspendTask(control, torch, y.k2_2.FLASH, (Object) o0.OptionPriority.REQUIRED, 5);
    print("SuspendTask 5: parameters set", suspending(k -> set.invoke(scope, k)));
    app.camera.tasks.SuspendTask add = new app.camera.tasks.SuspendTask(control, java.util.Map.of("AE_LOCK", true), y.k2_2.FLASH, (Object) o0.OptionPriority.OPTIONAL, 6);
    suspending(k -> add.invoke(scope, k));
    print("SuspendTask 6: parameters added", control.parameters);
    app.camera.tasks.SuspendTask single = new app.camera.tasks.SuspendTask(control, List.of("still"), List.of(), (Object) List.of(), 7);
    print("SuspendTask 7: single capture", suspending(k -> single.invoke(scope, k)));
    y.u2_2 repeating = new y.u2_2();
    // Zoom 2.0 as the repeating update.
    app.camera.tasks.SuspendTask update = new app.camera.tasks.SuspendTask(repeating, y.k2_2.DEFAULT, java.util.Map.of("ZOOM", 2.0f), o0.OptionPriority.REQUIRED, 8);
    print("SuspendTask 8: repeating update", suspending(k -> update.invoke(scope, k)) + ", " + repeating.parameters);
  }

  /** An audio route that reports the given device. */
  private static android.media.AudioRouting routedTo(android.media.AudioDeviceInfo device) {
    // getRoutedDevice returns the given device; the other methods do nothing.
    return new android.media.AudioRouting() {
      @Override public boolean setPreferredDevice(android.media.AudioDeviceInfo d) { return false; }
      @Override public android.media.AudioDeviceInfo getPreferredDevice() { return null; }
      @Override public android.media.AudioDeviceInfo getRoutedDevice() { return device; }
      @Override public void addOnRoutingChangedListener(android.media.AudioRouting.OnRoutingChangedListener l, Handler h) {}
      @Override public void removeOnRoutingChangedListener(android.media.AudioRouting.OnRoutingChangedListener l) {}
    };
  }

  /**
   * Prints the group's header when it runs, so the group's result lines follow it.
   */
  static boolean runs(String group) {
    boolean all = PIECES.size() == 1 && PIECES.contains("");
    if (all || PIECES.contains(group)) {
      System.out.println("== " + group);
      return true;
    }
    return false;
  }

  /** app.tasks.DispatchTask's kinds, by library: Media3, CameraX and camera-pipe, AppMetrica, the VK push IPC client, mobile_scanner, unknown. */
  private static void dispatchTask() throws Exception {
    mediasource.PeriodId period = new mediasource.PeriodId("p0", -1);
    // The period is tracked as current, so format events are sent against it.
    player.PlayerCore core = new player.PlayerCore(new player.PlaybackState(new media.MediaTimeline(Map.of()), period, 0L, 0L));
    core.events.tracker.currentPeriod = period;
    session.PlayerSession playerSession = new session.PlayerSession(new player.PlayerListener(core));
    new app.tasks.DispatchTask(playerSession, new media.InputFormat("video/avc"), new player.InputDetails()).run();
    analytics.ListenerInvocation formatChanged = (analytics.ListenerInvocation) core.events.sent.get(0).getSecond();
    print("DispatchTask(0) video input format, event with format and details", core.currentInput.sampleMimeType + " " + core.events.sent.get(0).getFirst()
        + " " + (formatChanged.format == core.currentInput) + " " + (formatChanged.details != null));
    new app.tasks.DispatchTask(1, playerSession, new player.InputStats()).run();
    print("DispatchTask(1) video disabled, event", core.currentInput + " " + core.events.sent.get(1).getFirst());
    // One pending update, one holder, and a playlist timeline whose only child is child; the print
    // checks that the holder received that child.
    core.pendingUpdates = 1;
    player.MediaHolder holder = new player.MediaHolder();
    core.holders.add(holder);
    media.MediaTimeline child = new media.MediaTimeline(Map.of("p0", 500L));
    new app.tasks.DispatchTask(28, core, new player.PlaybackUpdate(1, true, 2, new player.PlaybackState(new player.PlaylistTimeline(new Object[] {child}, Map.of("p0", 500L)), period, 0L, 2000L))).run();
    print("DispatchTask(28) playback info applied: holder timeline, discontinuity at", (holder.timeline == child) + " " + core.discontinuityPosition);
    new app.tasks.DispatchTask(2, new values.Snapshot("open"), (consumers.ValueSink) v -> print("DispatchTask(2) observer gets", ((values.Snapshot) v).value)).run();
    new app.tasks.DispatchTask(5, new camera.PresenceState(true), (consumers.ValueSink) v -> print("DispatchTask(5) observer gets present", ((camera.PresenceState) v).present)).run();
    new app.tasks.DispatchTask(6, (camera.StateObserver) u -> print("DispatchTask(6) state update", u.value), new camera.StateUpdate("CLOSED")).run();
    new app.tasks.DispatchTask(4, (camera.Releasable) () -> print("DispatchTask(4) released", "first"), (camera.Releasable) () -> print("DispatchTask(4) released", "second")).run();
    frames.FrameQueue queue = new frames.FrameQueue();
    queue.pending.add("frame");
    devices.DeviceSession device = new devices.DeviceSession();
    hardware.CameraHandle handle = new hardware.CameraHandle(device);
    // getValue forces the lazy camera now, so the teardown finds it created.
    base.LazyRef lazyCamera = new base.LazyRef(() -> handle);
    lazyCamera.getValue();
    android.os.HandlerThread thread = new android.os.HandlerThread("presence");
    thread.start();
    // The serial executor wraps a one-thread pool, and the print shows whether kind 3 shut it
    // down.
    camera.SerialExecutor executor = new camera.SerialExecutor(java.util.concurrent.Executors.newSingleThreadExecutor());
    camera.PresenceController controller = new camera.PresenceController(new camera.PresenceController.Sources(queue, new presence.CameraIdWatcher(null), lazyCamera), thread, executor);
    futures.Completer[] completer = new futures.Completer[1];
    // completing returns a future and fills completer[0] with its completer before kind 3 runs.
    com.google.common.util.concurrent.ListenableFuture<Object> torn = completing(completer);
    new app.tasks.DispatchTask(3, controller, completer[0]).run();
    print("DispatchTask(3) presence torn down: queue, device closed, executor shut down, completed", queue.pending.size() + " " + device.closed + " " + executor.delegate.isShutdown() + " " + torn.isDone());
    audio.AudioInput input = new audio.AudioInput(new audio.AudioInput.Stream(Runnable::run));
    buffers.BufferProvider provider = new buffers.BufferProvider() { };
    new app.tasks.DispatchTask(7, input, provider).run();
    print("DispatchTask(7) audio source buffer provider set", input.bufferProvider == provider);
    // The level is set on the input before kind 9 passes it to the recorder.
    input.level = 0.25;
    recording.VideoRecorder recorder = new recording.VideoRecorder();
    hooks.RecorderCallbacks callbacks = new hooks.RecorderCallbacks(recorder, (recording.ErrorListener) e -> print("DispatchTask(10) recorder error listener gets", e.getMessage()));
    new app.tasks.DispatchTask(9, input, callbacks).run();
    print("DispatchTask(9) recorder audio level", recorder.audioLevel);
    new app.tasks.DispatchTask(10, callbacks, new audio.AudioInputException("mic lost")).run();
    // A new future and completer replace the ones used for the teardown.
    com.google.common.util.concurrent.ListenableFuture<Object> released = completing(completer);
    new app.tasks.DispatchTask(8, input, completer[0]).run();
    print("DispatchTask(8) audio source released: state, stream closed", input.state + " " + input.stream.closed + " " + released.isDone());
    // After the source is released, kind 7 runs again, and the AssertionError message is printed.
    try {
      new app.tasks.DispatchTask(7, input, provider).run();
    } catch (AssertionError e) {
      print("DispatchTask(7) on a released source", e.getMessage());
    }
    new app.tasks.DispatchTask(11, new io.appmetrica.analytics.impl.sg_2(), new io.appmetrica.analytics.impl.Ag()).run();
    new app.tasks.DispatchTask(15, new io.appmetrica.analytics.impl.Ub(), new io.appmetrica.analytics.impl.Y()).run();
    print("DispatchTask(15) AppMetrica value", lastLog("AppMetrica"));
    new app.tasks.DispatchTask(16, new io.appmetrica.analytics.impl.qd_2(), List.of("e1")).run();
    print("DispatchTask(11, 16) AppMetrica calls", lastLog("AppMetrica"));
    connection.ServiceConnector connector = new connection.ServiceConnector(java.util.concurrent.Executors.newSingleThreadExecutor());
    // One pending call that prints its failure message.
    connector.pendingCalls.add((kotlin.jvm.functions.Function1<Throwable, kotlin.Unit>) e -> { print("DispatchTask(19) pending call fails", e.getMessage()); return kotlin.Unit.INSTANCE; });
    new app.tasks.DispatchTask(20, connector, new kotlin.Pair<>(new services.BindTarget("push host"), null)).run();
    connector.executor.shutdown();
    connector.executor.awaitTermination(1, java.util.concurrent.TimeUnit.SECONDS);
    print("DispatchTask(20) rebind failed, pending calls left", connector.pendingCalls.size());
    app.media2.MediaBridge barcodes = new app.media2.MediaBridge();
    barcodes.eventSink = printingSink("DispatchTask(21, 22) barcode event");
    // A list with one raw value, then an error string.
    new app.tasks.DispatchTask(21, barcodes, List.of(Map.of("rawValue", "4601234567893"))).run();
    new app.tasks.DispatchTask(22, barcodes, "decoder failed").run();
    scanner.ScannerSession scan = new scanner.ScannerSession();
    scan.pendingResult = printingResult("DispatchTask(24) analyzeImage");
    new app.tasks.DispatchTask(24, scan, List.of(Map.of("rawValue", "42"))).run();
    // kind 25 runs with "late" after kind 24, and pendingResult is printed afterwards.
    new app.tasks.DispatchTask(25, scan, "late").run();
    print("DispatchTask(25) with no pending call", scan.pendingResult);
    new app.tasks.DispatchTask(26, printingResult("DispatchTask(26) start"), new results.StartResult(7L, 1280.0, 720.0, 0, false, 90, 0, 2, 1)).run();
    new app.tasks.DispatchTask(27, new scanner.NoCameraException(), printingResult("DispatchTask(27) start")).run();
    requests.RequestRegistry registry = new requests.RequestRegistry();
    requests.Request request = new requests.Request();
    registry.pending.add(request);
    registry.byKey.put("k", request);
    // The registry holds the request both as pending and under key k.
    new app.tasks.DispatchTask(17, request, new requests.Fulfillment(() -> print("DispatchTask(17) fulfillment action", "ran"), new requests.Fulfillment.Handle(new requests.TransceiverCluster(false)), "k")).run();
    new app.tasks.DispatchTask(18, registry, request).run();
    print("DispatchTask(18) request completed: pending, completed, key kept", registry.pending.size() + " " + registry.completed.size() + " " + registry.byKey.containsKey("k"));
    streams.StreamHandler stream = new streams.StreamHandler();
    stream.eventSink = printingSink("DispatchTask(23) event");
    new app.tasks.DispatchTask(23, stream, new channels.ChannelEvent("ready", 1)).run();
    // Kind 99 runs the default branch, once with a done future and once with a failed one.
    new app.tasks.DispatchTask(99, com.google.common.util.concurrent.Futures.immediateFuture("camera-info"), (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) r -> { print("DispatchTask(else) pigeon callback gets", r); return kotlin.Unit.INSTANCE; }).run();
    new app.tasks.DispatchTask(99, com.google.common.util.concurrent.Futures.immediateFailedFuture(new IllegalStateException("no camera")), (kotlin.jvm.functions.Function1<Object, kotlin.Unit>) r -> { print("DispatchTask(else) pigeon callback gets", r); return kotlin.Unit.INSTANCE; }).run();
  }

  /** A future and, in out[0], the build's completer of it. */
  private static com.google.common.util.concurrent.ListenableFuture<Object> completing(futures.Completer[] out) {
    // CallbackToFutureAdapter calls the resolver before getFuture returns, so out[0] is set on
    // return; "example" is the future's debug tag.
    return androidx.concurrent.futures.CallbackToFutureAdapter.getFuture(c -> { out[0] = new futures.Completer(c); return "example"; });
  }

  /**
   * Prints every event, error and end of stream under the given label.
   */
  private static io.flutter.plugin.common.EventChannel.EventSink printingSink(String call) {
    return new io.flutter.plugin.common.EventChannel.EventSink() {
      @Override public void success(Object event) { print(call, event); }
      @Override public void error(String code, String message, Object details) { print(call + " error", code + " \"" + message + "\""); }
      @Override public void endOfStream() { print(call, "end"); }
    };
  }

  /** tasks.DeferredTask's kinds, by library: the Flutter shell, AndroidX, CameraX and camera-pipe, Media3, AppMetrica, unknown. */
  private static void deferredTask() throws Exception {
    io.flutter.embedding.engine.loader.FlutterLoader loader = new io.flutter.embedding.engine.loader.FlutterLoader();
    new tasks.DeferredTask(0, new tasks.FlutterLoaderInitTask(loader)).run();
    print("DeferredTask(0) default font manager prefetched", loader.f.fontManagerPrefetched);
    app.tasks.VsyncWaiterCallback vsync = new app.tasks.VsyncWaiterCallback(android.view.Choreographer.getInstance());
    new tasks.DeferredTask(21, vsync).run();
    // Idles the main looper for 20 ms so posted frame callbacks run.
    org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    print("DeferredTask(21) vsync callback re-posted, frames", vsync.frames);
    androidx.lifecycle.LifecycleOwner[] owner = new androidx.lifecycle.LifecycleOwner[1];
    // The registry's owner is a lambda that reads owner[0], so registry and owner refer to each
    // other. ON_RESUME moves the lifecycle to RESUMED before the process owner is built over it.
    androidx.lifecycle.LifecycleRegistry lifecycle = new androidx.lifecycle.LifecycleRegistry(() -> owner[0].getLifecycle());
    owner[0] = () -> lifecycle;
    lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
    androidx.lifecycle.ProcessLifecycleOwner process = new androidx.lifecycle.ProcessLifecycleOwner(lifecycle);
    process.c = false;
    process.d = false;
    new tasks.DeferredTask(1, process).run();
    print("DeferredTask(1) process lifecycle after delayed pause and stop", lifecycle.getCurrentState() + " stopSent=" + process.d);
    d.ReportFullyDrawnExecutor drawn = new d.ReportFullyDrawnExecutor();
    drawn.b = () -> print("DeferredTask(4) pending runnable", "ran");
    new tasks.DeferredTask(4, drawn).run();
    d.FullyDrawnReporter reporter = new d.FullyDrawnReporter(() -> print("DeferredTask(5) fully drawn", "reported"));
    new tasks.DeferredTask(5, reporter).run();
    kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.JobKt.Job(null));
    // The scope is checked as active after kind 2 has run.
    new tasks.DeferredTask(2, new app.camera.tasks.b0_2(scope)).run();
    print("DeferredTask(2) camera-pipe scope active", kotlinx.coroutines.CoroutineScopeKt.isActive(scope));
    f1.j0_2 setup = new f1.j0_2();
    setup.g = new f1.Recorder();
    setup.e = 1;
    rd.f0_2 retry = new rd.f0_2();
    retry.c = setup;
    new tasks.DeferredTask(9, retry).run();
    print("DeferredTask(9) setupVideo retried, done", setup.d);
    i1.AudioSource source = new i1.AudioSource();
    // A started audio source, run through kind 27 and then kind 25.
    source.g = i1.AudioSourceState.STARTED;
    new tasks.DeferredTask(27, new f1.d0_2(source)).run();
    print("DeferredTask(27) audio source muted, sending", source.q + " " + source.sending);
    new tasks.DeferredTask(25, source).run();
    print("DeferredTask(25) audio source stopped", source.g + " " + source.sending);
    i0.b1_2 pendingOwner = new i0.b1_2();
    pendingOwner.x = new i0.m1_2();
    // Kind 23 runs twice, and the count of handed values shows whether the second run hands on
    // again.
    new tasks.DeferredTask(23, pendingOwner).run();
    new tasks.DeferredTask(23, pendingOwner).run();
    print("DeferredTask(23) pending value handed on (twice run)", pendingOwner.handed.size());
    // Kind 16 runs with null, and an UnsupportedOperationException prints its message.
    try {
      new tasks.DeferredTask(16, new g0.a_2(null)).run();
    } catch (UnsupportedOperationException e) {
      print("DeferredTask(16) runBlocking", e.getMessage());
    }
    f3.AudioBecomingNoisyReceiver noisy = new f3.AudioBecomingNoisyReceiver((reason, play) -> print("DeferredTask(13) player paused, reason", reason));
    noisy.c.a = true;
    new tasks.DeferredTask(13, noisy).run();
    android.content.Context context = RuntimeEnvironment.getApplication();
    // The receiver is registered before kind 12, and afterwards the shadow's registered receivers
    // are searched for it.
    context.registerReceiver(noisy, new android.content.IntentFilter(android.media.AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    new tasks.DeferredTask(12, new d6.AudioBecomingNoisyManager(context, noisy)).run();
    print("DeferredTask(12) noisy receiver unregistered", org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream().noneMatch(w -> w.broadcastReceiver == noisy));
    f4.DefaultBandwidthMeter meter = new f4.DefaultBandwidthMeter(context, true);
    h3.o_2.Observer network = new h3.o_2.Observer();
    network.type = 2;
    new tasks.DeferredTask(18, new h3.o_2(new f4.e_2(meter), network)).run();
    print("DeferredTask(18) bandwidth meter: network type, country, estimate", meter.n + " " + meter.o + " " + meter.l);
    new tasks.DeferredTask(28, new io.appmetrica.analytics.impl.B0()).run();
    new tasks.DeferredTask(100, new io.appmetrica.analytics.impl.Ib()).run();
    print("DeferredTask(28, default) AppMetrica calls", "logged");
    java.util.concurrent.ExecutorService pool = java.util.concurrent.Executors.newSingleThreadExecutor();
    // One executor in a mutable list; isTerminated shows that it was shut down and has no tasks
    // left.
    new tasks.DeferredTask(6, new ArrayList<>(List.of(pool))).run();
    print("DeferredTask(6) executors shut down", pool.isTerminated());
    o9.g_2<Object> failed = new o9.g_2<>();
    // A future failed with an IOException, whose message is read two causes down.
    failed.fail(new java.io.IOException("disk"));
    try {
      new tasks.DeferredTask(14, failed).run();
    } catch (RuntimeException e) {
      print("DeferredTask(14) future failure surfaced", e.getCause().getCause().getMessage());
    }
    hf.Engine engine = new hf.Engine();
    engine.ready = true;
    new tasks.DeferredTask(22, new hf.EngineHolder(engine)).run();
    h4.s_2 counter = new h4.s_2();
    // The counter starts at 2.
    counter.m = 2;
    new tasks.DeferredTask(20, counter).run();
    print("DeferredTask(22, 20) engine steps, counter", engine.steps + " " + counter.m);
  }

  /** DispatchTask2's kinds (4-6, Play services Tasks and location, are the geolocator's). */
  private static void dispatchTask2() {
    app.core.AutoZoomController zoom = new app.core.AutoZoomController();
    app.core.CompletableResult<Float> applied = new app.core.CompletableResult<>();
    // requestZoom gets a function that returns applied, and applied is completed with 3
    // afterwards.
    zoom.requestZoom(ratio -> applied, 0.1f, 3f, null);
    applied.set(3f);
    print("0 auto-zoom to 3 applied: zoom, busy", zoom.currentZoom + ", " + zoom.busy.get());
    // Only the prefix of toString is compared, since the handler's hash follows it.
    print("0 toString", new app.core.DispatchTask2(0, applied, new app.core.AutoZoomErrorHandler(zoom, null, 0.1f, null, 2f)).toString().startsWith("DispatchTask2{app.core.AutoZoomErrorHandler@"));
    sources.ValueSource source = new sources.ValueSource();
    source.value = "v1";
    List<Object> seen = new ArrayList<>();
    observe.ValueObserver observer = new observe.ValueObserver() {
      @Override public void dispatch(Object state, Object value) { seen.add(state + "=" + value); }
    };
    observer.state = "s";
    // The same observer appears twice in the list, so seen shows whether it is told twice.
    new app.core.DispatchTask2(1, new ArrayList<>(List.of(observer, observer)), source).run();
    print("1 observers told the source's value", seen);
    List<Object> ran = new ArrayList<>();
    serial.SerialExecutor serialExecutor = new serial.SerialExecutor(Runnable::run);
    serialExecutor.execute(() -> ran.add("a"));
    serialExecutor.execute(() -> ran.add("b"));
    print("2 serial executor ran", ran);
    // The callback gets a main-looper Handler, and the idle runs whatever it posted there.
    new fonts.FontRequestCallback((typeface.TypefaceReceiver) t -> print("3 typeface retrieved", t == android.graphics.Typeface.MONOSPACE),
        new android.os.Handler(Looper.getMainLooper())).onTypefaceResult(android.graphics.Typeface.MONOSPACE);
    shadowOf(Looper.getMainLooper()).idle();
    client.BaseClient gmsClient = new client.BaseClient();
    new app.core.DispatchTask2(7, new client.ClientListener() {}, gmsClient).run();
    print("7 pending listeners", gmsClient.callbacks.pending.size());
    results.ResultHolder holder = new results.ResultHolder();
    new app.core.DispatchTask2(8, holder, "set").run();
    print("8 holder value", holder.value);
    List<Object> scheduled = new ArrayList<>();
    new app.core.DispatchTask2(9, new workspec.WorkItem("w1"), new scheduling.DelayedWorkScheduler(items -> scheduled.add(items[0].id))).run();
    print("9 delayed work scheduled", scheduled);
    requests.LoadRequest request = new requests.LoadRequest();
    jobs.LoadJob job = new jobs.LoadJob();
    job.failure = new java.io.IOException("404");
    job.pending = 1;
    job.callbacks.entries.add(new jobs.CallbackEntry(request, threads.DirectExecutors.DIRECT));
    // A failed job with one pending callback for the request, on a direct executor.
    new app.core.DispatchTask2(10, request, job).run();
    print("10 load failed: request told, pending", request.failure + ", " + job.pending);
    inject.DeferredProvider provider = new inject.DeferredProvider();
    provider.set(() -> "component");
    print("default provider set", provider.get());
    // Setting the provider a second time goes through outcome, which prints the exception or
    // "done".
    print("default provider set again", outcome(() -> provider.set(() -> "other")));
  }

  /**
   * Every line has the form "call -> result", with result converted by string concatenation, so
   * null prints as "null".
   */
  static void print(String call, Object result) {
    System.out.println(call + " -> " + result);
  }
}

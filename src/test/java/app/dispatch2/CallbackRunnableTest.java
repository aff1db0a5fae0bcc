/*
 * Runs CallbackRunnable and related callbacks directly on the test thread, mostly with an inline
 * executor. The audio test sends the same route change twice and expects a single update. The
 * capture test expects IllegalStateException until the tracker is marked aborted, after which an
 * arriving image is closed. The other tests check that encoder errors are reported only before a
 * pause, that lifecycle entries are removed by camera identifier, and that running a late reply
 * does not throw.
 */
package app.dispatch2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import androidx.camera.core.CameraIdentifier;
import camera.CameraKey;
import capture.CaptureCallbacks;
import capture.CaptureTracker;
import capture.ProcessingRequest;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;

@RunWith(RobolectricTestRunner.class)
public class CallbackRunnableTest {
  /**
   * Runs each task at once on the calling thread, so callbacks finish before the next assertion.
   */
  private static final Executor INLINE = Runnable::run;

  @Test
  public void aRouteChangeReachesTheAudioCapabilitiesOnceADevice() throws Exception {
    AudioAttributes attributes = new AudioAttributes.Builder().build();
    AudioTrack track = new AudioTrack.Builder().setAudioAttributes(attributes).setAudioFormat(new AudioFormat.Builder()
        .setSampleRate(8000).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()).build();
    List<audio.AudioCaps> updates = new ArrayList<>();
    audio.AudioOutput output = new audio.AudioOutput();
    // The tracker's listener adds each capability change to updates.
    output.routeTracker = new routing.RouteTracker(RuntimeEnvironment.getApplication(), new attrs.AudioSettings(attributes), updates::add);
    player.ChannelHolder sink = new player.ChannelHolder();
    sink.target = output;
    routing.BasicChannel owner = new routing.BasicChannel(track, sink, new Handler(Looper.getMainLooper()));
    AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_WIRED_HEADPHONES).build();
    // The dynamic proxy answers getRoutedDevice with the headphone device and null for every other
    // method.
    AudioRouting routed = (AudioRouting) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {AudioRouting.class}, (proxy, method, args) -> method.getName().equals("getRoutedDevice") ? device : null);
    audio.RoutingChangedListener listener = (audio.RoutingChangedListener) owner.routingListener;
    // The same route change is delivered twice; only one update may result, because the device has
    // not changed.
    for (int i = 0; i < 2; i++) {
      listener.onRoutingChanged(routed);
      CountDownLatch ran = new CountDownLatch(1);
      // Waits for a marker task on the shared executor, then idles the main looper, so work the
      // listener handed to either has a chance to run before the next round.
      util.Threading.executor().execute(ran::countDown);
      ran.await();
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(1, updates.size());
    assertEquals(device, output.routeTracker.routedDevice);
  }

  @Test
  public void captureResultsNeedTheCaptureDoneAndOneCallback() {
    CaptureTracker tracker = new CaptureTracker(new CaptureCallbacks(INLINE, new channel.BasicChannel()));
    ProcessingRequest request = new ProcessingRequest(1, tracker);
    // With the tracker not yet aborted, a saved-file result makes the run throw
    // IllegalStateException.
    assertThrows(IllegalStateException.class, () -> new CallbackRunnable(17, request, new output.SavedFileResult(null)).run());
    // A CaptureCallbacks with a null channel also throws when given a cancellation.
    assertThrows(IllegalStateException.class,
        () -> new CallbackRunnable(20, new CaptureCallbacks(INLINE, null), new camera.CaptureCancelledException(3, "closed", null)).run());
    // After the tracker is marked aborted, the image that arrives gets closed.
    tracker.aborted = true;
    camera.CapturedImage image = new camera.CapturedImage();
    new CallbackRunnable(16, request, image).run();
    assertTrue(image.closed);
  }

  @Test
  public void encoderErrorsAreReportedOnlyInActiveStates() {
    EventReply encoder = new EventReply();
    List<Integer> errors = new ArrayList<>();
    encoder.callbackExecutor = INLINE;
    encoder.callback = new EncoderCallback() {
      @Override public void notifyListener(plugin.camera.ChannelHandler outputConfig) {}
      @Override public void deliver(EncodeResult data) {}
      @Override public void onError(int error, String message, Throwable cause) { errors.add(error); }
    };
    // CodecException has no public constructor, so it is built reflectively with zero codes and a
    // message.
    android.media.MediaCodec.CodecException failure = org.robolectric.util.ReflectionHelpers.callConstructor(android.media.MediaCodec.CodecException.class,
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0), org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0),
        org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "failed"));
    // Before any state change the error is reported once, with code 1.
    new CallbackRunnable(6, new CodecCallback(encoder), failure).run();
    encoder.setState(codec.EncoderState.PAUSED);
    // After setState(PAUSED) the second error adds no report, so errors keeps its single entry,
    // while the state checked below is ERROR.
    new CallbackRunnable(6, new CodecCallback(encoder), failure).run();
    assertEquals(List.of(1), errors);
    assertEquals(codec.EncoderState.ERROR, encoder.state);
  }

  @Test
  public void lifecycleCamerasGoByCameraIdAndALateReplyIsDropped() {
    store.EntryStore cameras = new store.EntryStore();
    // Each key pairs a number with a camera identifier; two entries share camera "0" under
    // different numbers.
    cameras.entries.put(new CameraKey(1, CameraIdentifier.create("0")), "a");
    cameras.entries.put(new CameraKey(2, CameraIdentifier.create("0")), "b");
    cameras.entries.put(new CameraKey(1, CameraIdentifier.create("1")), "c");
    // Key 9 with camera "0" matches no entry exactly, yet both camera-0 entries go, so removal
    // compares camera identifiers only.
    new CallbackRunnable(28, new observe.RegistryOwner(cameras), Set.of(new CameraKey(9, CameraIdentifier.create("0")))).run();
    assertEquals(List.of("c"), new ArrayList<>(cameras.entries.values()));
    // success throws here, so the test passes only if running the late reply lets no exception
    // escape.
    new CallbackRunnable(26, new io.flutter.plugin.common.MethodChannel.Result() {
      @Override public void success(Object result) { throw new IllegalStateException("Reply already submitted"); }
      @Override public void error(String code, String message, Object details) {}
      @Override public void notImplemented() {}
    }, "late").run();
  }
}

/*
 * Runs ActionDispatcher instances, each picked by its leading number and argument types, against
 * Media3 metrics, camera and codec objects. The metrics tests share one MediaMetricsListener over
 * a platform playback session. Its executor argument stores each CallbackRunnable's argument in
 * reported, so reported holds the platform events in send order. Event times all come from one
 * timeline with period p0. The camera and codec tests build their own objects and read the results
 * directly.
 */
package playback.metrics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import androidx.media3.common.Player;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {
  private final List<Object> reported = new ArrayList<>();
  private final m3.MediaMetricsListener listener = new m3.MediaMetricsListener(RuntimeEnvironment.getApplication(),
      RuntimeEnvironment.getApplication().getSystemService(android.media.metrics.MediaMetricsManager.class).createPlaybackSession(),
      r -> reported.add(((app.dispatch2.CallbackRunnable) r).argument));
  private final androidx.media3.common.Timeline timeline = new androidx.media3.common.Timeline(4500, "p0");
  private final m3.EventTime atP0 = new m3.EventTime(timeline, new androidx.media3.exoplayer.source.MediaSource.MediaPeriodId("p0"));
  private final m3.DefaultAnalyticsCollector collector = new m3.DefaultAnalyticsCollector();
  private final l3.ExoPlayerImpl player = new l3.ExoPlayerImpl();

  private void events(int... ids) {
    // Event times must be in place for every id before the run; the errors test shows an id
    // without one ending in NullPointerException.
    for (int id : ids) collector.e.put(id, atP0);
    new ActionDispatcher(0, collector, player).h(listener, new e3.FlagSet(ids));
  }

  @Test
  public void aPlayingSessionReportsItsVideoFormatAndStateOnce() {
    e3.p_2 video = new e3.p_2("video/avc", 720, null);
    new ActionDispatcher(0, atP0, new androidx.media3.exoplayer.source.MediaLoadData(1, 2, video, 1)).invoke(listener);
    player.tracks = new e3.Tracks(new e3.TracksGroup(2, new e3.p_2[] {video}, new boolean[] {true}));
    player.state = Player.STATE_READY;
    player.playWhenReady = true;
    events(0, 2);
    // Repeating the same events must not report the track change or the playing state again, hence
    // exactly two such events.
    events(2);
    List<Object> changes = new ArrayList<>(reported);
    changes.removeIf(event -> !(event instanceof TrackChangeEvent || event instanceof PlaybackStateEvent));
    assertEquals(2, changes.size());
    // The height comes from the 720-line video format loaded through MediaLoadData, which is also
    // the selected track's format.
    assertEquals(720, ((TrackChangeEvent) changes.get(0)).getHeight());
    assertEquals(PlaybackStateEvent.STATE_PLAYING, ((PlaybackStateEvent) changes.get(1)).getState());
  }

  @Test
  public void errorsMapToTheirPlatformCodesAndOneWithoutCauseStaysPending() {
    Object[][] cases = {
        {new app.media2.InvalidResponseCodeException(503), 5, 503},
        {new q3.DrmSessionException(new q3.MissingSchemeDataException("no scheme data")), 28, 0},
        {new u3.DecoderInitializationException("no decoder", "android.media.MediaCodec.error_neg_10"), 13, -10},
        {new audio.AudioTrackWriteException(-6, null, false), 18, -6}};
    for (Object[] c : cases) {
      listener.o = new androidx.media3.common.PlaybackException("failed", (Throwable) c[0], 4001);
      events(1011);
      // reported grows across cases, so the last error event belongs to the current case.
      PlaybackErrorEvent error = (PlaybackErrorEvent) reported.stream().filter(e -> e instanceof PlaybackErrorEvent).reduce((a, b) -> b).get();
      // Sub-codes follow the cause: the HTTP status 503, 0 for missing DRM scheme data, -10 from
      // the neg_10 ending of the decoder's diagnostic name, and the AudioTrack write result -6.
      assertEquals(c[0].toString(), c[1], error.getErrorCode());
      assertEquals(c[2], error.getSubErrorCode());
    }
    // Four cases ran, and the listener's A is expected to equal that count.
    assertEquals(4, listener.A);
    listener.o = new androidx.media3.common.PlaybackException("failed", null, 4001);
    // A PlaybackException with no cause fails with NullPointerException, and the test expects it
    // to stay on the listener afterwards.
    assertThrows(NullPointerException.class, () -> events(1011));
    assertNotNull(listener.o);
    assertThrows(NullPointerException.class, () -> new ActionDispatcher(0, new m3.DefaultAnalyticsCollector(), player).h(listener, new e3.FlagSet(7)));
  }

  @Test
  public void cameraFuturesCompleteFailOrCancelAsTheirSource() throws Exception {
    app.coroutine.DeferredJob<Object> failed = new app.coroutine.DeferredJob<>();
    s1.Completer completer = new s1.Completer();
    new ActionDispatcher(9, failed, "tag").H(completer);
    // A failed source fails the completer's future with an ExecutionException, and a cancelled
    // source below cancels it.
    failed.completeExceptionally(new IllegalStateException("closed"));
    assertThrows(ExecutionException.class, completer.future::get);
    app.coroutine.DeferredJob<Object> cancelled = new app.coroutine.DeferredJob<>();
    s1.Completer cancelledCompleter = new s1.Completer();
    new ActionDispatcher(9, cancelled, "tag").H(cancelledCompleter);
    cancelled.cancel(null);
    assertTrue(cancelledCompleter.future.isCancelled());

    c1.StreamSharing sharing = new c1.StreamSharing();
    app.dispatch.VirtualCamera camera = new app.dispatch.VirtualCamera();
    c1.SurfaceProcessorNode node = new c1.SurfaceProcessorNode();
    camera.b = node;
    sharing.d = camera;
    ArrayList<Object> configs = new ArrayList<>(List.of(new app.dispatch3.CaptureConfig(2)));
    // Before node.v is set, the returned future fails instead of apply throwing.
    assertThrows(ExecutionException.class, () -> new ActionDispatcher(0, sharing, configs).apply(null).get());
    y0.DefaultSurfaceProcessor processor = new y0.DefaultSurfaceProcessor();
    processor.c = r -> { throw new java.util.concurrent.RejectedExecutionException(); };
    node.v = new oa.c_2();
    node.v.a = processor;
    assertThrows(ExecutionException.class, () -> new ActionDispatcher(0, sharing, configs).apply(null).get());
    // Even when every task is rejected, the future fails and processor.k is expected to stay
    // empty.
    assertTrue(processor.k.isEmpty());
  }

  @Test
  public void rendererInputTurnsYuvOnlyForTenBitHdrWithTheCameraTransform() {
    y0.DefaultSurfaceProcessor processor = new y0.DefaultSurfaceProcessor();
    i0.SurfaceRequest hdr = new i0.SurfaceRequest(new androidx.camera.core.DynamicRange(androidx.camera.core.DynamicRange.ENCODING_HLG, 10));
    // Before processor.a is initialised, the call throws IllegalStateException.
    assertThrows(IllegalStateException.class, () -> new ActionDispatcher(0, processor, hdr).f(new i0.TransformationInfo(true)));
    processor.a.init(1);
    new ActionDispatcher(0, processor, hdr).f(new i0.TransformationInfo(false));
    assertEquals(a1.InputFormat.DEFAULT, processor.a.l);
    new ActionDispatcher(0, processor, hdr).f(new i0.TransformationInfo(true));
    // For 10-bit HLG input, a true transformation info selects the YUV input while false keeps the
    // default format.
    assertEquals(a1.InputFormat.YUV, processor.a.activeProgram);
  }

  @Test
  public void aCodecScoresOnlyForItsMimeAndWhatItCanPlay() {
    u3.MediaCodecInfo hevc = new u3.MediaCodecInfo("hevc", "video/hevc", 1080, false);
    // The HEVC codec scores 1 for the Dolby Vision format at the same size, 0 for HEVC carrying
    // DRM init data, and 0 for AVC at 480.
    assertEquals(1, new ActionDispatcher(0, null, new e3.p_2("video/dolby-vision", 1080, null)).a(hevc));
    assertEquals(0, new ActionDispatcher(0, null, new e3.p_2("video/hevc", 1080, new e3.DrmInitData(e3.C.d))).a(hevc));
    assertEquals(0, new ActionDispatcher(0, null, new e3.p_2("video/avc", 480, null)).a(hevc));
  }
}

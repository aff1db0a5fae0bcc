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
  private final m3.h_2 listener = new m3.h_2(RuntimeEnvironment.getApplication(),
      RuntimeEnvironment.getApplication().getSystemService(android.media.metrics.MediaMetricsManager.class).createPlaybackSession(),
      r -> reported.add(((app.dispatch2.CallbackRunnable) r).argument));
  private final e3.u0_2 timeline = new e3.u0_2(4500, "p0");
  private final m3.a_2 atP0 = new m3.a_2(timeline, new b4.k0_2("p0"));
  private final m3.c_2 collector = new m3.c_2();
  private final l3.d0_2 player = new l3.d0_2();

  private void events(int... ids) {
    for (int id : ids) collector.e.put(id, atP0);
    new ActionDispatcher(0, collector, player).h(listener, new e3.n_2(ids));
  }

  @Test
  public void aPlayingSessionReportsItsVideoFormatAndStateOnce() {
    e3.p_2 video = new e3.p_2("video/avc", 720, null);
    new ActionDispatcher(0, atP0, new app.dispatch.g0_2(1, 2, video, 1)).invoke(listener);
    player.tracks = new e3.c1_2(new e3.b1_2(2, new e3.p_2[] {video}, new boolean[] {true}));
    player.state = Player.STATE_READY;
    player.playWhenReady = true;
    events(0, 2);
    events(2);
    List<Object> changes = new ArrayList<>(reported);
    changes.removeIf(event -> !(event instanceof TrackChangeEvent || event instanceof PlaybackStateEvent));
    assertEquals(2, changes.size());
    assertEquals(720, ((TrackChangeEvent) changes.get(0)).getHeight());
    assertEquals(PlaybackStateEvent.STATE_PLAYING, ((PlaybackStateEvent) changes.get(1)).getState());
  }

  @Test
  public void errorsMapToTheirPlatformCodesAndOneWithoutCauseStaysPending() {
    Object[][] cases = {
        {new app.media2.v_2(503), 5, 503},
        {new q3.c_2(new q3.a_2("no scheme data")), 28, 0},
        {new u3.o_2("no decoder", "android.media.MediaCodec.error_neg_10"), 13, -10},
        {new audio.AudioTrackWriteException(-6, null, false), 18, -6}};
    for (Object[] c : cases) {
      listener.o = new e3.k0_2("failed", (Throwable) c[0], 4001);
      events(1011);
      PlaybackErrorEvent error = (PlaybackErrorEvent) reported.stream().filter(e -> e instanceof PlaybackErrorEvent).reduce((a, b) -> b).get();
      assertEquals(c[0].toString(), c[1], error.getErrorCode());
      assertEquals(c[2], error.getSubErrorCode());
    }
    assertEquals(4, listener.A);
    listener.o = new e3.k0_2("failed", null, 4001);
    assertThrows(NullPointerException.class, () -> events(1011));
    assertNotNull(listener.o);
    assertThrows(NullPointerException.class, () -> new ActionDispatcher(0, new m3.c_2(), player).h(listener, new e3.n_2(7)));
  }

  @Test
  public void cameraFuturesCompleteFailOrCancelAsTheirSource() throws Exception {
    app.coroutine.o1_2<Object> failed = new app.coroutine.o1_2<>();
    s1.h_2 completer = new s1.h_2();
    new ActionDispatcher(9, failed, "tag").H(completer);
    failed.completeExceptionally(new IllegalStateException("closed"));
    assertThrows(ExecutionException.class, completer.future::get);
    app.coroutine.o1_2<Object> cancelled = new app.coroutine.o1_2<>();
    s1.h_2 cancelledCompleter = new s1.h_2();
    new ActionDispatcher(9, cancelled, "tag").H(cancelledCompleter);
    cancelled.cancel(null);
    assertTrue(cancelledCompleter.future.isCancelled());

    c1.l_2 sharing = new c1.l_2();
    app.dispatch.h1_2 camera = new app.dispatch.h1_2();
    c1.e_2 node = new c1.e_2();
    camera.b = node;
    sharing.d = camera;
    ArrayList<Object> configs = new ArrayList<>(List.of(new app.dispatch3.u0_2(2)));
    assertThrows(ExecutionException.class, () -> new ActionDispatcher(0, sharing, configs).apply(null).get());
    y0.f_2 processor = new y0.f_2();
    processor.c = r -> { throw new java.util.concurrent.RejectedExecutionException(); };
    node.v = new oa.c_2();
    node.v.a = processor;
    assertThrows(ExecutionException.class, () -> new ActionDispatcher(0, sharing, configs).apply(null).get());
    assertTrue(processor.k.isEmpty());
  }

  @Test
  public void rendererInputTurnsYuvOnlyForTenBitHdrWithTheCameraTransform() {
    y0.f_2 processor = new y0.f_2();
    i0.l2_2 hdr = new i0.l2_2(new i0.i0_2(androidx.camera.core.DynamicRange.ENCODING_HLG, 10));
    assertThrows(IllegalStateException.class, () -> new ActionDispatcher(0, processor, hdr).f(new i0.l_2(true)));
    processor.a.init(1);
    new ActionDispatcher(0, processor, hdr).f(new i0.l_2(false));
    assertEquals(a1.f_2.DEFAULT, processor.a.l);
    new ActionDispatcher(0, processor, hdr).f(new i0.l_2(true));
    assertEquals(a1.f_2.YUV, processor.a.activeProgram);
  }

  @Test
  public void aCodecScoresOnlyForItsMimeAndWhatItCanPlay() {
    u3.m_2 hevc = new u3.m_2("hevc", "video/hevc", 1080, false);
    assertEquals(1, new ActionDispatcher(0, null, new e3.p_2("video/dolby-vision", 1080, null)).a(hevc));
    assertEquals(0, new ActionDispatcher(0, null, new e3.p_2("video/hevc", 1080, new e3.m_2(e3.f_2.d))).a(hevc));
    assertEquals(0, new ActionDispatcher(0, null, new e3.p_2("video/avc", 480, null)).a(hevc));
  }
}

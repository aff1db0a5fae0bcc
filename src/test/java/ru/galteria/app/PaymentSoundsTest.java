/*
 * Checks the payment-sounds channel through MainActivity by reading the states of the shadow media
 * players it creates. device gives the system stream a volume, makes every sound 300 ms long, and
 * records each created player in order, so players.get(i) is the player made for the i-th sound.
 */
package ru.galteria.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import io.flutter.plugin.common.BinaryMessenger;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PaymentSoundsTest {
  private static final String CHANNEL = "app.norderia/payment_sounds";
  private final List<ShadowMediaPlayer> players = new ArrayList<>();

  @Before
  public void device() {
    RuntimeEnvironment.getApplication().getSystemService(AudioManager.class)
        .setStreamVolume(AudioManager.STREAM_SYSTEM, 5, 0);
    // Each sound lasts 300 ms, so idling for one second below runs the current sound to its end.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
  }

  private static void play(BinaryMessenger dart, String sound) throws Exception {
    // Expects a null result, then runs the main looper so the player has started before the
    // asserts.
    assertNull(DartSide.invoke(dart, CHANNEL, "play", sound));
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void playsOneSoundAtATimeAndReleasesItWhenDone() throws Exception {
    MainActivity activity = DartSide.launch();
    BinaryMessenger dart = DartSide.of(activity);

    play(dart, "topup");
    assertEquals(1, players.size());
    assertEquals(State.STARTED, players.get(0).getState());

    play(dart, "payment");
    // A new sound releases the one still playing before it starts.
    assertEquals(State.END, players.get(0).getState());
    assertEquals(State.STARTED, players.get(1).getState());

    play(dart, "refund");
    // "refund" makes no third player, so the count stays at 2.
    assertEquals(2, players.size());
    // The channel answers only play; stop gets the not-implemented reply.
    assertSame(DartSide.NOT_IMPLEMENTED, DartSide.invoke(dart, CHANNEL, "stop", null));

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(State.END, players.get(1).getState());
    // Once the last sound completes it is released, and the activity drops its reference.
    assertNull(activity.player);
  }

  @Test
  public void aMutedRingerPlaysNothing() throws Exception {
    MainActivity activity = DartSide.launch();
    // With the ringer mode set to silent, no player is created at all.
    activity.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);

    play(DartSide.of(activity), "topup");
    assertTrue(players.isEmpty());
  }
}

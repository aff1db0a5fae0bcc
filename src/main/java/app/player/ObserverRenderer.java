package app.player;

import app.pigeon.g1_2;

import app.dispatch.k0_2;
import app.dispatch.q1_2;

import e3.p_2;
import e3.u0_2;

import h3.a0_2;

import l3.i1_2;
import l3.j1;
import l3.k1_2;
import l3.p0;

import m3.i_2;

/**
 * This renderer reads no media itself. It uses the position passed to d() to detect when playback
 * stops moving.
 */
public final class ObserverRenderer implements i1_2, j1 {
    /**
     * The state goes 0 to 1 in u(), 1 to 2 in start(), 2 to 1 in stop() and 1 to 0 in e(). Each
     * step first passes the expected prior state to g1_2.p.
     */
    public int state;
    public q1_2 stream;
    public boolean streamFinal;
    public final AudioPlayer player;
    public long lastPosition;
    public int repeatCount;

    public ObserverRenderer(AudioPlayer player) {
        this.player = player;
        this.lastPosition = 0L;
        this.repeatCount = 0;
    }

    @Override
    public final int A() {
        return this.state;
    }

    @Override
    public final void B() {
    }

    @Override
    public final long C() {
        return Long.MIN_VALUE;
    }

    @Override
    public final boolean D() {
        return this.streamFinal;
    }

    @Override
    public final p0 G() {
        return null;
    }

    @Override
    public final boolean a() {
        return true;
    }

    @Override
    public final int b(p_2 format) {
        return j1.q(0, 0, 0, 0);
    }

    @Override
    public final boolean c() {
        return true;
    }

    // Counts consecutive calls with an unchanged position; when the position moves
    // again after three or more of them, the player is notified.
    @Override
    public final void d(long position, long elapsedRealtime) {
        long lastPosition = this.lastPosition;
        int counter = this.repeatCount;
        if (position != lastPosition) {
            // Example: after a call at 5, three more calls at 5 bring the count to 3, so a next
            // call at 6 posts. Two repeats would not.
            if (counter >= 3) {
                // The notice is posted to the player's handler, so it runs later on that handler's
                // thread, not inside this callback.
                this.player.handler.post(new ai.b_2(22, this));
            }
            this.repeatCount = 0;
        } else {
            this.repeatCount = counter + 1;
        }
        this.lastPosition = position;
    }

    @Override
    public final void e() {
        g1_2.p(this.state == 1);
        this.state = 0;
        this.stream = null;
        this.streamFinal = false;
    }

    @Override
    public final int f() {
        return -2;
    }

    @Override
    public final String getName() {
        return "ObserverRenderer";
    }

    @Override
    public final void h(u0_2 parameters) {
    }

    @Override
    public final boolean i() {
        return true;
    }

    @Override
    public final void m(int index, i_2 playerId, a0_2 clock) {
    }

    @Override
    public final void o() {
        // o() marks the stream final. p() clears the mark, so D() reports true only until the next
        // p().
        this.streamFinal = true;
    }

    @Override
    public final void p(long positionUs, boolean joining) {
        this.streamFinal = false;
    }

    @Override
    public final j1 r() {
        return this;
    }

    @Override
    public final void reset() {
        g1_2.p(this.state == 0);
    }

    @Override
    public final void start() {
        g1_2.p(this.state == 1);
        this.state = 2;
    }

    @Override
    public final void stop() {
        g1_2.p(this.state == 2);
        this.state = 1;
    }

    @Override
    public final void u(k1_2 configuration, p_2[] formats, q1_2 stream, boolean enabled, boolean joining, long positionUs, long offsetUs, k0_2 periodId) {
        g1_2.p(this.state == 0);
        this.state = 1;
        x(formats, stream, positionUs, offsetUs, periodId);
    }

    @Override
    public final int w() {
        return 0;
    }

    @Override
    public final void x(p_2[] formats, q1_2 stream, long positionUs, long offsetUs, k0_2 periodId) {
        // A new stream is only expected while the current one is not marked final.
        g1_2.p(!this.streamFinal);
        this.stream = stream;
    }

    @Override
    public final void y(int messageType, Object message) {
    }

    @Override
    public final q1_2 z() {
        return this.stream;
    }
}

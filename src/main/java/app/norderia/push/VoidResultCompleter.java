package app.norderia.push;

import app.core.lh_2;
import app.core.wd_2;
import gh.PendingReply;
import xi.g_2;
import xi.h_2;
import xi.m_2;

public final class VoidResultCompleter implements xl.d_2, xl.c_2 {
    public final PendingReply completer;

    public VoidResultCompleter(PendingReply c) {
        completer = c;
    }

    @Override
    public void onFailure(Throwable error) {
        // Either branch ends in a single sink.l call, so every callback answers the pending reply
        // once.
        Object result = new g_2(error);
        gi.c_2 sink = completer.reply;
        Throwable ex = h_2.a(result);
        if (ex != null) {
            result = wd_2.b(ex);
        } else {
            result = lh_2.c(null);
        }
        sink.l(result);
    }

    @Override
    public void onSuccess(Object value) {
        Object result;
        // A value that is not an m_2 throws ClassCastException before replying; the success reply
        // is always null.
        m_2 unit = (m_2) value;
        gi.c_2 sink = completer.reply;
        Throwable ex = h_2.a(unit);
        if (ex != null) {
            result = wd_2.b(ex);
        } else {
            result = lh_2.c(null);
        }
        sink.l(result);
    }
}

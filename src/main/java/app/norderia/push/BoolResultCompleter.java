package app.norderia.push;

import app.core.lh_2;
import app.core.wd_2;
import gh.PendingReply;
import xi.g_2;
import xi.h_2;

public final class BoolResultCompleter implements xl.d_2, xl.c_2 {
    public final PendingReply completer;

    public BoolResultCompleter(PendingReply c) {
        completer = c;
    }

    @Override
    public void onFailure(Throwable error) {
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
        Object result2;
        // A value that is not a wl.c_2 throws ClassCastException here, before any reply is sent.
        wl.c_2 annotatedTryResult = (wl.c_2) value;
        gi.c_2 sink = completer.reply;
        // wl.a_2 replies true and wl.b_2 replies false.
        if (annotatedTryResult instanceof wl.a_2) {
            boolean v = true;
            result2 = v;
            Throwable ex = h_2.a(result2);
            if (ex != null) {
                result2 = wd_2.b(ex);
            } else {
                result2 = lh_2.c(result2);
            }
            sink.l(result2);
        } else if (annotatedTryResult instanceof wl.b_2) {
            boolean v = false;
            result = v;
            Throwable ex = h_2.a(result);
            if (ex != null) {
                result = wd_2.b(ex);
            } else {
                result = lh_2.c(result);
            }
            sink.l(result);
        } else {
            // Any other subtype reaches ve.a_2.c() and this branch sends no reply.
            ve.a_2.c();
        }
    }
}

// Stand-in for the push client SDK's notification session (its internals are not rebuilt):
// resolve reads the push token part that the SDK keeps under a key in its store and gives the
// notification's analytics payload with it, or the read's failure.
package app.repository.flow;

import app.notification.NotificationAnalyticsPayload;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class SessionManager {
    public final ServiceClient client;

    public SessionManager(ServiceClient client) {
        this.client = client;
    }

    public static Object resolve(SessionManager session, NotificationAnalyticsPayload token, String key, Continuation<Object> completion) {
        SessionContinuation cont;
        if (completion instanceof SessionContinuation && (((SessionContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (SessionContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new SessionContinuation(session, dj.StateMachineContinuation.of(completion));
        }
        Object part;
        if (cont.label == 0) {
            cont.session = session;
            cont.token = token;
            cont.key = key;
            cont.label = 1;
            part = session.client.fetch(key, cont);
            if (part == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return part;
            }
        } else {
            token = cont.token;
            part = DataSource.unbox(cont.result);
        }
        if (part instanceof xi.ResultFailure) {
            return part;
        }
        return new NotificationAnalyticsPayload(String.valueOf(part), token.getMessageId());
    }
}

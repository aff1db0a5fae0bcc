/*
 * On resumption, saves the result, marks the label and calls the static SessionManager.resolve
 * with the owner, two nulls and this object.
 */
package app.repository.flow;

import continuation.BaseContinuation;
import app.notification.NotificationAnalyticsPayload;

public final class SessionContinuation extends BaseContinuation {
    public Object result;

    public int label;

    /**
     * session, token and key are not assigned in this class.
     */
    public SessionManager session;

    public NotificationAnalyticsPayload token;

    public String key;

    public final SessionManager owner;

    public SessionContinuation(SessionManager owner,
                        BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // High bit marks this call as a resumption
        this.label |= 0x80000000;
        // resolve's return value is passed back without checking for suspension or wrapping.
        return SessionManager.resolve(this.owner, null, null, this);
    }
}

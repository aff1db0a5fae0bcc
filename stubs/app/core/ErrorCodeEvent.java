// Stand-in for ML Kit's log message that carries an error code.
package app.core;

public final class ErrorCodeEvent {
    public final Integer a;

    public ErrorCodeEvent(Integer errorCode) {
        this.a = errorCode;
    }
}

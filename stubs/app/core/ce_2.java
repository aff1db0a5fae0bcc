// Stand-in for ML Kit's log message that carries an error code.
package app.core;

public final class ce_2 {
    public final Integer a;

    public ce_2(Integer errorCode) {
        this.a = errorCode;
    }
}

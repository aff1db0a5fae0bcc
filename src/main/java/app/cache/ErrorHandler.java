/*
 * Implements the ErrorSink callback a, which receives a throwable together with its yf.Issue
 * details; the kind chosen at construction is read there and branched on.
 */
package app.cache;

// Reported errors are ignored in both modes.
public final class ErrorHandler implements errors.ErrorSink {

    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override

    public final void a(Throwable th, yf.Issue details) {

        int i = this.kind;
        switch (i) {
            case 0:
                break;

            default:
                break;
        }
    }
}

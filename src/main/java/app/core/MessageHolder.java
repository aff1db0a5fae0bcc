package app.core;

/** The cause of a future's fallback failure (AbstractFuture.Failure's Throwable): it takes no stack trace. */
public final class MessageHolder extends Throwable {
    public final int kind;

    public MessageHolder(String message, int kind) {
        super(message);
        this.kind = kind;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }
}

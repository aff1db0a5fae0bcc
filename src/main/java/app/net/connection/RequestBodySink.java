/*
 * Wraps a request body sink so writes are counted against an optional expected length, where -1
 * means unknown, and the end of the body is reported to the exchange at most once. write forwards
 * bytes and adds them to bytesSent, rejecting any write that would exceed the length. close checks
 * that the full length was sent, closes the delegate and completes. Every IOException from the
 * delegate passes through complete first, so the exchange records it, and the exception that
 * complete returns is the one thrown.
 */
package app.net.connection;

import exchange.Exchange;

import format.MessageFormatter;

import java.io.IOException;
import java.net.ProtocolException;

import stream.Sink;
import stream.Timeout;
import stream.TrieBuffer;

import support.Logger;

public final class RequestBodySink implements Sink {
    public final Exchange exchange;

    public final Sink delegate;
    public final long contentLength;
    public long bytesSent;
    public boolean closed;
    public boolean completed;

    public RequestBodySink(Exchange exchange, Sink delegate, long contentLength) {
        delegate.getClass();
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        closed = true;
        long limit = contentLength;
        // Closing early, for example after 60 of 100 declared bytes, throws before the delegate is
        // closed. Because closed is already true, a second close returns without checking again.
        if (limit != -1 && bytesSent != limit) {
            throw sneakyThrow(new ProtocolException("unexpected end of stream"));
        }
        try {
            closeDelegate();
            complete(null);
        } catch (Exception e) {
            // The delegate may throw IOException without declaring it.
            if (!(e instanceof IOException)) {
                throw e;
            }
            throw sneakyThrow(complete((IOException) e));
        }
    }

    public final void closeDelegate() {
        delegate.close();
    }

    /**
     * Only the first call reaches the exchange, passing the byte count and error. Later calls
     * return their argument unchanged, and the first may return a different exception from the one
     * given.
     */
    public final IOException complete(IOException iOException) {
        if (completed) {
            return iOException;
        }
        completed = true;
        Exchange currentExchange = exchange;
        long sent = bytesSent;
        return currentExchange.bodyComplete(sent, false, true, iOException);
    }

    @Override
    public final Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public final void flush() {
        try {
            flushDelegate();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            throw sneakyThrow(complete((IOException) e));
        }
    }

    public final void flushDelegate() {
        delegate.flush();
    }

    @Override
    public final void write(TrieBuffer trieBuffer, long bytesToSend) {
        // After close, calls Logger.stateError and, if that returns, drops the write.
        if (closed) {
            Logger.stateError("closed");
            return;
        }
        long limit = contentLength;
        // For example, with a limit of 100 and 80 bytes sent, writing 30 gives 110 and throws.
        // bytesSent stays 80 because this check runs before the write.
        if (limit != -1 && bytesSent + bytesToSend > limit) {
            throw sneakyThrow(new ProtocolException(MessageFormatter.concat("expected ", limit, " bytes but received ").append(bytesSent + bytesToSend).toString()));
        }
        try {
            delegate.write(trieBuffer, bytesToSend);
            // Counted only after the delegate accepts the bytes, so a failed write leaves
            // bytesSent unchanged.
            bytesSent += bytesToSend;
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            throw sneakyThrow(complete((IOException) e));
        }
    }

    @Override
    public final String toString() {
        return RequestBodySink.class.getSimpleName() + "(" + delegate + ")";
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

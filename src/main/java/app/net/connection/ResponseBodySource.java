/*
 * Wraps a response body source to count bytes read against an optional expected length, where -1
 * means unknown. It fires the listener's body-start event on the first read and reports the end of
 * the body to the exchange at most once. Completion is triggered by end of stream, by reaching the
 * length, by close, by an IOException, or at construction when the length is 0.
 */
package app.net.connection;

import exchange.Exchange;

import http.EventListener;

import java.io.IOException;
import java.net.ProtocolException;

import stream.Source;
import stream.Timeout;
import stream.TrieBuffer;

import support.Logger;

public final class ResponseBodySource implements Source {

    public final Exchange exchange;

    public final Source delegate;
    public final long contentLength;
    public long totalBytesRead;
    public boolean responseStartPending;
    public boolean completed;
    public boolean closed;

    public ResponseBodySource(Exchange exchange, Source delegate, long contentLength) {
        delegate.getClass();
        this.exchange = exchange;
        this.delegate = delegate;
        this.contentLength = contentLength;
        // Stays true until the first read, or a successful completion, fires responseBodyStart.
        this.responseStartPending = true;
        // A zero-length body completes at once, and because the error is null this also fires
        // responseBodyStart.
        if (contentLength == 0) {
            complete(null);
        }
    }

    @Override
    public final long read(TrieBuffer trieBuffer, long byteCount) {
        trieBuffer.getClass();
        if (closed) {
            Logger.stateError("closed");
            return 0L;
        }
        try {
            long bytesRead = delegate.read(trieBuffer, byteCount);
            // Fires after the delegate read returns, so the event follows the first read even when
            // that read hits end of stream.
            if (responseStartPending) {
                responseStartPending = false;
                Exchange currentExchange = exchange;
                ((EventListener) currentExchange.eventListener).responseBodyStart((HttpCall) currentExchange.call);
            }
            if (bytesRead == -1) {
                complete(null);
                return -1L;
            }
            long newTotal = totalBytesRead + bytesRead;
            long limit = contentLength;
            // For example, with a length of 100 and 90 bytes read, a read of 20 gives 110 and
            // throws ProtocolException. The catch then passes it through complete, and
            // totalBytesRead stays 90.
            if (limit != -1 && newTotal > limit) {
                throw new ProtocolException("expected " + limit + " bytes but received " + newTotal);
            }
            totalBytesRead = newTotal;
            // With a limit of -1 this check does not match non-negative totals, so unknown-length
            // bodies complete only at end of stream, on close or on error.
            if (newTotal == limit) {
                complete(null);
            }
            return bytesRead;
        } catch (IOException e) {
            throw sneakyThrow(complete(e));
        }
    }

    public final void closeDelegate() throws IOException {
        delegate.close();
    }

    public final IOException complete(IOException iOException) {
        if (completed) {
            return iOException;
        }
        completed = true;
        Exchange currentExchange = exchange;
        // A failed body does not fire responseBodyStart. A successful body that was never read
        // fires it here, so listeners see the start before completion.
        if (iOException == null && responseStartPending) {
            responseStartPending = false;
            ((EventListener) currentExchange.eventListener).responseBodyStart((HttpCall) currentExchange.call);
        }
        return currentExchange.bodyComplete(totalBytesRead, true, false, iOException);
    }

    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        try {
            closeDelegate();
            complete(null);
        } catch (IOException e) {
            // complete returns the exception to throw; on the first completion, that is whatever
            // the exchange hands back.
            throw complete(e);
        }
    }

    @Override
    public final Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public final String toString() {
        return ResponseBodySource.class.getSimpleName() + "(" + delegate + ")";
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Cancels its HTTP call when the watchdog fires. It marks the call canceled, cancels the current
 * exchange's codec, quietly closes the connection's socket and notifies the event listener, each
 * step only when that object is present.
 */
package app.net.connection;

import codec.ExchangeCodec;

import exchange.Exchange;

import java.net.Socket;

import netutil.Util;

import stream.WatchdogTimeout;

public final class CallTimeout extends WatchdogTimeout {

    public final HttpCall call;

    public CallTimeout(HttpCall call) {
        this.call = call;
    }

    @Override
    public final void timedOut() {
        HttpCall httpCall = call;
        // An already canceled call returns early, so one call's listener is never notified twice
        // by this method.
        if (httpCall.canceled) {
            return;
        }
        httpCall.canceled = true;
        Exchange currentExchange = httpCall.exchange;
        if (currentExchange != null) {
            ((ExchangeCodec) currentExchange.codec).cancel();
        }
        HttpConnection connection = httpCall.connection;
        if (connection != null) {
            Socket socket = connection.socket;
            if (socket != null) {
                Util.closeQuietly(socket);
            }
        }
        httpCall.eventListener.canceled(httpCall);
    }
}

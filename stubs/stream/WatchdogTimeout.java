// Okio's AsyncTimeout under the name the OkHttp copy gives it: timedOut() runs when the watchdog fires.
package stream;

public abstract class WatchdogTimeout extends okio.AsyncTimeout {
}

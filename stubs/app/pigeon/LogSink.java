// Stand-in for the sink that ML Kit's transport logger is made with (kept, not called).
package app.pigeon;

public interface LogSink {
}

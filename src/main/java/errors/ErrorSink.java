package errors;

/** The SDK's logger: errors reported with what they concern, and info messages to the device log. */
public interface ErrorSink {
    void a(Throwable th, yf.Issue details);

    default void info(String message) {
        android.util.Log.i("VkpnsClientSdk", message);
    }
}

package yf;

/** The SDK's logger: errors reported with what they concern, and info messages to the device log. */
public interface b_2 {
    void a(Throwable th, e_2 details);

    default void info(String message) {
        android.util.Log.i("VkpnsClientSdk", message);
    }
}

// Stands for the kotlin.Result that webview_flutter's onJsPrompt reply receives, as its fields.
package support;

public final class CallResult {
    public final boolean failed;
    public final Throwable error;
    public final Object value;

    public CallResult(boolean failed, Throwable error, Object value) {
        this.failed = failed;
        this.error = error;
        this.value = value;
    }
}

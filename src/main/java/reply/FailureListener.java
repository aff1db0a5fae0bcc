package reply;

import com.google.android.gms.tasks.OnFailureListener;

import io.flutter.plugin.common.MethodChannel;

/**
 * Answers a failed task on a method-channel result, chosen by kind. Only kind 1, the screenshot
 * text recognition failure, is part of this build.
 */
public final class FailureListener implements OnFailureListener {

    public final MethodChannel.Result result;
    public final int kind;

    public FailureListener(MethodChannel.Result result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.kind) {
            case 1:
                this.result.error("recognition_failed", e.getMessage(), null);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}

/*
 * Defers a request-started or request-completed notification for one CaptureJob as a Runnable,
 * turning the job into an int id only when it runs.
 */
package app.camera;

import app.dispatch3.RequestCallback;

import capture.CaptureJob;

public final class CompletionRunnable implements Runnable {
    public final RequestCallback callback;
    public final int kind;
    public final CaptureJob request;

    public CompletionRunnable(RequestCallback requestCallback, CaptureIds captureIds, CaptureJob captureJob, int kind) {
        this.kind = kind;
        this.callback = requestCallback;
        this.request = captureJob;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentKind = this.kind;
        RequestCallback requestCallback = this.callback;
        CaptureJob captureJob = this.request;
        // Kind 0 reports onRequestStarted and any other kind reports onRequestCompleted; both
        // compute the id through CaptureIds.idOf at run time rather than at construction.
        switch (currentKind) {
            case 0:
                int startedId = CaptureIds.idOf(captureJob);
                requestCallback.onRequestStarted(startedId);
                return;
            default:
                int completedId = CaptureIds.idOf(captureJob);
                requestCallback.onRequestCompleted(completedId);
                return;
        }
    }
}

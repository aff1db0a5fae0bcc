// Stand-in for CameraX's FutureCallback.
package concurrent;

public interface FutureListener {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}

/*
 * The lifecycle calls each annotated method when its event arrives, and each makes one controller
 * call with the owner that raised it. Start marks that owner active, stop marks it inactive, and
 * destroy unregisters it, so the controller sees activity changes in lifecycle order.
 */
package camera;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Forwards destroy, start and stop events of a lifecycle owner to the camera controller.
 */
public final class CameraLifecycleObserver implements LifecycleObserver {
    public final LifecycleOwner lifecycleOwner;
    public final CameraController cameraController;

    public CameraLifecycleObserver(LifecycleOwner lifecycleOwner, CameraController cameraController) {
        this.lifecycleOwner = lifecycleOwner;
        this.cameraController = cameraController;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        cameraController.unregisterLifecycle(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner lifecycleOwner) {
        cameraController.setActive(lifecycleOwner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner lifecycleOwner) {
        cameraController.setInactive(lifecycleOwner);
    }
}

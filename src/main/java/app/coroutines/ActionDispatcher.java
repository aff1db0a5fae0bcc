/*
 * Flow collector whose b method handles each emitted signal according to kind, casting target to a
 * different type in each case. Kind 0 logs a device-id error. Kind 1 forwards g0 events into the
 * owner's shared flow or emits Unit to owner.h. Kind 2 republishes camera states, wrapping an open
 * device in VirtualCameraDevice. Kind 3 hands the signal to a consumer, and any other kind calls
 * a0_2.e when the store's state is not k0_2. The method returns Unit, or COROUTINE_SUSPENDED from
 * an inner call so the caller can suspend.
 */
package app.coroutines;

import app.camera.tasks.VirtualCameraDevice;
import app.camera.tasks.VirtualCameraState;
import app.camera.tasks.CameraState;
import app.camera.tasks.v0_2;
import app.camera.tasks.CameraStateOpen;

import g0.j;
import g0.k_2;

import p2.a0_2;
import p2.k0_2;

import kotlin.Unit;

import zj.SharedFlowImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/** Collector whose body is chosen by {@code kind}. */
public final class ActionDispatcher implements zj.h_2 {
    /**
     * Values 0 to 3 pick their matching case; any other value runs the default branch.
     */
    public final int kind;

    /**
     * Its runtime type must match what the chosen kind casts it to, or b throws
     * ClassCastException.
     */
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b(Object signal, kotlin.coroutines.Continuation<Object> continuation) {
        switch (kind) {
            case 0:
            {
                rf.DeviceIdError item = (rf.DeviceIdError) signal;
                ((DeviceIdComponents) target).logger.a(item.a, yf.Issue.DEVICE_ID_ERROR);
                return Unit.INSTANCE;
            }
            case 1:
            {
                g0.m_2 event = (g0.m_2) signal;
                v0_2 owner = (v0_2) target;
                SharedFlowImpl flow = owner.f;
                // key stays Unit and is replaced only when the emit to owner.h suspends, so the
                // caller gets COROUTINE_SUSPENDED and is resumed later.
                Object key = Unit.INSTANCE;
                if (event instanceof g0.i_2) {
                    flow.b(event, continuation);
                } else if (event instanceof k_2) {
                    flow.b(event, continuation);
                } else if (event instanceof j) {
                    Object signal2 = owner.h.b(key, continuation);
                    if (signal2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        key = signal2;
                    }
                }
                return key;
            }
            case 2:
            {
                CameraState value = (CameraState) signal;
                VirtualCameraState holder = (VirtualCameraState) target;
                // Holding holder.e makes storing the wrapper in g and publishing the new state a
                // single step for other code that locks holder.e.
                synchronized (holder.e) {
                    if (value instanceof CameraStateOpen) {
                        // The raw device inside an open state is wrapped and kept in holder.g, and
                        // the state passed on carries the wrapper, not the original device.
                        VirtualCameraDevice wrapped = holder.g = new VirtualCameraDevice((c0.AndroidCameraDevice) ((CameraStateOpen) value).a);
                        holder.b(new CameraStateOpen(wrapped));
                    } else {
                        holder.b(value);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3:
            {
                ((i2.Consumer) target).accept(signal);
                return Unit.INSTANCE;
            }
            default:
            {
                Object unit = Unit.INSTANCE;
                a0_2 store = (a0_2) target;
                // If the store's current state, from h.o(), is already k0_2, nothing is called and
                // Unit is returned.
                if (!(store.h.o() instanceof k0_2)) {
                    Object outcome = a0_2.e(store, true, continuation);
                    if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        unit = outcome;
                    }
                }
                return unit;
            }
        }
    }
}

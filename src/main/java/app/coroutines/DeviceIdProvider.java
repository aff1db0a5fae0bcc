package app.coroutines;

import result.ResultWrapper;
import java.util.UUID;

import kotlin.coroutines.Continuation;

/**
 * The SDK's device id: made once by the generator, kept in the device-id file store
 * (device_id.txt) and read back from it on later calls. A stored text that is not an id is
 * replaced by a new one, and told in updates, as a file that cannot be read is.
 */
public final class DeviceIdProvider {
    public final a2.GuardedStore store;
    public final a9.ContextSource source;
    public final r8.UuidGenerator generator;
    public final lf.DeviceIdConfig config;
    /** Where the id is read, and the errors met reading it (rf.DeviceIdError events: an unreadable or corrupt file). */
    public final kotlin.coroutines.CoroutineContext dispatcher = kotlinx.coroutines.Dispatchers.getIO();
    public final kotlinx.coroutines.flow.MutableSharedFlow<Object> updates = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 16, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);

    public DeviceIdProvider(a2.GuardedStore store, a9.ContextSource source, r8.UuidGenerator generator, lf.DeviceIdConfig config) {
        this.store = store;
        this.source = source;
        this.generator = generator;
        this.config = config;
    }

    b7.i_2 file() {
        return (b7.i_2) store.a;
    }

    static boolean isId(Object text) {
        if (!(text instanceof String)) {
            return false;
        }
        try {
            return UUID.fromString((String) text).toString().equals(text);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    static Object unbox(Object result) {
        return result instanceof ResultWrapper ? ((ResultWrapper) result).a : result;
    }

    /** The stored id, or a new one when none (or no id) is stored. */
    public static Object fetchDeviceId(DeviceIdProvider provider, Continuation<Object> completion) {
        ProviderContinuation cont;
        if (completion instanceof ProviderContinuation && (((ProviderContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (ProviderContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new ProviderContinuation(provider, dj.StateMachineContinuation.of(completion));
        }
        Object result = cont.result;
        switch (cont.label) {
            case 0:
                cont.label = 1;
                result = provider.file().t(cont);
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                // fall through
            case 1:
                Object text = unbox(result);
                if (isId(text)) {
                    return text;
                }
                if (!(text instanceof xi.ResultFailure)) {
                    provider.updates.tryEmit(new rf.DeviceIdError(new IllegalStateException("device_id.txt holds no device id")));
                } else if (((xi.ResultFailure) text).a instanceof app.cache.StorageIoException) {
                    provider.updates.tryEmit(new rf.DeviceIdError(((xi.ResultFailure) text).a));
                }
                cont.label = 2;
                result = updateDeviceId(provider, null, cont);
                if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                // fall through
            default:
                return unbox(result);
        }
    }

    /** Stores the id given, or a new one for null, and answers it. */
    public static Object updateDeviceId(DeviceIdProvider provider, String id, Continuation<Object> completion) {
        ProviderStateContinuation cont;
        if (completion instanceof ProviderStateContinuation && (((ProviderStateContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            cont = (ProviderStateContinuation) completion;
            cont.label -= Integer.MIN_VALUE;
        } else {
            cont = new ProviderStateContinuation(provider, dj.StateMachineContinuation.of(completion));
        }
        Object result = cont.value;
        if (cont.label == 0) {
            cont.label = 1;
            cont.provider = provider;
            cont.state = id != null ? id : provider.generator.a();
            result = provider.file().F((String) cont.state, cont);
            if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        Object written = unbox(result);
        return written instanceof xi.ResultFailure ? written : cont.state;
    }
}

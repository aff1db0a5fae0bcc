/*
 * Continuation for DeviceIdProvider.updateDeviceId. On resumption it stores the value and sets the
 * sign bit of label, then calls updateDeviceId again with itself and a null second argument.
 */
package app.coroutines;

public final class ProviderStateContinuation extends dj.StateMachineContinuation {

    public Object value;

    public DeviceIdProvider provider;

    public Object state;

    public int label;

    public final DeviceIdProvider owner;

    public ProviderStateContinuation(DeviceIdProvider owner, dj.StateMachineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object f(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return DeviceIdProvider.updateDeviceId(this.owner, null, this);
    }
}

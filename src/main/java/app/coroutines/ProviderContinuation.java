/*
 * Continuation for DeviceIdProvider.fetchDeviceId. On resumption it stores the result and sets the
 * sign bit of label, then calls fetchDeviceId again with itself so the state machine continues
 * from the saved step.
 */
package app.coroutines;

public final class ProviderContinuation extends dj.StateMachineContinuation {
    public final DeviceIdProvider provider;

    public Object result;

    public int label;

    public String idText;

    public ProviderContinuation(DeviceIdProvider provider, dj.StateMachineContinuation completion) {
        super(completion);
        this.provider = provider;
    }

    @Override
    public final Object f(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        DeviceIdProvider provider = this.provider;
        return DeviceIdProvider.fetchDeviceId(provider, this);
    }
}

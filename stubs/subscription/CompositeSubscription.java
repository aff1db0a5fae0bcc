// Stand-in (library unknown, kept under the code's name): the composite that
// SubscriptionUtils.combine makes and begins.
package subscription;

public final class CompositeSubscription {
    public final boolean unsubscribed;
    public boolean begun;

    public CompositeSubscription(boolean unsubscribed) {
        this.unsubscribed = unsubscribed;
    }

    public void begin() {
        begun = true;
    }
}

/*
 * Builds a CompositeSubscription (constructed with false) from a varargs list: it copies the
 * array, calls begin on the composite and, for an empty list, returns it.
 */
package app.core;

import java.util.Arrays;

import subscription.CompositeSubscription;
import subscription.Subscription;

public abstract class SubscriptionUtils {
    public static final CompositeSubscription combine(Subscription... subscriptions) {
        CompositeSubscription compositeSubscription = new CompositeSubscription(false);
        // Arrays.copyOf makes a shallow copy, so later writes to the caller's array do not change
        // the elements read here.
        Subscription[] copies = Arrays.copyOf(subscriptions, subscriptions.length);
        compositeSubscription.begin();
        if (copies.length > 0) {
            Subscription first = copies[0];
            throw null;
        }
        return compositeSubscription;
    }
}

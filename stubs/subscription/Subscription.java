// Stand-in (library unknown, kept under the code's name): the element type that
// SubscriptionUtils.combine takes.
package subscription;

public interface Subscription {
}

// Stand-in for firebase-components' Provider under the shrunk build's name.
package providers;

public interface ValueProvider extends app.inject.Provider2 {
}

// Stand-in for firebase-components' com.google.firebase.inject.Provider: a lazily given value.
package app.inject;

public interface Provider2 {
    Object get();
}

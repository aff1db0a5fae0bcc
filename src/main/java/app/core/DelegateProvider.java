/*
 * Single-method contract for objects exposing an EventData delegate.
 */
package app.core;

public interface DelegateProvider {
    EventData getDelegate();
}

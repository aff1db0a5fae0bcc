/*
 * Holds one Scope in a final field that is set once at construction.
 */
package app.repository.flow;

import scope.Scope;

public final class ScopeHolder {
    public final Scope scope;

    public ScopeHolder(Scope scope) {
        this.scope = scope;
    }
}

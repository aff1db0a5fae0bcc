package app.pigeon;

import java.util.AbstractSet;

/** ImmutableSet of the shaded Guava copy; cachedList is its asList view, made once. */
public abstract class ImmutableSet extends AbstractSet {
    public transient ImmutableList cachedList;

    public abstract int copyIntoArray(Object[] dest);
}

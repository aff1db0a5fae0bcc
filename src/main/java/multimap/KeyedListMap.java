package multimap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A second shaded copy of Guava's ArrayListMultimap (no value count kept): each key to its list of values. */
public final class KeyedListMap implements Serializable {
    public final transient Map map = new HashMap();
}

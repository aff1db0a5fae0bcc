package grouping;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A third shaded copy of Guava's ArrayListMultimap: each key to its list of values, and size counts all values. */
public final class GroupedLists implements Serializable {
    public final transient Map map = new HashMap();
    public transient int size;
}

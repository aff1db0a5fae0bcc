package dd;

import java.util.Collection;
import java.util.Set;

/** Multiset of the shaded Guava copy: m() is its set of distinct elements (elementSet). */
public interface b1_2 extends Collection {
    Set m();
}

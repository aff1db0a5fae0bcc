/*
 * Checks helper collections against the behaviour they copy. A list-valued multimap hands out
 * per-key list views that write through to the owner and keep its total count. A builder keeps
 * growing while the lists it already built stay fixed. Nested immutable sublists track their
 * offset into the original array. A set's removeAll works only through the overridden iterator,
 * size and remove. Each test drives the public operations, then reads fields such as map, size,
 * elements and the start index directly.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import org.junit.Test;

public class GuavaCopiesTest {
  @Test
  public void multimapViewsWriteThrough() {
    ListValueMultiMap multimap = new ListValueMultiMap();
    multimap.put("k", "a");
    multimap.put("k", "b");
    // get returns a live view even for a missing key; adding to it creates the entry, so size
    // becomes 3 + 1 = 4.
    List view = multimap.get("k");
    view.add("c");
    List absent = multimap.get("new");
    absent.add("x");
    assertEquals(Arrays.asList("a", "b", "c"), multimap.map.get("k"));
    assertEquals(Arrays.asList("x"), multimap.map.get("new"));
    assertEquals(4, multimap.size);

    // Clearing the first two values leaves [c]; emptying the new key's view removes that key from
    // the map, so size drops to 1.
    view.subList(0, 2).clear();
    absent.remove("x");
    assertEquals(1, multimap.size);
    assertFalse(multimap.map.containsKey("new"));
    multimap.clear();
    assertEquals(0, multimap.size);
    // The view fetched earlier sees the clear, so it is a live view, not a detached list.
    assertTrue(view.isEmpty());
  }

  @Test
  public void iteratorsKeepTheOwnerInStep() {
    ListValueMultiMap multimap = new ListValueMultiMap();
    multimap.put("k", "a");
    Iterator iterator = multimap.get("k").iterator();
    iterator.next();
    // Removing the only value through the iterator also drops the key from the map.
    iterator.remove();
    assertEquals(0, multimap.size);
    assertFalse(multimap.map.containsKey("k"));

    ListIterator adder = multimap.get("k").listIterator();
    adder.add("b");
    assertEquals(Arrays.asList("b"), multimap.map.get("k"));
    assertEquals(1, multimap.size);

    // A view of an absent key goes stale once put creates the real list for that key.
    Iterator stale = multimap.get("empty").iterator();
    multimap.put("empty", "now");
    assertThrows(ConcurrentModificationException.class, stale::hasNext);
    // Clearing removes the key and the next put makes a new list, so the sublist's parent no
    // longer belongs to the map.
    List sub = multimap.get("k").subList(0, 1);
    multimap.get("k").clear();
    multimap.put("k", "c");
    assertThrows(ConcurrentModificationException.class, sub::size);
  }

  @Test
  public void builtListsNeverChange() {
    ObjectArrayBuilder builder = new ObjectArrayBuilder();
    for (int i = 0; i < 5; i++) {
      builder.add(i);
    }
    ObjectArrayList first = builder.build();
    builder.add(5);
    assertEquals(Arrays.asList(0, 1, 2, 3, 4), first);
    assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), builder.build());
    // Pins the array length after the sixth add; changing how the builder grows its array breaks
    // this check.
    assertEquals(7, builder.elements.length);
    assertEquals(ObjectArrayList.EMPTY, new ObjectArrayBuilder().build());
    assertThrows(NullPointerException.class, () -> builder.add(null));

    // [1, 2, 3] and then [2, 3]: the nested sublist starts at 1 + 1 = 2 in the original array.
    BaseImmutableList middle = first.subList(1, 4).subList(1, 3);
    assertEquals(Arrays.asList(2, 3), middle);
    assertEquals(2, middle.getStartIndex());
    // Bounds come from the sublist's own size of 2, even though the backing array has an element
    // at 2 + 2 = 4.
    assertThrows(IndexOutOfBoundsException.class, () -> middle.get(2));
    assertThrows(IndexOutOfBoundsException.class, () -> first.subList(1, 4).subList(2, 4));
  }

  @Test
  public void setsRemoveAllByEitherWalk() {
    Set backing = new HashSet(Arrays.asList(1, 2, 3));
    // Only backing changes, so removeAll has to work through these three overrides.
    SwitchableSet set = new SwitchableSet(2) {
      @Override public Iterator iterator() { return backing.iterator(); }
      @Override public int size() { return backing.size(); }
      @Override public boolean remove(Object o) { return backing.remove(o); }
    };
    // First a set larger than the three-element backing set, then a list with a repeat: 1 and 2
    // go, the repeated 2 still counts as a change, and 5 removes nothing.
    assertTrue(set.removeAll(new HashSet(Arrays.asList(1, 7, 8, 9))));
    assertTrue(set.removeAll(Arrays.asList(2, 2)));
    assertFalse(set.removeAll(Arrays.asList(5)));
    assertEquals(new HashSet(Arrays.asList(3)), backing);
    assertThrows(NullPointerException.class, () -> set.removeAll(null));
  }
}

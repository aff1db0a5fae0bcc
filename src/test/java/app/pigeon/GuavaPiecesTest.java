/*
 * Checks small helper classes against the behaviour their tests name after Guava: the entry set of
 * an ImmutableMap, null checks over an array prefix, and reading the result of a finished future.
 */
package app.pigeon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.SettableFuture;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import org.junit.Test;

public class GuavaPiecesTest {
  @Test
  public void entrySetMatchesOnlyTheMapsEntries() {
    // The array alternates keys and values, and 2 is the number of entries, so it holds a=1 and
    // b=2.
    Set entries = new ImmutableMap(new Object[] {"a", 1, "b", 2}, 2).entrySet();
    assertEquals(Arrays.asList(new AbstractMap.SimpleEntry("a", 1), new AbstractMap.SimpleEntry("b", 2)), new ArrayList(entries));
    assertTrue(entries.contains(new AbstractMap.SimpleEntry("b", 2)));
    // contains needs both a matching key and an equal value; a key that is missing or a non-entry
    // object also gives false.
    assertFalse(entries.contains(new AbstractMap.SimpleEntry("b", 3)));
    assertFalse(entries.contains(new AbstractMap.SimpleEntry("c", null)));
    assertFalse(entries.contains("b"));
  }

  @Test
  public void checksFailAsGuavaDoes() throws Exception {
    // Only the first 1 element is checked, so the null at index 1 is not reached.
    ArrayNullChecks.requireNonNullElements(1, new Object[] {"a", null});
    assertEquals("at index 2", assertThrows(NullPointerException.class,
        () -> ArrayNullChecks.requireNonNullElements(3, new Object[] {"a", "b", null})).getMessage());
    assertEquals("v", FutureResults.getDoneResult(Futures.immediateFuture("v")));
    // A future that has not finished is expected to be refused with a state error instead of
    // blocking.
    assertThrows(IllegalStateException.class, () -> FutureResults.getDoneResult(SettableFuture.create()));
  }
}

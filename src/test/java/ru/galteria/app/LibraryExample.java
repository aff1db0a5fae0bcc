package ru.galteria.app;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library example: runs the library pieces that nothing in the app calls (copies of library
 * code, and the merged classes' kinds whose creator is library code the repo lacks) on inputs made
 * for them, under Robolectric like AppStart, and prints one short line a call. -Dpieces=a,b runs
 * only those groups; by default every group runs.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {
  private static final Set<String> PIECES =
      new HashSet<>(Arrays.asList(System.getProperty("pieces", "").split(",")));

  @Test
  public void run() throws Exception {
  }

  static boolean runs(String group) {
    boolean all = PIECES.size() == 1 && PIECES.contains("");
    if (all || PIECES.contains(group)) {
      System.out.println("== " + group);
      return true;
    }
    return false;
  }

  static void print(String call, Object result) {
    System.out.println(call + " -> " + result);
  }
}

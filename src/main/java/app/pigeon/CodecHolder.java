/*
 * Pairs a presence flag with a RegularImmutableList. The shared EMPTY instance has its flag false
 * and its storage built with size 0.
 */
package app.pigeon;

import java.util.Arrays;

import app.pigeon.BuilderCapacity;
import app.pigeon.RegularImmutableList;

public final class CodecHolder {
   public static final CodecHolder EMPTY;
   public final boolean present;
   public final RegularImmutableList storage;

   static {
      Object[] emptyElements = new Object[4];
      EMPTY = new CodecHolder(false, RegularImmutableList.k(0, emptyElements));
      Object[] elements = new Object[4];
      Marker marker = new Marker();
      int length = elements.length;
      // elements was created with 4 slots, so 4 < 1 is false and the array is kept. The copy runs
      // only for an array shorter than one slot.
      if (length < 1) {
         elements = Arrays.copyOf(elements, BuilderCapacity.a(length, 1));
      }
      int size = 1;
      elements[0] = marker;
      RegularImmutableList.k(size, elements);
      RegularImmutableList.k(0, new Object[4]);
   }

   public CodecHolder(boolean present, RegularImmutableList storage) {
      super();
      this.present = present;
      this.storage = storage;
   }
}

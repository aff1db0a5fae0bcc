// Stand-in for Glide's ArrayPool (Glide is AAR only): a pool of reusable arrays.
package com.bumptech.glide.load.engine.bitmap_recycle;

public interface ArrayPool {
    <T> T get(int size, Class<T> arrayClass);

    <T> void put(T array);
}

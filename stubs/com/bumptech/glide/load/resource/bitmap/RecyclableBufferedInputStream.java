// Stand-in for Glide's RecyclableBufferedInputStream (Glide is AAR only): a buffered stream with
// mark and reset, handed on to java.io.BufferedInputStream; it buffers in its own array.
package com.bumptech.glide.load.resource.bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class RecyclableBufferedInputStream extends BufferedInputStream {
    public RecyclableBufferedInputStream(InputStream in, ArrayPool byteArrayPool) {
        super(in, 64 * 1024);
    }
}

package app.io;

import java.io.Closeable;

/** Base class for Closeable implementations. */
public abstract class CloseableBase implements Closeable {}

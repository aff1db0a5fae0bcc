// androidx.concurrent.futures.ResolvableFuture under the shrunk build's name, on the library's AbstractResolvableFuture.
package s1;

public final class m_2 extends androidx.concurrent.futures.AbstractResolvableFuture<Object> {}

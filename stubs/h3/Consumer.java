// Stand-in for Media3's util.Consumer (no registry serves it).
package h3;

public interface Consumer extends java.util.function.Consumer<Object> {}

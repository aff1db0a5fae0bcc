// Stand-in for Media3's util.Consumer, under the shrunk build's name (no registry serves it).
package h3;

public interface k_2 extends java.util.function.Consumer<Object> {}

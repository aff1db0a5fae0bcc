// Stand-in for Media3's SequenceableLoader.
package common;

public interface Loadable {
}

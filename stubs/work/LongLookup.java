// Stand-in for a CameraX lookup keyed by a Long, used as a mapping function (exact class unknown).
package work;

public interface LongLookup {
  Object lookup(Long key);
}

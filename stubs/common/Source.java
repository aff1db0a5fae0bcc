// Stand-in for Media3's DrmSessionEventListener.EventDispatcher.
package common;

public class Source {
}

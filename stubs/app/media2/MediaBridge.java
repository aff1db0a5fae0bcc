// Stand-in for a name that R8 gave several unrelated library classes; each field says whose it is.
// Media3's AudioRendererEventListener.EventDispatcher: the handler that events are posted to and
// the listener they reach.
package app.media2;

public final class MediaBridge {
  public Object target;
  public Object listener;
}

// Stand-in for a CameraX future's owner (the completer it holds), under the shrunk build's name (no registry serves it): only the members that the code calls.
package app.pigeon;

public class ve_2 {
  public Object i;
}

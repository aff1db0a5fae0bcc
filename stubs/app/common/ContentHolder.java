// Merged holder of one value (TaskRunnable kinds 25, 26, 28, else): a wake lock or a player
// component listener.
package app.common;

public class ContentHolder {
  public Object content;
}

// Stand-in for a Media3 state update function (TaskRunnable kind 22).
package app.engine;

public interface StateTransform {
  Object transform(Object state);
}

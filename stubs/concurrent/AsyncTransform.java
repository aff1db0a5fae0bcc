// Stand-in for CameraX's AsyncFunction: a value turned into a future.
package concurrent;

import future.ResultFuture;

public interface AsyncTransform {
    ResultFuture apply(Object input);
}

// Stand-in, under the code's name, for CameraX's QuirkSettingsHolder (AAR only): the process's quirk
// settings, whose observers hear of each change on their executor (and of the current settings
// when they register).
package dispatch;

import components.ComponentCallback;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class DispatchHub {
  public static final DispatchHub shared = new DispatchHub();

  public final Registry registry = new Registry();

  public static final class Registry {
    private final Map<ComponentCallback, Executor> observers = new LinkedHashMap<>();

    public synchronized void register(Executor executor, ComponentCallback observer) {
      observers.put(observer, executor);
      executor.execute(observer);
    }

    /** The settings changed (as for a device of another model): each observer hears of it. */
    public synchronized void changed() {
      observers.forEach((observer, executor) -> executor.execute(observer));
    }
  }
}

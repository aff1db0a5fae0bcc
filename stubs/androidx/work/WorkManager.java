// Stand-in for AndroidX WorkManager's androidx.work.WorkManager: the device's work scheduler keeps
// each unique work by name (REPLACE swaps the pending one, KEEP leaves it, APPEND queues after it).
package androidx.work;

import android.content.Context;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WorkManager {
  private static WorkManager instance;

  private final Map<String, List<OneTimeWorkRequest>> uniqueWork = new LinkedHashMap<>();

  private WorkManager() {}

  public static synchronized WorkManager getInstance(Context context) {
    if (instance == null) {
      instance = new WorkManager();
    }
    return instance;
  }

  public synchronized void enqueueUniqueWork(String name, ExistingWorkPolicy policy, OneTimeWorkRequest request) {
    List<OneTimeWorkRequest> pending = uniqueWork.get(name);
    if (pending != null && policy == ExistingWorkPolicy.KEEP) {
      return;
    }
    if (pending == null || policy == ExistingWorkPolicy.REPLACE) {
      pending = new ArrayList<>();
      uniqueWork.put(name, pending);
    }
    pending.add(request);
  }
}

// Stand-in for Glide's ResourceCallbacksAndExecutors: the entries still waiting for the load.
package jobs;

import java.util.ArrayList;
import java.util.List;

public final class CallbackList {
    public final List<CallbackEntry> entries = new ArrayList<>();
}

// Stand-in for ML Kit's event logger interface.
package app.pigeon;

import records.Node;

public interface EventLogger {
    void log(Node node);
}

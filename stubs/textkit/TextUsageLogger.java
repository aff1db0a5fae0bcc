// Stand-in for ML Kit text recognition's usage logger.
package textkit;

import app.core.UsageLogger;

public final class TextUsageLogger extends UsageLogger {
}

package metrics;

/** Stand-in for the push client SDK's analytics sender type. */
public interface AnalyticsSender {
}

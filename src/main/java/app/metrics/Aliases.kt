package app.metrics

/** The SDK's metrics component, which ServiceLocator hands out as analytics.ClientAnalyticsSender. */
typealias Metrics = analytics.ClientAnalyticsSender

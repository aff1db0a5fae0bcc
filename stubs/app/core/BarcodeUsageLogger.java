// Stand-in for ML Kit barcode scanning's usage logger.
package app.core;

public final class BarcodeUsageLogger extends UsageLogger {
}

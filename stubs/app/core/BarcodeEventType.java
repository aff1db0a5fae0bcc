// Stand-in for ML Kit barcode scanning's usage event type.
package app.core;

public enum BarcodeEventType {
    SCAN
}

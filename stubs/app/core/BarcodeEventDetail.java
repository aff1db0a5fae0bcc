// Stand-in for ML Kit barcode scanning's usage event detail, a log enum.
package app.core;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum BarcodeEventDetail implements ProtoEnum {
    NO_RESULT(1), RESULT(2);

    private final int number;

    BarcodeEventDetail(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}

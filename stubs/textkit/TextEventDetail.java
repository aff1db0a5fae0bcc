// Stand-in for ML Kit text recognition's usage event detail, a log enum.
package textkit;

import com.google.firebase.encoders.proto.ProtoEnum;

public enum TextEventDetail implements ProtoEnum {
    NO_TEXT(1), TEXT(2);

    private final int number;

    TextEventDetail(int number) {
        this.number = number;
    }

    @Override
    public int getNumber() {
        return number;
    }
}

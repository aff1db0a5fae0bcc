package lf;

/** The device-id settings that the SDK hands its device-id provider: the store file's name. */
public final class d_2 {
    public final String fileName;

    public d_2(String fileName) {
        this.fileName = fileName;
    }
}

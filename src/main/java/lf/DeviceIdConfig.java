package lf;

/** The device-id settings that the SDK hands its device-id provider: the store file's name. */
public final class DeviceIdConfig {
    public final String fileName;

    public DeviceIdConfig(String fileName) {
        this.fileName = fileName;
    }
}

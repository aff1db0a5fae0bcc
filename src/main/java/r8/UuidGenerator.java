package r8;

import java.util.UUID;

/** The SDK's id generator (a merged class; the int picks the variant): a random UUID. */
public final class UuidGenerator {
    public final int variant;

    public UuidGenerator(int variant) {
        this.variant = variant;
    }

    public String a() {
        return UUID.randomUUID().toString();
    }
}

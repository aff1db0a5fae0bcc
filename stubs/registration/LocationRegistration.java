// Stand-in for play-services-location's listener registration: active flag, holder, client.
package registration;

public final class LocationRegistration {
    public boolean active = true;
    public final Object holder;
    public final Object client;

    public LocationRegistration(Object holder, Object client) {
        this.holder = holder;
        this.client = client;
    }
}

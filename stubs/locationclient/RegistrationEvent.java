// Stand-in for play-services-location's registration-ended payload.
package locationclient;

import registration.LocationRegistration;

public final class RegistrationEvent {
    public final LocationRegistration registration;

    public RegistrationEvent(LocationRegistration registration) {
        this.registration = registration;
    }
}

package endpoints;

/** Stand-in for the push client SDK's endpoint provider type. */
public interface EndpointProvider {
}

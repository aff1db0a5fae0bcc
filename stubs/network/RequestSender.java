package network;

/** Stand-in for the push client SDK's request sender type (its HTTP client). */
public interface RequestSender {
}

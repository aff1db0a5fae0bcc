// Stand-in for a connection, in a library not identified, that the default kind hands on (no registry serves it): only the members that camera.ContactLookupTask uses.
package connections;

public class Connection {}

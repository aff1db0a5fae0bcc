// Stand-in for a registry entry (library unknown) (no registry serves it): only the members that the code calls.
package e1;

public class RegistryEntry {
}

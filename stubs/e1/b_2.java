// Stand-in for a registry entry (library unknown), under the shrunk build's name (no registry serves it): only the members that the code calls.
package e1;

public class b_2 {
}

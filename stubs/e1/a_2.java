// Stand-in for a registry key (library unknown), under the shrunk build's name (no registry serves it): only the members that the code calls.
package e1;

public class a_2 {
}

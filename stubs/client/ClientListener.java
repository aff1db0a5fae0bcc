// Stand-in for a Play services client's connection listener (DispatchTask2 kind 7 adds one).
package client;

public interface ClientListener {
}

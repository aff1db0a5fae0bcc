// Stand-in for the VK push SDK's Omicron remote config fetch request: its body stands for the server's answer (none: not modified), under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package zg;

public class a_2 {
  public byte[] answer;
}

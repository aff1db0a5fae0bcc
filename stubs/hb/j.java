// Stand-in for the VK push SDK's Omicron remote config clock, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package hb;

public class j {}

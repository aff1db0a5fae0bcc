// Stand-in for the VK push SDK's Omicron remote config fetch status, under the shrunk build's name (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package zg;

public enum b_2 { SUCCESS, NOT_MODIFIED, ERROR }

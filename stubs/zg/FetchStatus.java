// Stand-in for the VK push SDK's Omicron remote config fetch status (no registry serves it): only the members that app.dispatch3.DispatchRunnable uses.
package zg;

public enum FetchStatus { SUCCESS, NOT_MODIFIED, ERROR }

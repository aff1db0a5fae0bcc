package app.identity;

/** Stand-in for the push SDK's provider of the push host app (package name and key). */
public interface HostInfoProvider {
    AppInfo getHostInfo();
}

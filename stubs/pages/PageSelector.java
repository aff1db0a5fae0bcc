// Stand-in for an unknown pager's page-selection callback (no registry serves it): only the members that dispatch.ConfigModule uses.
package pages;

public final class PageSelector {
  public Host host;

  public static final class Host {
    public Object controller;
  }
}

// Stand-in for an unknown pager's page (no registry serves it): only the members that dispatch.ConfigModule uses.
package pages;

public interface PageItem {
  Object saveState();

  int position();
}

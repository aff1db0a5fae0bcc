// Stand-in for androidx.emoji2's DefaultEmojiCompatConfig (no registry serves it): only the members that dispatch.ConfigModule uses.
package core;

public final class FontConfigFactory {
  private FontConfigFactory() {}

  /** No font provider is installed on this host, so there is no config. */
  public static FontConfig create(android.content.Context context) {
    return null;
  }

  public static final class FontConfig {
    public fonts.FontLoader loader;
  }
}

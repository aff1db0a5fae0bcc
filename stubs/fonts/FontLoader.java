// Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (no registry serves it): only the members that dispatch.ConfigModule uses.
package fonts;

import java.util.concurrent.Executor;

public class FontLoader {
  public final Object lock = new Object();
  public Executor executor;

  public void load(LoaderCallbackBridge callback) {}
}

// Stand-in for androidx.emoji2's EmojiCompatInitializer.BackgroundDefaultLoader (no registry serves it): only the members that dispatch.ConfigModule uses.
package emoji;

public final class EmojiLoaderTask {
  public final android.content.Context context;

  public EmojiLoaderTask(android.content.Context context) {
    this.context = context;
  }
}

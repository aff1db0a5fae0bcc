// Stand-in for androidx.emoji2's EmojiCompat.MetadataRepoLoaderCallback (no registry serves it): only the members that dispatch.ConfigModule uses.
package core;

public interface LoadCallback {
  void onFailed(Throwable error);
}

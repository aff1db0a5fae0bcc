// Stand-in for the RuStore push SDK's start-up provider (its library manifest adds it to the app's):
// when the app's process starts, the push client SDK is initialised (VkpnsClient.initHolder completes), which
// the messaging service waits for before it reads any event.
package ru.rustore.sdk.pushclient;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import kotlin.Unit;

public final class PushClientInitProvider extends ContentProvider {
  @Override
  public boolean onCreate() {
    app.client.VkpnsClient.initHolder.complete(Unit.INSTANCE);
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}

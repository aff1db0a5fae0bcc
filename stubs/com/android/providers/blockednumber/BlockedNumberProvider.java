// Stand-in for Android's blocked-numbers provider (com.android.providers.blockednumber), a host
// piece that Robolectric lacks: the blocked table of BlockedNumberContract.BlockedNumbers and the
// calls that BlockedNumberContract makes (can block, is blocked, unblock). The start registers it.
package com.android.providers.blockednumber;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BlockedNumberContract;

/**
 * Here, the can-block call answers true for any user, and is-blocked and unblock match the
 * argument exactly against either number column, where Android's provider first normalizes the
 * number. Query, insert, update and delete ignore the URI.
 */
public class BlockedNumberProvider extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = new SQLiteOpenHelper(getContext(), null, null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE blocked (_id INTEGER PRIMARY KEY AUTOINCREMENT, original_number TEXT NOT NULL, e164_number TEXT)");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
    }.getWritableDatabase();
    return true;
  }

  @Override
  public void shutdown() {
    db.close();
  }

  @Override
  public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return db.query("blocked", projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public synchronized Uri insert(Uri uri, ContentValues values) {
    return ContentUris.withAppendedId(uri, db.insertOrThrow("blocked", null, values));
  }

  @Override
  public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return db.update("blocked", values, selection, selectionArgs);
  }

  @Override
  public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
    return db.delete("blocked", selection, selectionArgs);
  }

  @Override
  public synchronized Bundle call(String method, String arg, Bundle extras) {
    Bundle result = new Bundle();
    String byNumber = "original_number = ? OR e164_number = ?";
    switch (method) {
      case BlockedNumberContract.METHOD_CAN_CURRENT_USER_BLOCK_NUMBERS:
        result.putBoolean(BlockedNumberContract.RES_CAN_BLOCK_NUMBERS, true);
        break;
      case BlockedNumberContract.METHOD_IS_BLOCKED:
        try (Cursor found = db.query("blocked", null, byNumber, new String[] {arg, arg}, null, null, null)) {
          result.putBoolean(BlockedNumberContract.RES_NUMBER_IS_BLOCKED, found.moveToFirst());
        }
        break;
      case BlockedNumberContract.METHOD_UNBLOCK:
        result.putInt(BlockedNumberContract.RES_NUM_ROWS_DELETED, db.delete("blocked", byNumber, new String[] {arg, arg}));
        break;
      default:
        throw new IllegalArgumentException("Unsupported method " + method);
    }
    return result;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}

// Stand-in for Android's contacts provider (com.android.providers.contacts.ContactsProvider2), a
// host piece that Robolectric lacks: SQLite tables for the contacts, raw contacts, data rows
// (read through the view_data join) and groups URIs of ContactsContract, with one aggregate
// contact per raw contact and its display name kept from its data rows. The start registers it.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import java.util.List;

/**
 * Each raw contact inserted here gets a new aggregate contact, where Android joins matching raw
 * contacts, and deleting a contact or raw contact removes rows outright rather than marking them
 * deleted. The display name is built from the structured name's prefix, given, middle, family and
 * suffix parts, else an organization, phone or email, ignoring the stored full name and nicknames.
 * Profile reads are empty, and profile updates and deletes change nothing. No photo file ever
 * opens, and call answers an empty bundle for any method. A URI whose second segment is not a
 * number, such as a lookup URI, is not narrowed to one row.
 */
public class ContactsProvider2 extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = new SQLiteOpenHelper(getContext(), null, null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, lookup TEXT,"
            + " starred INTEGER NOT NULL DEFAULT 0, custom_ringtone TEXT, send_to_voicemail INTEGER NOT NULL DEFAULT 0,"
            + " contact_last_updated_timestamp INTEGER, photo_thumb_uri TEXT)");
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER,"
            + " account_type TEXT, account_name TEXT, deleted INTEGER NOT NULL DEFAULT 0)");
        StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, is_primary INTEGER NOT NULL DEFAULT 0,"
            + " is_super_primary INTEGER NOT NULL DEFAULT 0");
        for (int i = 1; i <= 14; i++) data.append(", data").append(i).append(" TEXT");
        db.execSQL(data.append(", data15 BLOB)").toString());
        db.execSQL("CREATE VIEW view_data AS SELECT data.*, raw_contacts.contact_id AS contact_id,"
            + " raw_contacts.account_type AS account_type, raw_contacts.account_name AS account_name"
            + " FROM data JOIN raw_contacts ON data.raw_contact_id = raw_contacts._id");
        db.execSQL("CREATE TABLE groups (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, account_type TEXT,"
            + " account_name TEXT, group_visible INTEGER NOT NULL DEFAULT 0, auto_add INTEGER NOT NULL DEFAULT 0,"
            + " favorites INTEGER NOT NULL DEFAULT 0, deleted INTEGER NOT NULL DEFAULT 0)");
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

  /** The table a URI names (its first path segment) and the row id it ends in, if any. */
  private static String table(Uri uri) {
    List<String> path = uri.getPathSegments();
    String first = path.isEmpty() ? "" : path.get(0);
    switch (first) {
      case "contacts":
      case "raw_contacts":
      case "data":
      case "groups":
      case "profile":
        return first;
      default:
        throw new IllegalArgumentException("Unknown URI " + uri);
    }
  }

  private static String withId(Uri uri, String selection) {
    List<String> path = uri.getPathSegments();
    if (path.size() < 2 || !path.get(1).matches("\\d+")) return selection;
    String byId = "_id = " + Long.parseLong(path.get(1));
    return selection == null ? byId : byId + " AND (" + selection + ")";
  }

  @Override
  public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    String table = table(uri);
    if (table.equals("profile")) {
      // The device owner's profile holds no contact here.
      return new MatrixCursor(projection == null ? new String[] {"_id"} : projection);
    }
    return db.query(table.equals("data") ? "view_data" : table, projection, withId(uri, selection), selectionArgs, null, null, sortOrder);
  }

  @Override
  public synchronized Uri insert(Uri uri, ContentValues values) {
    String table = table(uri);
    switch (table) {
      case "raw_contacts": {
        ContentValues contact = new ContentValues();
        contact.put("contact_last_updated_timestamp", System.currentTimeMillis());
        long contactId = db.insertOrThrow("contacts", null, contact);
        contact.clear();
        contact.put("lookup", "0r" + contactId);
        db.update("contacts", contact, "_id = " + contactId, null);
        ContentValues raw = new ContentValues(values);
        raw.put("contact_id", contactId);
        return ContentUris.withAppendedId(uri, db.insertOrThrow("raw_contacts", null, raw));
      }
      case "data": {
        long id = db.insertOrThrow("data", null, values);
        refreshDisplayNames();
        return ContentUris.withAppendedId(uri, id);
      }
      case "groups":
        return ContentUris.withAppendedId(uri, db.insertOrThrow("groups", null, values));
      default:
        throw new UnsupportedOperationException("Cannot insert into " + uri);
    }
  }

  @Override
  public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    String table = table(uri);
    if (table.equals("profile")) return 0;
    int count = db.update(table, values, withId(uri, selection), selectionArgs);
    if (table.equals("data")) refreshDisplayNames();
    return count;
  }

  @Override
  public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
    String table = table(uri);
    String where = withId(uri, selection);
    int count;
    switch (table) {
      case "contacts":
        db.delete("raw_contacts", "contact_id IN (SELECT _id FROM contacts" + (where == null ? "" : " WHERE " + where) + ")", selectionArgs);
        count = db.delete("contacts", where, selectionArgs);
        break;
      case "raw_contacts":
        count = db.delete("raw_contacts", where, selectionArgs);
        db.delete("contacts", "_id NOT IN (SELECT contact_id FROM raw_contacts)", null);
        break;
      case "data":
        count = db.delete("data", "_id IN (SELECT _id FROM view_data" + (where == null ? "" : " WHERE " + where) + ")", selectionArgs);
        refreshDisplayNames();
        return count;
      case "groups":
        count = db.delete("groups", where, selectionArgs);
        return count;
      default:
        return 0;
    }
    db.delete("data", "raw_contact_id NOT IN (SELECT _id FROM raw_contacts)", null);
    return count;
  }

  /** Each contact's display name: its structured name, else its company, phone or email. */
  private void refreshDisplayNames() {
    db.execSQL("UPDATE contacts SET display_name = (SELECT COALESCE("
        + "(SELECT NULLIF(TRIM(COALESCE(data4 || ' ', '') || COALESCE(data2 || ' ', '') || COALESCE(data5 || ' ', '')"
        + " || COALESCE(data3 || ' ', '') || COALESCE(data6, '')), '') FROM view_data v WHERE v.contact_id = contacts._id"
        + " AND mimetype = ? ORDER BY _id LIMIT 1),"
        + "(SELECT data1 FROM view_data v WHERE v.contact_id = contacts._id AND mimetype IN (?, ?, ?) AND data1 <> ''"
        + " ORDER BY CASE mimetype WHEN ? THEN 0 WHEN ? THEN 1 ELSE 2 END, _id LIMIT 1))),"
        + " contact_last_updated_timestamp = ?",
        new Object[] {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, System.currentTimeMillis()});
  }

  /** No photo files are kept: photo reads and writes find none. */
  @Override
  public AssetFileDescriptor openAssetFile(Uri uri, String mode) {
    return null;
  }

  /** The default account (Settings.getDefaultAccount): none is set on this device. */
  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    return new Bundle();
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }
}

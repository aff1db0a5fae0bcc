package contactsdb;

// Stand-in for flutter_contacts' CursorHelpers under this build's name: hands on to stubs/contacts/cursor.
public final class ContactsCursorHelper {
  private ContactsCursorHelper() {}

  public static final java.util.WeakHashMap uriCache = contacts.cursor.ContactsCursorHelper.cache;

  public static String readString(android.database.Cursor cursor, String column) {
    return contacts.cursor.ContactsCursorHelper.getString(cursor, column);
  }

  public static Long readLong(android.database.Cursor cursor, String column) {
    return contacts.cursor.ContactsCursorHelper.getLong(cursor, column);
  }
}

/*
 * Finds a cursor column by name. If the plain name is not found, it retries with the name wrapped
 * in backticks, and getColumnIndexOrThrow throws if that fails too.
 */
package app.pigeon;

import android.database.Cursor;

public abstract class CursorUtils {
   public static int getColumnIndexCompat(Cursor cursor, String name) {
      int columnIndex = cursor.getColumnIndex(name);
      if (columnIndex >= 0) {
         return columnIndex;
      } else {
         String quotedName = "`" + name + '`';
         return cursor.getColumnIndexOrThrow(quotedName);
      }
   }
}

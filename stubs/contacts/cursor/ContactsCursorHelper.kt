// Stand-in for flutter_contacts' common.CursorHelpers (getStringOrNull / getLongOrNull, with a
// per-cursor column-index cache). Also named app.camera.tasks.ContactsCursorHelper.
package contacts.cursor

import android.database.Cursor
import java.util.WeakHashMap

object ContactsCursorHelper {
    /** Column indexes by cursor, so a column name is looked up once per cursor. */
    @JvmField
    val cache = WeakHashMap<Cursor, MutableMap<String, Int>>()

    private fun index(cursor: Cursor, column: String): Int =
        synchronized(cache) { cache.getOrPut(cursor) { HashMap() }.getOrPut(column) { cursor.getColumnIndex(column) } }

    /** The column's value as a string; null when the column is absent or null. */
    @JvmStatic
    fun getString(cursor: Cursor, column: String): String? {
        val i = index(cursor, column)
        return if (i < 0 || cursor.isNull(i)) null else cursor.getString(i)
    }

    /** [getString], under the name MutableContact calls. */
    fun getStringOrNull(cursor: Cursor, column: String) = getString(cursor, column)

    @JvmStatic
    fun getLong(cursor: Cursor, column: String): Long? {
        val i = index(cursor, column)
        return if (i < 0 || cursor.isNull(i)) null else cursor.getLong(i)
    }
}

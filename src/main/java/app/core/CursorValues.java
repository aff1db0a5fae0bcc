/*
 * Queries a URI and returns the non-null string values of one named column, in row order; a null
 * cursor or a missing column yields an empty list.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.collections.CollectionOps;
import app.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import app.pigeon.CloseFinallyKt;
import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public abstract class CursorValues {
    public static List queryColumn(ContentResolver resolver, Uri uri, String columnName, String selection, String[] projection, String[] args) throws IOException {
        Object raw = null;
        // Arguments reach query as projection, selection and selection args, with no sort order.
        Cursor cursor = resolver.query(uri, projection, selection, args, null);
        if (cursor != null) {
            Closeable closeable = (Closeable) cursor;
            try {
                Cursor c = (Cursor) closeable;
                int colIdx = c.getColumnIndex(columnName);
                // getColumnIndex returns -1 for an absent column, which maps to an empty list
                // instead of an error.
                if (colIdx < 0) {
                    raw = EmptyList.INSTANCE;
                } else {
                    List collector = CollectionsKt.createListBuilder();
                    while (c.moveToNext()) {
                        String val = c.getString(colIdx);
                        // Null cells are skipped, so three rows with one null give two values.
                        if (val != null) collector.add(val);
                    }
                    raw = CollectionsKt.build(collector);
                }
            } catch (Throwable ex) {
                try {
                    throw ex;
                } finally {
                    // The cursor is closed with the error attached before the error is rethrown.
                    CloseFinallyKt.closeFinally(closeable, ex);
                }
            }

            closeable.close();
            List items = (List) raw;
            if (items != null) return CollectionOps.toList(items);
        }
        return EmptyList.INSTANCE;
    }
}

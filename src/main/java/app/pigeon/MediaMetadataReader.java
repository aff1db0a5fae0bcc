/*
 * Reads metadata about a media URI from the content resolver into maps. queryMediaMetadata returns
 * a map holding the URI string. When asked and a first row exists, it adds the caller's title and
 * type, a haptic-channel flag on API 33 and above, and each present, non-null column under its own
 * key. queryRingtoneType reads three flag columns and names the first one that is set.
 */
package app.pigeon;

import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import collect.ListFactory;
import kotlin.Pair;
import kotlin.collections.MapsKt;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class MediaMetadataReader
{
	public static LinkedHashMap queryMediaMetadata(Context context, Uri uri, String title, String type, boolean readColumns) throws IOException {
		// getClass throws NullPointerException on a null context before any query runs.
		context.getClass();
		LinkedHashMap result = MapsKt.linkedMapOf(new Pair[] {new Pair("uri", uri.toString())});
		if (readColumns) {
			String[] projection = new String[]{"title", "artist", "album", "duration", "_display_name", "_size", "date_added", "date_modified", "mime_type"};
			Cursor cursor = context.getContentResolver().query(uri, projection, (String) null, (String[]) null, (String) null);
			Map metadata = null;
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						LinkedHashMap linkedHashMap = new LinkedHashMap();
						// The caller's title and type are added only when the cursor has a row, so
						// with no row the result holds just the URI.
						if (title != null) {
							linkedHashMap.put("title", title);
						}
						if (type != null) {
							linkedHashMap.put("type", type);
						}
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
							linkedHashMap.put("hasHapticChannels", Boolean.valueOf(RingtoneManager.hasHapticChannels(context, uri)));
						}
						// column name to result key
						for (Pair pair : (List<Pair>) ListFactory.of(new Pair[]{new Pair("title", "mediaTitle"), new Pair("artist", "artist"), new Pair("album", "album"), new Pair("duration", "duration"), new Pair("_display_name", "displayName"), new Pair("_size", "size"), new Pair("date_added", "dateAdded"), new Pair("date_modified", "dateModified"), new Pair("mime_type", "mimeType")})) {
							String column = (String) pair.getFirst();
							String key = (String) pair.getSecond();
							// The title column is stored as mediaTitle, so it never overwrites the
							// caller's title under the title key. A missing column gives index -1
							// and is skipped.
							int columnIndex = cursor.getColumnIndex(column);
							if (columnIndex >= 0 && !cursor.isNull(columnIndex)) {
								List numericKeys = ListFactory.of(new String[]{"duration", "size", "dateAdded", "dateModified"});
								// The test uses the result key, so _size is read as a long under
								// size; for example, a duration of 5000 becomes Long 5000.
								if (numericKeys.contains(key)) {
									long number = cursor.getLong(columnIndex);
									Long boxed = Long.valueOf(number);
									linkedHashMap.put(key, boxed);
								} else {
									String text = cursor.getString(columnIndex);
									linkedHashMap.put(key, text);
								}
							}
						}
						metadata = linkedHashMap;
						// If nothing was added, the metadata is dropped and only the URI remains.
						if (metadata.isEmpty()) {
							metadata = null;
						}
					}
				}
				catch (Throwable th) {
					Closeables.closeFinally(cursor, th);
					throw th;
				}
				cursor.close();
			}
			if (metadata != null) {
				result.putAll(metadata);
			}
		}
		return result;
	}

	public static String queryRingtoneType(Context context, Uri uri) throws IOException {
		context.getClass();

		String[] projection = new String[]{"is_ringtone", "is_notification", "is_alarm"};
		Cursor cursor = context.getContentResolver().query(uri, projection, (String) null, (String[]) null, (String) null);
		String ringtoneType = null;
		if (cursor != null) {
			try {
				if (cursor.moveToFirst()) {
					int columnIndex = cursor.getColumnIndex("is_ringtone");
					int columnIndex2 = cursor.getColumnIndex("is_notification");
					int columnIndex3 = cursor.getColumnIndex("is_alarm");
					// Flags are checked in the order ringtone, notification, alarm, so with
					// is_notification and is_alarm both 1 the result is notification. A missing
					// column or a value other than 1 falls through, and null is returned when none
					// match or there is no row.
					if (columnIndex >= 0 && cursor.getInt(columnIndex) == 1) {
						ringtoneType = "ringtone";
					}
					else if (columnIndex2 >= 0 && cursor.getInt(columnIndex2) == 1) {
						ringtoneType = "notification";
					}
					else if (columnIndex3 >= 0 && cursor.getInt(columnIndex3) == 1) {
						ringtoneType = "alarm";
					}
				}
			}
			catch (Throwable th) {
				Closeables.closeFinally(cursor, th);
				throw th;
			}
			cursor.close();
		}
		return ringtoneType;
	}
}

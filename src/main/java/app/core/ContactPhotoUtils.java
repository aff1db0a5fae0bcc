/*
 * Removes a contact's photos in two passes. First it deletes the photo-mimetype rows in the Data
 * table for the contact id, sent through applyBatch. Then, for each raw contact id in the list, it
 * opens that raw contact's display_photo for read-write, writes an empty array, closes the stream
 * and descriptor, and deletes the URI. A failure for one id is swallowed by the outer catch.
 */
package app.core;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import app.collections.CollectionOps;
import app.pigeon.CloseFinallyKt;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ContactPhotoUtils {
    public static void clearContactPhotos(ContentResolver contentResolver, long j, List list) throws OperationApplicationException, RemoteException {
        // A null list fails here with a NullPointerException, before any delete runs.
        list.getClass();
        List deletes = CollectionUtils.listOf(ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("contact_id = ? AND mimetype = ?", new String[]{String.valueOf(j), "vnd.android.cursor.item/photo"}).build());
        if (!deletes.isEmpty()) {
            Iterator it = CollectionOps.chunked(deletes, 200).iterator();
            while (it.hasNext()) {
                // Operations go out in the chunks of 200 asked of chunked, each copied into a new
                // ArrayList because applyBatch takes that type.
                contentResolver.applyBatch("com.android.contacts", new ArrayList<>((List) it.next()));
            }
        }
        for (Number number : (List<Number>) list) {
            long rawContactId = number.longValue();
            Uri photoUri = Uri.withAppendedPath(ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId), "display_photo");
            try {
                AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(photoUri, "rw");
                if (descriptor != null) {
                    try {
                        FileOutputStream stream = descriptor.createOutputStream();
                        try {
                            stream.write(new byte[0]);
                        } catch (Throwable writeError) {
                            try {
                                throw writeError;
                            } finally {
                                // On a write error the stream is closed with that error passed
                                // along, and the error then reaches the descriptor handler below.
                                CloseFinallyKt.closeFinally(stream, writeError);
                            }
                        }
                        stream.close();
                    } catch (Throwable streamError) {
                        try {
                            throw streamError;
                        } finally {
                            CloseFinallyKt.closeFinally(descriptor, streamError);
                        }
                    }
                    descriptor.close();
                }
                // The delete runs even when no descriptor could be opened.
                contentResolver.delete(photoUri, null, null);
            } catch (Throwable ignored) {
                // A failure for one raw contact is skipped; the rest are still processed.
            }
        }
    }
}

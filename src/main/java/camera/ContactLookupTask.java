/*
 * Dispatches on an integer mode to one of five actions, each casting the three stored objects to
 * the types its case expects, so the constructor arguments must match the chosen mode or invoke
 * throws ClassCastException. Mode 0 installs a CameraX instance on a camera provider, mode 1
 * relays a finished deferred into another deferred, and modes 2 and 3 query raw contacts of one
 * account and append matching ids to a caller-owned collection. Any other mode posts a callback to
 * a dispatcher. Callers see effects through the mutated collection, deferred or provider; the
 * return value is Unit except in mode 0.
 */
package camera;

import app.pigeon.CloseFinallyKt;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.core.CollectionUtils;

import cameracore.CameraXInstance;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import app.api.Consumer;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.CompletableDeferred;

import app.callbacks.ModeResolverCallback;
import app.callbacks.ModeResolverHost;

import kotlin.Unit;

import collections.CollectionOps;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import builders.ListBuilder;

import strings.StringConcat;

import contacts.account.AccountIdentity;
import contactsdb.ContactsCursorHelper;

import cameraprovider.CameraProvider;
import contextutils.ContextUtils;
import transforms.TransformFunction;
import tasks.TaskRun;
import connections.Connection;

/**
 * Runs one of several callbacks, picked by {@link #mode}, on the three captured objects.
 */
public final class ContactLookupTask implements Consumer {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * Chooses the branch in invoke; values other than 0 to 3 all take the default branch.
     */
    public final int mode;

    public ContactLookupTask(Object primary, Object secondary, Object tertiary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public final Object invoke(Object value) {
        Object result;
        switch(mode) {
            case 0:
                CameraProvider provider = (CameraProvider) this.primary;
                CameraXInstance cameraX = (CameraXInstance) this.secondary;
                Context context = (Context) this.tertiary;
                // Void has no instances, so value can only be null, and that null is what this
                // mode returns.
                Void voidResult = (Void) value;
                provider.setCameraX(cameraX, ContextUtils.getApplicationContext(context));
                result = voidResult;
                break;

            case 1:
                Deferred source = (Deferred) this.primary;
                CompletableDeferred target = (CompletableDeferred) this.secondary;
                Consumer action = (Consumer) this.tertiary;
                // value is the error to relay; null means the source finished normally.
                Throwable error = (Throwable) value;
                if (error != null) {
                    // Cancellation is passed on as cancellation, so target ends cancelled rather
                    // than failed; any other error fails target with that same throwable.
                    if (error instanceof CancellationException) {
                        target.cancel((CancellationException) error);
                    } else {
                        target.completeExceptionally(error);
                    }
                } else {
                    {
                        // getCompleted throws unless source is already complete, so this branch
                        // relies on running only after source has finished; its value goes through
                        // action and the result completes target.
                        Object state = source.getCompleted();
                        target.complete(action.invoke(state));
                    }
                }
                result = Unit.INSTANCE;
                break;

            case 2:
                // Adds the ids of the given contacts that have raw contacts in the account.
                String[] accountArgs = new String[2];
                AccountIdentity account = (AccountIdentity) this.primary;
                ContentResolver resolver = (ContentResolver) this.secondary;
                Set contactIds = (LinkedHashSet) this.tertiary;
                String[] selectionParts = new String[3];
                selectionParts[0] = "account_type = ?";
                selectionParts[1] = "account_name = ?";
                List requestedIds = (List) value;
                // The requested ids are joined with commas inside the IN clause; the placeholders
                // it yields must line up with the ids appended to the arguments below.
                selectionParts[2] = StringConcat.concat("contact_id IN (", CollectionOps.joinToString(requestedIds,
                        ",", (CharSequence) null, (CharSequence) null, new TransformFunction(23),
                        30), ")");
                // The three clauses are joined with AND at the query, giving account_type = ? AND
                // account_name = ? AND contact_id IN (...).
                ArrayList selection = CollectionsKt.arrayListOf(selectionParts);
                accountArgs[0] = account.type;
                accountArgs[1] = account.name;
                ArrayList selectionArgs = CollectionsKt.arrayListOf(accountArgs);
                // Arguments bind positionally: the two account values first, then every requested
                // id in order; for ids [5, 9] this gives [type, name, 5, 9].
                selectionArgs.addAll((Collection) requestedIds);
                WeakHashMap cursorCache = ContactsCursorHelper.uriCache;
                Uri uri = ContactsContract.RawContacts.CONTENT_URI;
                Cursor cursor = resolver.query(uri, new String[]{"contact_id"}, CollectionOps.joinToString(
                        selection, " AND ", (CharSequence) null, (CharSequence) null, null,
                        62), (String[]) selectionArgs.toArray(new String[0]), null);
                List foundIds = null;
                // The resolver may return null; then foundIds stays null and becomes an empty list
                // below, so nothing is added.
                if (cursor != null) {
                    Closeable closeable = (Closeable) cursor;
                    List distinctIds;
                    try {
                        List idList;
                        // moveToFirst is false for zero rows; otherwise the loop reads contact_id
                        // from each row exactly once.
                        if (!cursor.moveToFirst()) {
                            idList = (List) EmptyList.INSTANCE;
                        } else {
                            ListBuilder listBuilder = CollectionUtils.builder();

                            do {
                                Object contactId = ContactsCursorHelper.readString(cursor,
                                        "contact_id");
                                listBuilder.add(contactId);
                            } while (cursor.moveToNext());

                            idList = CollectionUtils.build(listBuilder);
                        }
                        // Nulls are dropped and duplicates removed through a set, since several
                        // raw contacts can belong to one contact; rows 7, 7, null, 9 give [7, 9].
                        distinctIds = CollectionOps.toList(CollectionOps.toMutableSet(CollectionOps.filterNotNull((Iterable) idList)));
                    } catch (Throwable e) {
                        // On any failure the cursor is closed with the error attached and the
                        // error rethrown; on success it is closed just after this block.
                        CloseFinallyKt.closeFinally(closeable, e);
                        throw e;
                    }

                    cursor.close();
                    foundIds = distinctIds;
                }

                if (foundIds == null) {
                    foundIds = (List) EmptyList.INSTANCE;
                }

                // contactIds is a LinkedHashSet, so ids already collected by earlier calls are not
                // added again.
                contactIds.addAll((Collection) foundIds);
                result = Unit.INSTANCE;
                break;

            case 3:
                // Adds the raw contact ids of the given contacts within the account.
                String[] rawAccountArgs = new String[2];
                AccountIdentity rawAccount = (AccountIdentity) this.primary;
                ContentResolver rawResolver = (ContentResolver) this.secondary;
                // An ArrayList, so unlike mode 2 values are appended even if already present.
                ArrayList rawContactIds = (ArrayList) this.tertiary;
                String[] rawSelectionParts = new String[3];
                rawSelectionParts[0] = "account_type = ?";
                rawSelectionParts[1] = "account_name = ?";
                List requestedContactIds = (List) value;
                rawSelectionParts[2] = StringConcat.concat("contact_id IN (", CollectionOps.joinToString(requestedContactIds,
                        ",", (CharSequence) null, (CharSequence) null, new TransformFunction(21),
                        30), ")");
                ArrayList rawSelection = CollectionsKt.arrayListOf(rawSelectionParts);
                rawAccountArgs[0] = rawAccount.type;
                rawAccountArgs[1] = rawAccount.name;
                ArrayList rawSelectionArgs = CollectionsKt.arrayListOf(rawAccountArgs);
                rawSelectionArgs.addAll((Collection) requestedContactIds);
                WeakHashMap rawCursorCache = ContactsCursorHelper.uriCache;
                Uri rawUri = ContactsContract.RawContacts.CONTENT_URI;
                // Same account and contact filter as mode 2, but it projects _id, the raw
                // contact's own id, rather than contact_id.
                Cursor rawCursor = rawResolver.query(rawUri, new String[]{"_id"}, CollectionOps.joinToString(
                        rawSelection, " AND ", (CharSequence) null, (CharSequence) null, null,
                        62), (String[]) rawSelectionArgs.toArray(new String[0]), null);
                List foundRawIds = null;
                if (rawCursor != null) {
                    Closeable rawCloseable = (Closeable) rawCursor;
                    List nonNullRawIds;
                    try {
                        List rawIdList;
                        if (!rawCursor.moveToFirst()) {
                            rawIdList = (List) EmptyList.INSTANCE;
                        } else {
                            ListBuilder rawListBuilder = CollectionUtils.builder();

                            do {
                                Object rawContactId = ContactsCursorHelper.readLong(rawCursor,
                                        "_id");
                                rawListBuilder.add(rawContactId);
                            } while (rawCursor.moveToNext());

                            rawIdList = CollectionUtils.build(rawListBuilder);
                        }
                        // Only nulls are removed; no deduplication, since each row's _id is its
                        // own raw contact.
                        nonNullRawIds = CollectionOps.filterNotNull((Iterable) rawIdList);
                    } catch (Throwable e) {
                        CloseFinallyKt.closeFinally(rawCloseable, e);
                        throw e;
                    }

                    rawCursor.close();
                    foundRawIds = nonNullRawIds;
                }

                // A null cursor leads here, so the list receives nothing.
                if (foundRawIds == null) {
                    foundRawIds = (List) EmptyList.INSTANCE;
                }

                rawContactIds.addAll((Collection) foundRawIds);
                result = Unit.INSTANCE;
                break;

            default:
                // Reached for every mode outside 0 to 3; value must be a String or null but is
                // otherwise unused.
                ModeResolverHost resolverTask = (ModeResolverHost) this.primary;
                TaskRun run = (TaskRun) this.secondary;
                Connection connection = (Connection) this.tertiary;
                String ignoredValue = (String) value;
                // No work is done inline: a callback built from the host, run and connection is
                // posted with run to the host's dispatcher, which decides when it runs.
                resolverTask.dispatcher.post(run, new ModeResolverCallback(resolverTask, run, connection, 2));
                result = Unit.INSTANCE;
        }

        return result;
    }
}

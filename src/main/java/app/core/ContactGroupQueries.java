/*
 * Looks up a contact group by id and, when asked, counts its members through the contacts Data
 * table. getGroup reads one Groups row and calls countGroupMembers with that row's id when
 * includeContactCount is true. Both methods treat a null cursor as nothing found and close their
 * cursors with try-with-resources.
 */
package app.core;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds;

import kotlin.collections.CollectionsKt;
import contacts.account.AccountIdentity;
import contacts.cursor.ContactsCursorHelper;
import contacts.group.GroupInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Queries for contact group lookups and member counts.
 */
public abstract class ContactGroupQueries {

    /**
     * Counts the distinct contact ids among GroupMembership data rows for groupId. A null contact
     * id becomes "" and is then dropped, and toSet merges several membership rows of one contact
     * into one. Example: rows 3, 3, null, 8 give 2. A null cursor or no rows gives 0.
     */
    public static int countGroupMembers(
            ContentResolver resolver,
            String groupId) throws IOException {
        WeakHashMap cache = ContactsCursorHelper.cache;
        Cursor cursor = resolver.query(
                ContactsContract.Data.CONTENT_URI,
                new String[]{CommonDataKinds.GroupMembership.CONTACT_ID},
                CommonDataKinds.GroupMembership.MIMETYPE + " = ? AND " + CommonDataKinds.GroupMembership.GROUP_ROW_ID + " = ?",
                new String[]{CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, groupId}, null);
        Integer memberCount = null;
        if (cursor != null) {
            try (cursor) {
                Object rows;
                if (!cursor.moveToFirst()) {
                    rows = CollectionsKt.emptyList();
                } else {
                    List builder = CollectionsKt.createListBuilder();
                    do {
                        String contactId = ContactsCursorHelper.getString(cursor, CommonDataKinds.GroupMembership.CONTACT_ID);
                        builder.add(contactId != null ? contactId : "");
                    } while (cursor.moveToNext());
                    rows = CollectionsKt.build(builder);
                }
                ArrayList memberContactIds = new ArrayList<>();
                for (Object row : (Iterable) rows) {
                    if (((String) row).length() > 0) {
                        memberContactIds.add(row);
                    }
                }
                memberCount = CollectionsKt.toSet(memberContactIds).size();
            }
        }
        return memberCount != null ? memberCount : 0;
    }

    /**
     * Returns null when the cursor is null or no row matches; otherwise only the first row is
     * read. A null id or title becomes "". The account is set only when both its type and name are
     * non-null. contactCount stays null unless includeContactCount is true.
     */
    public static GroupInfo getGroup(
            ContentResolver resolver,
            String groupId,
            boolean includeContactCount) throws IOException {
        WeakHashMap cache = ContactsCursorHelper.cache;
        Cursor cursor = resolver.query(
                ContactsContract.Groups.CONTENT_URI,
                new String[]{
                        ContactsContract.Groups._ID,
                        ContactsContract.Groups.TITLE,
                        ContactsContract.Groups.ACCOUNT_TYPE,
                        ContactsContract.Groups.ACCOUNT_NAME
                },
                ContactsContract.Groups._ID + " = ?",
                new String[]{groupId}, null);
        if (cursor == null) return null;
        GroupInfo groupInfo = null;
        try (cursor) {
            if (cursor.moveToFirst()) {
                String id = ContactsCursorHelper.getString(cursor, ContactsContract.Groups._ID);
                if (id == null) id = "";
                String title = ContactsCursorHelper.getString(cursor, ContactsContract.Groups.TITLE);
                if (title == null) title = "";
                String groupInfoAccountType = ContactsCursorHelper.getString(cursor, ContactsContract.Groups.ACCOUNT_TYPE);
                String accountName = ContactsCursorHelper.getString(cursor, ContactsContract.Groups.ACCOUNT_NAME);
                AccountIdentity account = (groupInfoAccountType == null || accountName == null) ? null : new AccountIdentity(groupInfoAccountType, accountName);
                // The count query runs while this cursor is still open, and it uses the id read
                // from the row, which is "" if that column was null, rather than groupId.
                Integer contactCount = includeContactCount
                    ? Integer.valueOf(countGroupMembers(resolver, id))
                    : null;
                groupInfo = new GroupInfo(id, title, account, contactCount);
            }
        }
        return groupInfo;
    }
}

/*
 * Reads raw contacts from the Android contacts provider to find which accounts hold a contact and
 * which raw contact stands for it. Each query method runs one ContentResolver query and reads
 * every row through ContactsCursorHelper. It drops null or blank values and closes the cursor with
 * try-with-resources. getPrimaryRawContactId ties them together: countAccountMatch tallies how
 * often the profile's items point at each candidate raw contact, queryRawContactIdsForAccount is
 * the next fallback, and the first candidate comes last. getAccountsForContacts hands per-batch
 * queries to ContactLookupTask, which shares the map it then reads.
 */
package app.core;

import android.accounts.Account;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import contacts.account.AccountIdentity;
import contacts.cursor.ContactsCursorHelper;
import contacts.data.ContactDataItem;
import contacts.data.ContactEmailItem;
import contacts.data.ContactEventItem;
import contacts.data.ContactLabelItem;
import contacts.data.ContactName;
import contacts.data.ContactNameField;
import contacts.data.ContactNicknameItem;
import contacts.data.ContactPhoneItem;
import contacts.data.ContactRelationItem;
import contacts.data.ContactSipItem;
import contacts.data.ContactWebsiteItem;
import contacts.operations.ContactLookupTask;
import contacts.profile.ContactProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Queries for contact account lookups - finding accounts associated with contacts.
 */
public abstract class ContactAccountQueries {

    /**
     * Returns the distinct accounts holding raw contacts of contactId, in first-seen order, with
     * duplicates judged by AccountIdentity.equals. Example: rows (g, a), (g, a), (x, "") give one
     * Account. The repeat collapses in toSet and the empty name becomes null and is filtered out.
     */
    public static List<Map<String, String>> queryAccountsForContact(ContentResolver resolver, String contactId) {
        WeakHashMap cache = ContactsCursorHelper.cache;
        Cursor cursor = resolver.query(
                RawContacts.CONTENT_URI,
                new String[]{RawContacts.ACCOUNT_TYPE, RawContacts.ACCOUNT_NAME},
                RawContacts.CONTACT_ID + " = ? AND " + RawContacts.ACCOUNT_TYPE + " IS NOT NULL AND " + RawContacts.ACCOUNT_NAME + " IS NOT NULL",
                new String[]{contactId}, null);
        // ContentResolver.query can return null, for example when the provider is unavailable.
        // That case returns an empty list and reads nothing.
        if (cursor == null) return CollectionsKt.emptyList();
        ArrayList accounts;
        try (cursor) {
            Object rows;
            // moveToFirst must run before the do-while, because the loop body reads a row before
            // any check; an empty cursor goes straight to an empty list.
            if (!cursor.moveToFirst()) {
                rows = CollectionsKt.emptyList();
            } else {
                List builder = CollectionsKt.createListBuilder();
                do {
                    String accountType = ContactsCursorHelper.getString(cursor, RawContacts.ACCOUNT_TYPE);
                    String accountName = ContactsCursorHelper.getString(cursor, RawContacts.ACCOUNT_NAME);
                    // The SQL filter only removes NULL columns, so empty strings still arrive here
                    // and are turned into null placeholders.
                    builder.add(accountName != null && accountName.length() != 0 && accountType != null && accountType.length() != 0
                            ? new AccountIdentity(accountType, accountName)
                            : null);
                } while (cursor.moveToNext());
                rows = CollectionsKt.build(builder);
            }
            Iterable identities = CollectionsKt.toSet(CollectionsKt.filterNotNull((Iterable) rows));
            // collectionSizeOrDefault sizes the list from the set's size, using 10 only when the
            // size is unknown.
            accounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(identities, 10));
            for (AccountIdentity identity : (Iterable<AccountIdentity>) identities) {
                accounts.add(identity.toAccount());
            }
        }
        return accounts;
    }

    /**
     * Maps each key that ContactLookupTask recorded to a list of Accounts. An empty id list
     * returns an empty map with no query. Ids are split into chunks of at most 900 and each chunk
     * is passed to queryBatch.invoke, which writes into keyed. Example: 2000 ids run three batches
     * of 900, 900 and 200. The result keeps keyed's insertion order.
     */
    public static Map getAccountsForContacts(ContentResolver resolver, List contactIds) {
        if (contactIds.isEmpty()) return MapsKt.emptyMap();
        Map keyed = new LinkedHashMap<>();
        ContactLookupTask queryBatch = new ContactLookupTask(resolver, keyed, 0);
        if (!contactIds.isEmpty()) {
            // ids are looked up in batches of at most 900
            List batches = CollectionsKt.chunked((Iterable) contactIds, 900);
            int size = batches.size();
            int index = 0;
            while (index < size) {
                Object batch = batches.get(index);
                index++;
                queryBatch.invoke(batch);
            }
        }
        // mapCapacity sizes the map so that keyed.size() entries fit without rehashing.
        Map accountsByContact = new LinkedHashMap<>(MapsKt.mapCapacity(keyed.size()));
        for (Map.Entry entry : (Set<Map.Entry>) keyed.entrySet()) {
            Object key = entry.getKey();
            // Each value must be a Set of AccountIdentity; any other type throws
            // ClassCastException here.
            Iterable value = (Set) entry.getValue();
            ArrayList accounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(value, 10));
            for (AccountIdentity identity : (Iterable<AccountIdentity>) value) {
                accounts.add(identity.toAccount());
            }
            accountsByContact.put(key, accounts);
        }
        return accountsByContact;
    }

    /**
     * Settings.getDefaultAccount is tried on API 33 and above (API 36's new-contacts default is
     * not in the SDK this builds against). Below API 33 the result is always null.
     */
    public static AccountIdentity getDefaultAccount(ContentResolver contentResolver) {
        Account defaultAccount = null;
        if (Build.VERSION.SDK_INT >= 33) {
            defaultAccount = ContactsContract.Settings.getDefaultAccount(contentResolver);
        }
        // An account whose name or type is empty counts as no default and yields null.
        return defaultAccount == null || defaultAccount.name.length() <= 0 || defaultAccount.type.length() <= 0 ? null : new AccountIdentity(Objects.requireNonNull(defaultAccount.type), Objects.requireNonNull(defaultAccount.name));
    }

    /**
     * Picks the raw contact id in this order. First comes the candidate most referenced by the
     * profile's items. Next comes the id from queryRawContactIdsForAccount for the target account.
     * Last comes the first of rawContactIds.
     */
    public static long getPrimaryRawContactId(
            ContentResolver contentResolver,
            ContactProfile contactProfile,
            String contactId,
            List rawContactIds,
            Function0 queryTargetAccount) throws IOException {
        Long primaryId = null;
        // With no candidates the counting is skipped. If the account lookup then also finds
        // nothing, first() on the empty list throws NoSuchElementException.
        if (!rawContactIds.isEmpty()) {
            // Ids are also kept as strings because item sources carry the raw contact id as text,
            // so the string set gives a membership test before any parsing.
            ArrayList idStrings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rawContactIds, 10));
            for (Number id : (Iterable<Number>) rawContactIds) {
                idStrings.add(String.valueOf(id.longValue()));
            }
            Set rawIdStrings = CollectionsKt.toSet(idStrings);
            Map matchCounts = MapsKt.createMapBuilder();
            // Every candidate starts at 0, so candidates that no item references still take part
            // in the maximum. Repeated ids share one key.
            for (Number id : (Iterable<Number>) rawContactIds) matchCounts.put(id.longValue(), 0);
            ContactName contactName = contactProfile.name;
            if (contactName != null) countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactName.source);
            for (ContactDataItem contactDataItem : (List<ContactDataItem>) contactProfile.dataItems) {
                countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactDataItem.source);
            }
            for (ContactLabelItem contactLabelItem : (List<ContactLabelItem>) contactProfile.labels) {
                countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactLabelItem.source);
            }
            for (ContactEmailItem contactEmailItem : (List<ContactEmailItem>) contactProfile.emails) {
                countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactEmailItem.source);
            }
            for (ContactPhoneItem contactPhoneItem : (List<ContactPhoneItem>) contactProfile.phones) {
                countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactPhoneItem.source);
            }
            for (ContactSipItem contactSipItem : (List<ContactSipItem>) contactProfile.sipAddresses) {
                countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactSipItem.source);
            }
            for (ContactRelationItem contactRelationItem : (List<ContactRelationItem>) contactProfile.relations) {
                countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactRelationItem.source);
            }
            for (ContactEventItem contactEventItem : (List<ContactEventItem>) contactProfile.events) {
                countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactEventItem.source);
            }
            for (ContactWebsiteItem contactWebsiteItem : (List<ContactWebsiteItem>) contactProfile.websites) {
                countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactWebsiteItem.source);
            }
            for (ContactNicknameItem contactNicknameItem : (List<ContactNicknameItem>) contactProfile.nicknames) {
                countAccountMatch(rawIdStrings, rawContactIds, matchCounts, contactNicknameItem.source);
            }
            // pick the raw contact referenced most often by the profile's items
            Map.Entry bestMapEntry = null;
            Iterator iterator = MapsKt.build(matchCounts).entrySet().iterator();
            if (iterator.hasNext()) {
                Object next = iterator.next();
                if (!iterator.hasNext()) {
                    bestMapEntry = (Map.Entry) next;
                } else {
                    int maxCount = ((Number) ((Map.Entry) next).getValue()).intValue();
                    while (true) {
                        Object nextEntry = iterator.next();
                        int nextCount = ((Number) ((Map.Entry) nextEntry).getValue()).intValue();
                        // A strict < keeps the earliest entry on ties, in candidate order.
                        // Example: counts {5: 2, 7: 2, 9: 1} select 5.
                        if (maxCount < nextCount) {
                            next = nextEntry;
                            maxCount = nextCount;
                        }
                        if (!iterator.hasNext()) {
                            bestMapEntry = (Map.Entry) next;
                            break;
                        }
                    }
                }
            }
            // A best count of 0 means no item references a candidate, so the account lookup runs.
            if (bestMapEntry != null && ((Number) bestMapEntry.getValue()).intValue() > 0) primaryId = (Long) bestMapEntry.getKey();
        }
        if (primaryId != null) return primaryId;
        // queryTargetAccount is invoked only on this fallback path. A null account skips straight
        // to the first candidate.
        AccountIdentity account = (AccountIdentity) queryTargetAccount.invoke();
        if (account != null) {
            // Only the first matching id is used. The query passes no sort order, so the
            // provider's default order decides which id comes first.
            Long accountRawId = (Long) CollectionsKt.firstOrNull(queryRawContactIdsForAccount(contentResolver, contactId, account));
            if (accountRawId != null) return accountRawId;
        }
        // Last resort; this throws NoSuchElementException when rawContactIds is empty.
        return ((Number) CollectionsKt.first(rawContactIds)).longValue();
    }

    /**
     * Adds one to the count of the raw contact the field points to. A null field or id, an id
     * outside the candidates, or an id that does not parse as a Long changes nothing.
     */
    public static final void countAccountMatch(Set rawIdStrings, List rawContactIds, Map matchCounts, ContactNameField contactNameField) {
        String rawId = contactNameField != null ? contactNameField.rawContactId : null;
        if (rawId != null && rawIdStrings.contains(rawId)) {
            Long rawLongId = StringsKt.toLongOrNull(rawId);
            // Example: with candidates [7, 9], a field with rawContactId "7" raises the count for
            // 7 from 0 to 1, while "8" fails the string check and changes nothing.
            if (rawLongId != null && rawContactIds.contains(rawLongId)) {
                matchCounts.put(rawLongId, ((Number) matchCounts.getOrDefault(rawLongId, 0)).intValue() + 1);
            }
        }
    }

    /**
     * Returns the raw contact ids in the given account, narrowed to contactId when it is non-null;
     * a null contactId returns every raw contact of that account. Example: account (t, n) and
     * contactId "5" give the selection "account_type = ? AND account_name = ? AND contact_id = ?"
     * with args [t, n, 5]. A null cursor gives an empty list and null _ID values are dropped.
     */
    public static List queryRawContactIdsForAccount(ContentResolver resolver,
                                                    String contactId,
                                                    AccountIdentity account) throws IOException {
        ArrayList selectionParts = CollectionsKt.arrayListOf(new String[]{RawContacts.ACCOUNT_TYPE + " = ?", RawContacts.ACCOUNT_NAME + " = ?"});
        ArrayList args = CollectionsKt.arrayListOf(new String[]{account.accountType, account.accountName});
        if (contactId != null) {
            selectionParts.add(RawContacts.CONTACT_ID + " = ?");
            args.add(contactId);
        }
        // A limit of -1 joins every part, and the empty prefix and postfix leave a plain
        // AND-joined selection.
        String selection = CollectionsKt.joinToString(selectionParts, " AND ", "", "", -1, "...", null);
        // The args keep the order of their placeholders, which the provider binds by position.
        String[] selectionArgs = (String[]) args.toArray(new String[0]);
        WeakHashMap cache = ContactsCursorHelper.cache;
        Cursor cursor = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID}, selection, selectionArgs, null);
        if (cursor == null) return CollectionsKt.emptyList();
        List ids;
        try (cursor) {
            Object rows;
            if (!cursor.moveToFirst()) {
                rows = CollectionsKt.emptyList();
            } else {
                List builder = CollectionsKt.createListBuilder();
                do {
                    builder.add(ContactsCursorHelper.getLong(cursor, RawContacts._ID));
                } while (cursor.moveToNext());
                rows = CollectionsKt.build(builder);
            }
            ids = CollectionsKt.filterNotNull((Iterable) rows);
        }
        return ids;
    }

    /**
     * Same shape as queryRawContactIdsForAccount with the roles swapped: contactId is always
     * required and the account only narrows the result when it is given. Selection parts and args
     * are appended in step so each ? lines up with its value.
     */
    public static List<Long> queryRawContactIdsForContact(ContentResolver resolver, String contactId, AccountIdentity accountIdentity) throws IOException {
        List selectionParts = CollectionsKt.arrayListOf(new String[]{RawContacts.CONTACT_ID + " = ?"});
        List args = CollectionsKt.arrayListOf(new String[]{contactId});
        if (accountIdentity != null) {
            selectionParts.add(RawContacts.ACCOUNT_TYPE + " = ?");
            args.add(accountIdentity.accountType);
            selectionParts.add(RawContacts.ACCOUNT_NAME + " = ?");
            args.add(accountIdentity.accountName);
        }
        WeakHashMap cache = ContactsCursorHelper.cache;
        String selection = CollectionsKt.joinToString(selectionParts, " AND ", "", "", -1, "...", null);
        String[] selectionArgs = (String[]) args.toArray(new String[0]);
        Cursor cursor = resolver.query(RawContacts.CONTENT_URI, new String[]{RawContacts._ID}, selection, selectionArgs, null);
        if (cursor == null) return CollectionsKt.emptyList();
        List ids;
        try (cursor) {
            Object rows;
            if (!cursor.moveToFirst()) {
                rows = CollectionsKt.emptyList();
            } else {
                List builder = CollectionsKt.createListBuilder();
                do {
                    builder.add(ContactsCursorHelper.getLong(cursor, RawContacts._ID));
                } while (cursor.moveToNext());
                rows = CollectionsKt.build(builder);
            }
            ids = CollectionsKt.filterNotNull((Iterable) rows);
        }
        return ids;
    }
}

// Stand-in for flutter_contacts' AccountUtils batch lambdas over a batch of contact ids: kind 0 adds
// each contact's accounts (getAccountsForContacts), kind 1 its raw contact ids
// (getRawContactIdsForContacts). Also named app.sync.RawContactIdsLoader.
package contacts.operations

import android.content.ContentResolver
import android.provider.ContactsContract.RawContacts
import contacts.account.AccountIdentity
import contacts.cursor.ContactsCursorHelper

class ContactLookupTask(private val resolver: ContentResolver, private val into: MutableMap<*, *>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(ids: Any?) {
        val batch = (ids as List<*>).map { it.toString() }
        resolver.query(RawContacts.CONTENT_URI, arrayOf(RawContacts._ID, RawContacts.CONTACT_ID, RawContacts.ACCOUNT_TYPE, RawContacts.ACCOUNT_NAME),
            "${RawContacts.CONTACT_ID} IN (${batch.joinToString(",") { "?" }})", batch.toTypedArray(), "${RawContacts._ID} ASC")?.use { c ->
            while (c.moveToNext()) {
                val contactId = ContactsCursorHelper.getString(c, RawContacts.CONTACT_ID) ?: continue
                if (kind == 0) {
                    val type = ContactsCursorHelper.getString(c, RawContacts.ACCOUNT_TYPE)
                    val name = ContactsCursorHelper.getString(c, RawContacts.ACCOUNT_NAME)
                    val accounts = (into as MutableMap<String, MutableSet<AccountIdentity>>).getOrPut(contactId) { LinkedHashSet() }
                    if (!type.isNullOrEmpty() && !name.isNullOrEmpty()) accounts.add(AccountIdentity(type, name))
                } else {
                    (into as MutableMap<String, MutableList<Long>>).getOrPut(contactId) { ArrayList() }
                        .add(ContactsCursorHelper.getLong(c, RawContacts._ID)!!)
                }
            }
        }
    }

}

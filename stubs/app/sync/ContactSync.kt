// Stand-in for flutter_contacts' ContactFetcher: reads contacts, their data rows, accounts and
// raw-contact identifiers from the contacts provider into MutableContact, and builds Contacts.
package app.sync

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds as Kinds
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import app.contacts.model.MutableContact
import app.core.ContactAccountQueries
import app.core.ContactCursorReader
import contacts.account.AccountIdentity
import contacts.cursor.ContactsCursorHelper as C
import contacts.data.*
import camera.ContactLookupTask
import contacts.operations.QuerySelection
import contacts.profile.ContactProfile
import contacts.profile.RawContactInfo
import fields.*

object ContactSync {
    /** The thumbnail comes from the contact row when it is the only data asked for. */
    fun usesThumbnailOnly(mimeTypes: Set<String>) = mimeTypes == setOf(Kinds.Photo.CONTENT_ITEM_TYPE)

    fun attachThumbnail(contact: MutableContact, resolver: ContentResolver, uri: String?) {
        if (uri == null) return
        val bytes = runCatching { resolver.openInputStream(Uri.parse(uri))?.use { it.readBytes() } }.getOrNull() ?: return
        contact.photo = ContactPhoto(bytes, contact.photo?.fullRes, uri)
    }

    /**
     * Reads the data rows of [contactId] (or of every contact in [contacts] when it is null), limited
     * to [rawContactIds] when given and to [selection] when given, into [contacts].
     */
    fun loadData(
        resolver: ContentResolver, contactId: String?, rawContactIds: List<Long>?, selection: String?, selectionArgs: Array<String>?,
        properties: Set<String>, columns: Array<String>, mimeTypes: Set<String>, contacts: MutableMap<String, MutableContact>,
    ) {
        val ids = if (contactId != null) listOf(contactId) else contacts.keys.toList()
        if (ids.isEmpty()) return
        for (batch in ids.chunked(900)) {
            val parts = mutableListOf("${Data.CONTACT_ID} IN (${batch.joinToString(",") { "?" }})",
                "${Data.MIMETYPE} IN (${mimeTypes.joinToString(",") { "?" }})")
            val args = (batch + mimeTypes).toMutableList()
            if (rawContactIds != null) {
                parts += "${Data.RAW_CONTACT_ID} IN (${rawContactIds.joinToString(",") { "?" }})"
                args += rawContactIds.map { it.toString() }
            }
            if (selection != null) {
                parts += selection
                args += selectionArgs.orEmpty()
            }
            resolver.query(Data.CONTENT_URI, columns, parts.joinToString(" AND "), args.toTypedArray(), "${Data._ID} ASC")?.use { c ->
                while (c.moveToNext()) {
                    val contact = contacts.getOrPut(C.getString(c, Data.CONTACT_ID) ?: continue) { MutableContact(C.getString(c, Data.CONTACT_ID)!!) }
                    readData(c, contact)
                }
            }
        }
    }

    private fun readData(c: Cursor, contact: MutableContact) {
        val meta = ContactNameField(C.getString(c, Data._ID), C.getString(c, Data.RAW_CONTACT_ID))
        fun s(i: Int) = C.getString(c, "data$i")
        fun type() = C.getLong(c, "data2")?.toInt()
        val primary = C.getLong(c, Data.IS_PRIMARY) == 1L
        when (C.getString(c, Data.MIMETYPE)) {
            Kinds.StructuredName.CONTENT_ITEM_TYPE -> contact.name = ContactName(s(2), s(5), s(3), s(4), s(6), contact.name?.nickname, meta)
            Kinds.Phone.CONTENT_ITEM_TYPE -> contact.phones += ContactPhoneItem(s(1) ?: "", s(4), primary, PhoneFields.fromAndroid(type(), s(3)), meta)
            Kinds.Email.CONTENT_ITEM_TYPE -> contact.emails += ContactEmailItem(s(1) ?: "", primary, EmailFields.fromAndroid(type(), s(3)), meta)
            Kinds.StructuredPostal.CONTENT_ITEM_TYPE -> contact.addresses +=
                ContactDataItem(s(1), s(4), s(5), s(6), s(7), s(8), s(9), s(10), AddressFields.fromAndroid(type(), s(3)), meta)
            Kinds.Organization.CONTENT_ITEM_TYPE -> contact.organizations += ContactLabelItem(s(1), s(4), s(5), s(6), s(7), s(8), s(9), meta)
            Kinds.Website.CONTENT_ITEM_TYPE -> contact.websites += ContactWebsiteItem(s(1) ?: "", WebsiteFields.fromAndroid(type(), s(3)), meta)
            Kinds.Im.CONTENT_ITEM_TYPE -> contact.socialMedias +=
                ContactSipItem(s(1) ?: "", SocialMediaFields.fromAndroid(C.getLong(c, "data5")?.toInt(), s(6)), meta)
            Kinds.Event.CONTENT_ITEM_TYPE -> contact.events += ContactEventItem(s(1) ?: "", EventFields.fromAndroid(type(), s(3)), meta)
            Kinds.Relation.CONTENT_ITEM_TYPE -> contact.relations += ContactRelationItem(s(1) ?: "", RelationFields.fromAndroid(type(), s(3)), meta)
            Kinds.Note.CONTENT_ITEM_TYPE -> contact.notes += ContactNicknameItem(s(1) ?: "", meta)
            Kinds.Photo.CONTENT_ITEM_TYPE -> {
                val i = c.getColumnIndex(Kinds.Photo.PHOTO)
                if (i >= 0 && !c.isNull(i)) contact.photo = ContactPhoto(c.getBlob(i), contact.photo?.fullRes, contact.photo?.uri)
            }
        }
    }

    /** Adds each contact's raw contacts (id and account) to its identifiers. */
    fun loadIdentifiers(resolver: ContentResolver, contactIds: List<String>, contacts: MutableMap<String, MutableContact>) {
        for (batch in contactIds.chunked(900)) {
            resolver.query(RawContacts.CONTENT_URI, arrayOf(RawContacts._ID, RawContacts.CONTACT_ID, RawContacts.ACCOUNT_TYPE, RawContacts.ACCOUNT_NAME),
                "${RawContacts.CONTACT_ID} IN (${batch.joinToString(",") { "?" }})", batch.toTypedArray(), "${RawContacts._ID} ASC")?.use { c ->
                while (c.moveToNext()) {
                    contacts[C.getString(c, RawContacts.CONTACT_ID)]?.rawContactInfos?.add(RawContactInfo(C.getString(c, RawContacts._ID)!!,
                        C.getString(c, RawContacts.ACCOUNT_TYPE), C.getString(c, RawContacts.ACCOUNT_NAME)))
                }
            }
        }
    }

    /** The contact rows of [contactIds] (contact-level fields only), by id. */
    fun loadContactRows(resolver: ContentResolver, contactIds: List<String>, properties: Set<String>, thumbnailOnly: Boolean): MutableMap<String, MutableContact> {
        val contacts = LinkedHashMap<String, MutableContact>()
        for (batch in contactIds.chunked(900)) {
            queryContacts(resolver, QuerySelection("${Contacts._ID} IN (${batch.joinToString(",") { "?" }})", batch.toTypedArray()),
                properties, thumbnailOnly, contacts)
        }
        return contacts
    }

    private fun queryContacts(resolver: ContentResolver, selection: QuerySelection, properties: Set<String>, thumbnailOnly: Boolean,
                              into: MutableMap<String, MutableContact>) {
        resolver.query(Contacts.CONTENT_URI, ContactProjections.projection(properties, thumbnailOnly), selection.selection,
            selection.selectionArgs, "${Contacts.DISPLAY_NAME_PRIMARY} COLLATE NOCASE ASC")?.use { c ->
            while (c.moveToNext()) {
                val id = C.getString(c, Contacts._ID) ?: continue
                val contact = into.getOrPut(id) { MutableContact(id) }
                ContactCursorReader.readRow(c, properties, contact)
                if (thumbnailOnly) attachThumbnail(contact, resolver, C.getString(c, Contacts.PHOTO_THUMBNAIL_URI))
            }
        }
    }

    /** The contact-row selection for a filter {type: name|phone|email|group|ids, value}. */
    private fun selectionFor(filter: Map<*, *>?): QuerySelection {
        val parts = mutableListOf<String>()
        val args = mutableListOf<String>()
        fun byData(mime: String, column: String, value: String) {
            parts += "${Contacts._ID} IN (SELECT ${Data.CONTACT_ID} FROM view_data WHERE ${Data.MIMETYPE} = ? AND $column LIKE ?)"
            args += listOf(mime, "%$value%")
        }
        val value = filter?.get("value")?.toString()
        when (filter?.get("type")) {
            "name" -> { parts += "${Contacts.DISPLAY_NAME_PRIMARY} LIKE ?"; args += "%$value%" }
            "phone" -> byData(Kinds.Phone.CONTENT_ITEM_TYPE, "data1", value.orEmpty())
            "email" -> byData(Kinds.Email.CONTENT_ITEM_TYPE, "data1", value.orEmpty())
            "group" -> byData(Kinds.GroupMembership.CONTENT_ITEM_TYPE, "data1", value.orEmpty())
            "ids" -> (filter["value"] as? List<*>).orEmpty().map { it.toString() }.let { ids ->
                parts += "${Contacts._ID} IN (${ids.joinToString(",") { "?" }})"; args += ids
            }
        }
        return QuerySelection(parts.joinToString(" AND ").ifEmpty { "1" }, args.toTypedArray())
    }

    /** The contacts matching [filter] and [account], at most [limit], with the requested properties. */
    fun getContacts(resolver: ContentResolver, properties: Set<String>, filter: Map<*, *>?, account: AccountIdentity?, limit: Int?): List<ContactProfile> {
        val mimeTypes = ContactProjections.mimeTypes(properties)
        val thumbnailOnly = usesThumbnailOnly(mimeTypes)
        val all = LinkedHashMap<String, MutableContact>()
        queryContacts(resolver, selectionFor(filter), properties, thumbnailOnly, all)
        if (account != null) {
            // Only the contacts with a raw contact in the account (AccountUtils.getContactIdsForAccount).
            val inAccount = LinkedHashSet<String>()
            all.keys.chunked(900).forEach { ContactLookupTask(account, resolver, inAccount, 2).invoke(it) }
            all.keys.retainAll(inAccount)
        }
        val contacts = LinkedHashMap<String, MutableContact>()
        for ((id, contact) in all.entries.take(limit ?: all.size)) contacts[id] = contact
        return build(resolver, contacts, properties, mimeTypes, thumbnailOnly, null)
    }

    /** One contact by id (or by lookup key when [lookup]), or null when there is none. */
    fun getContact(resolver: ContentResolver, id: String, properties: Set<String>, account: AccountIdentity?, rawContactIds: List<Long>?,
                   lookup: Boolean): ContactProfile? {
        val mimeTypes = ContactProjections.mimeTypes(properties)
        val thumbnailOnly = usesThumbnailOnly(mimeTypes)
        val contacts = LinkedHashMap<String, MutableContact>()
        val column = if (lookup) Contacts.LOOKUP_KEY else Contacts._ID
        queryContacts(resolver, QuerySelection("$column = ?", arrayOf(id)), properties, thumbnailOnly, contacts)
        if (contacts.isEmpty()) return null
        // With an account, only the data of the contact's raw contacts in it.
        val rawIds = rawContactIds ?: account?.let { a -> ArrayList<Long>().also { ContactLookupTask(a, resolver, it, 3).invoke(contacts.keys.toList()) } }
        return build(resolver, contacts, properties, mimeTypes, thumbnailOnly, rawIds).firstOrNull()
    }

    private fun build(resolver: ContentResolver, contacts: MutableMap<String, MutableContact>, properties: Set<String>, mimeTypes: Set<String>,
                      thumbnailOnly: Boolean, rawContactIds: List<Long>?): List<ContactProfile> {
        if (contacts.isEmpty()) return emptyList()
        if (mimeTypes.isNotEmpty() && !thumbnailOnly) {
            loadData(resolver, null, rawContactIds, null, null, properties, ContactProjections.dataColumns(properties), mimeTypes, contacts)
        }
        val accounts = ContactAccountQueries.getAccountsForContacts(resolver, contacts.keys.toList()) as Map<String, List<Map<String, String>>>
        for ((id, contact) in contacts) contact.accounts = accounts[id].orEmpty()
        if ("identifiers" in properties) loadIdentifiers(resolver, contacts.keys.toList(), contacts)
        return contacts.values.map { it.build(properties, resolver) }
    }
}

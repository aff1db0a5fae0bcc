/*
 * MutableContact collects one contact's values as they are read, and build turns them into an
 * immutable Contact without changing its own fields. On the way, build can load a full-resolution
 * photo, dedupes and sorts phones and emails by its own keys, and hands the other lists to
 * ContactFieldDeduplicator. It can also dump every data row of the contact for debugging, and it
 * leaves out extras that carry no values. Fields should be filled in before build is called.
 * equals and hashCode cover every field.
 */
package app.contacts.model

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.util.Base64
import app.contacts.cursor.CursorHelper
import app.contacts.data.ContactName
import app.contacts.data.ContactPhoto
import app.contacts.data.Email
import app.contacts.data.Phone
import app.contacts.merge.ContactFieldDeduplicator
import app.contacts.result.Contact
import app.contacts.result.ContactExtras
import app.contacts.result.ContactRawInfos
import app.contacts.result.ContactRequestInfo
import java.io.FileNotFoundException
import java.util.Locale

/**
 * contactId must be a decimal number whenever "photoFullRes" is requested, because build parses it
 * with toLong and a non-numeric id throws NumberFormatException there.
 */
class MutableContact(
    val contactId: String,
) {
    var displayName: String? = null
    var photo: ContactPhoto? = null
    var name: ContactName? = null

    /**
     * The lists keep rows in the order they were added, duplicates included; build filters copies
     * and leaves these lists untouched.
     */
    val phones = mutableListOf<Phone>()
    val emails = mutableListOf<Email>()
    val addresses = mutableListOf<Address>()
    val organizations = mutableListOf<Organization>()
    val websites = mutableListOf<Website>()
    val socialMedias = mutableListOf<SocialMedia>()
    val events = mutableListOf<Event>()
    val relations = mutableListOf<Relation>()
    val notes = mutableListOf<Note>()

    /**
     * These nullable fields use null to mean "not read", which differs from false or zero; build
     * drops the extras block only when all of them are null.
     */
    var isFavorite: Boolean? = null
    var customRingtone: String? = null
    var sendToVoicemail: Boolean? = null
    var lastUpdatedTimestamp: Long? = null

    var lookupKey: String? = null
    /**
     * build snapshots this list with toList, so rows added after build do not show up in the
     * returned Contact.
     */
    val rawContactInfos = mutableListOf<RawContactInfo>()
    var accounts: List<ContactAccount> = emptyList()

    /**
     * Only "photoFullRes" and "debugData" in requestedFields trigger extra ContentResolver reads;
     * the whole set is also handed to ContactRequestInfo together with accounts.
     */
    fun build(
        requestedFields: Set<String>,
        contentResolver: ContentResolver,
    ): Contact {
        val resolvedDisplayName = displayName
        var resolvedPhoto = photo
        val resolvedName = name

        if ("photoFullRes" in requestedFields) {
            val photoUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId.toLong())
            val photoDataUri = Uri.withAppendedPath(photoUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO)
            val fullResBytes = try {
                // A null descriptor also gives null bytes. Both use blocks close the descriptor
                // and the stream even if reading fails, and the whole display photo is read into
                // memory.
                contentResolver.openAssetFileDescriptor(photoDataUri, "r")?.use { it.createInputStream().use { stream -> stream.readBytes() } }
            } catch (e: FileNotFoundException) {
                // Only a missing display photo is absorbed here; any other exception from the
                // resolver propagates out of build.
                null
            }
            // Full-res bytes replace only fullRes and keep the existing thumbnail and uri. For
            // example, a thumbnail-only photo plus 40 KB of display bytes yields a photo with
            // both; if no bytes are found, the thumbnail photo is kept unchanged.
            resolvedPhoto = when {
                fullResBytes != null && resolvedPhoto != null -> ContactPhoto(resolvedPhoto.thumbnail, fullResBytes, resolvedPhoto.uri)
                fullResBytes != null && resolvedPhoto == null -> ContactPhoto(fullRes = fullResBytes)
                fullResBytes == null && resolvedPhoto != null -> resolvedPhoto
                else -> null
            }
        }

        // Phones without a number are always kept; others only once per number and type
        val seenPhones = HashSet<Any>()
        // The filter keeps the first phone for each (number, label, id) triple because HashSet.add
        // returns false on repeats. For example, two "555" entries with the same label and id
        // collapse to one, while "555" as home and as work both stay. The result is then sorted by
        // subtypeId and then by number.
        val dedupedPhones = phones.filter { item ->
            val number = item.number
            number == null || seenPhones.add(Triple(number, item.subtypes.subtypeLabel, item.subtypes.subtypeId))
        }.sortedWith(compareBy<Phone>({ it.subtypes.subtypeId }, { it.number }))

        // Emails are compared trimmed and lower-cased; blank ones are always kept
        val seenEmails = HashSet<Any>()
        val dedupedEmails = emails.filter { item ->
            val email = item.address.trim().lowercase(Locale.ROOT)
            email.isEmpty() || seenEmails.add(Triple(email, item.type.subtypeLabel, item.type.subtypeId))
        }.sortedWith(compareBy<Email>({ it.type.subtypeId }, { it.address }))

        // Each remaining list is deduplicated by the single field that its selector returns.
        val dedupedAddresses = ContactFieldDeduplicator.deduplicate(addresses) { it.formattedAddress }
        val dedupedOrganizations = ContactFieldDeduplicator.deduplicate(organizations) { it.company }
        val dedupedWebsites = ContactFieldDeduplicator.deduplicate(websites) { it.url }
        val dedupedSocialMedias = ContactFieldDeduplicator.deduplicate(socialMedias) { it.userId }
        val dedupedEvents = ContactFieldDeduplicator.deduplicate(events) { it.date }
        val dedupedRelations = ContactFieldDeduplicator.deduplicate(relations) { it.name }
        val dedupedNotes = ContactFieldDeduplicator.deduplicate(notes) { it.text }

        // All data rows of the contact, grouped by mime type
        val debugData = if ("debugData" in requestedFields) {
            // A null projection asks for every column, and the contact id is bound as a selection
            // argument; if no row has a mime type, ifEmpty turns the empty map into null.
            buildMap<String, MutableList<MutableMap<String, Any?>>> {
                contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    null,
                    "${ContactsContract.Data.CONTACT_ID} = ?",
                    arrayOf(contactId),
                    null,
                )?.use { debugCursor ->
                    if (debugCursor.moveToFirst()) {
                        // do/while after moveToFirst makes sure the first row is processed before
                        // moveToNext advances.
                        do {
                            val row = mutableMapOf<String, Any?>()

                            for (i in 0 until debugCursor.columnCount) {
                                val columnName = debugCursor.getColumnName(i)
                                // Each cell keeps its SQLite storage type; blobs become Base64
                                // without line breaks so that they fit in a single string value.
                                val value = when (debugCursor.getType(i)) {
                                    Cursor.FIELD_TYPE_NULL -> null
                                    Cursor.FIELD_TYPE_INTEGER -> debugCursor.getLong(i)
                                    Cursor.FIELD_TYPE_FLOAT -> debugCursor.getDouble(i)
                                    Cursor.FIELD_TYPE_STRING -> debugCursor.getString(i)
                                    Cursor.FIELD_TYPE_BLOB -> Base64.encodeToString(debugCursor.getBlob(i), Base64.NO_WRAP)
                                    else -> debugCursor.getString(i)
                                }

                                // If two columns share a name, the later one overwrites the
                                // earlier one in the row map.
                                row[columnName] = value
                            }

                            val mimeType = CursorHelper.getStringOrNull(debugCursor, ContactsContract.Data.MIMETYPE).orEmpty()
                            // Rows without a mime type are read but then dropped, since they have
                            // no group to go in.
                            if (mimeType.isNotEmpty()) {
                                getOrPut(mimeType) { mutableListOf() }.add(row)
                            }
                        } while (debugCursor.moveToNext())
                    }
                }
            }.ifEmpty { null }
        } else {
            null
        }

        val resolvedLookupKey = lookupKey
        val rawInfoList = rawContactInfos.toList()
        // rawInfos is null only when there is neither a lookup key nor any raw contact info;
        // either one alone is enough to create it.
        val rawInfos = if (resolvedLookupKey == null && rawInfoList.isEmpty()) {
            null
        } else {
            ContactRawInfos(resolvedLookupKey, rawInfoList)
        }

        // The ContactExtras object is always built here and may then be discarded by the null
        // check below.
        val extras = ContactExtras(isFavorite, customRingtone, sendToVoicemail, lastUpdatedTimestamp, rawInfos, debugData)
        // Extras are left out entirely when none of them is set
        val resolvedExtras = if (
            isFavorite == null && customRingtone == null && sendToVoicemail == null && lastUpdatedTimestamp == null &&
            rawInfos == null && debugData == null
        ) {
            null
        } else {
            extras
        }

        // displayName and name pass through unchanged; every list field gets the deduplicated
        // copies, never the live lists.
        return Contact(
            id = contactId,
            displayName = resolvedDisplayName,
            photo = resolvedPhoto,
            name = resolvedName,
            phones = dedupedPhones,
            emails = dedupedEmails,
            addresses = dedupedAddresses,
            organizations = dedupedOrganizations,
            websites = dedupedWebsites,
            socialMedias = dedupedSocialMedias,
            events = dedupedEvents,
            relations = dedupedRelations,
            notes = dedupedNotes,
            contactExtras = resolvedExtras,
            requestInfo = ContactRequestInfo(requestedFields, accounts),
        )
    }

    /**
     * Equality compares all twenty fields, mutable lists included, so a MutableContact used as a
     * HashMap key or HashSet element can no longer be found after any of its fields changes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutableContact) return false

        if (contactId != other.contactId) return false
        if (displayName != other.displayName) return false
        if (photo != other.photo) return false
        if (name != other.name) return false
        if (phones != other.phones) return false
        if (emails != other.emails) return false
        if (addresses != other.addresses) return false
        if (organizations != other.organizations) return false
        if (websites != other.websites) return false
        if (socialMedias != other.socialMedias) return false
        if (events != other.events) return false
        if (relations != other.relations) return false
        if (notes != other.notes) return false
        if (isFavorite != other.isFavorite) return false
        if (customRingtone != other.customRingtone) return false
        if (sendToVoicemail != other.sendToVoicemail) return false
        if (lastUpdatedTimestamp != other.lastUpdatedTimestamp) return false
        if (lookupKey != other.lookupKey) return false
        if (rawContactInfos != other.rawContactInfos) return false
        if (accounts != other.accounts) return false

        return true
    }

    /**
     * Each field is folded in with the factor 31, in the same order equals checks them, and a null
     * field adds 0, so equal objects always produce the same hash.
     */
    override fun hashCode(): Int {
        var result = contactId.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (photo?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + phones.hashCode()
        result = 31 * result + emails.hashCode()
        result = 31 * result + addresses.hashCode()
        result = 31 * result + organizations.hashCode()
        result = 31 * result + websites.hashCode()
        result = 31 * result + socialMedias.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + relations.hashCode()
        result = 31 * result + notes.hashCode()
        result = 31 * result + (isFavorite?.hashCode() ?: 0)
        result = 31 * result + (customRingtone?.hashCode() ?: 0)
        result = 31 * result + (sendToVoicemail?.hashCode() ?: 0)
        result = 31 * result + (lastUpdatedTimestamp?.hashCode() ?: 0)
        result = 31 * result + (lookupKey?.hashCode() ?: 0)
        result = 31 * result + rawContactInfos.hashCode()
        result = 31 * result + accounts.hashCode()
        return result
    }

    /**
     * The string embeds every field's own toString, so its length grows with the list contents.
     */
    override fun toString(): String {
        return "MutableContact(contactId=$contactId, displayName=$displayName, photo=$photo, name=$name, phones=$phones, emails=$emails, addresses=$addresses, organizations=$organizations, websites=$websites, socialMedias=$socialMedias, events=$events, relations=$relations, notes=$notes, isFavorite=$isFavorite, customRingtone=$customRingtone, sendToVoicemail=$sendToVoicemail, lastUpdatedTimestamp=$lastUpdatedTimestamp, lookupKey=$lookupKey, rawContactInfos=$rawContactInfos, accounts=$accounts)"
    }
}

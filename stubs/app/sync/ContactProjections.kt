// Stand-in for flutter_contacts' PropertyUtils: which columns and data mime types each requested
// property needs.
package app.sync

import android.provider.ContactsContract.CommonDataKinds as Kinds
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data

object ContactProjections {
    /** Every property with the photo thumbnail, used when a call names none. */
    val DEFAULT_PROPERTIES = setOf("name", "phone", "email", "address", "organization", "website", "socialMedia",
        "event", "relation", "note", "photoThumbnail")

    private val MIME_TYPES = mapOf(
        "name" to Kinds.StructuredName.CONTENT_ITEM_TYPE,
        "phone" to Kinds.Phone.CONTENT_ITEM_TYPE,
        "email" to Kinds.Email.CONTENT_ITEM_TYPE,
        "address" to Kinds.StructuredPostal.CONTENT_ITEM_TYPE,
        "organization" to Kinds.Organization.CONTENT_ITEM_TYPE,
        "website" to Kinds.Website.CONTENT_ITEM_TYPE,
        "socialMedia" to Kinds.Im.CONTENT_ITEM_TYPE,
        "event" to Kinds.Event.CONTENT_ITEM_TYPE,
        "relation" to Kinds.Relation.CONTENT_ITEM_TYPE,
        "note" to Kinds.Note.CONTENT_ITEM_TYPE,
        "photoThumbnail" to Kinds.Photo.CONTENT_ITEM_TYPE,
    )

    /** The data mime types of the requested properties. */
    fun mimeTypes(properties: Set<String>): Set<String> = properties.mapNotNull { MIME_TYPES[it] }.toSet()

    /** The data columns read for the requested properties. */
    fun dataColumns(properties: Set<String>): Array<String> {
        val columns = mutableListOf(Data._ID, Data.RAW_CONTACT_ID, Data.CONTACT_ID, Data.MIMETYPE, Data.IS_PRIMARY)
        columns += (1..10).map { "data$it" }
        if ("photoThumbnail" in properties) columns += Kinds.Photo.PHOTO
        return columns.toTypedArray()
    }

    /** The contact-level columns read for the requested properties. */
    fun projection(properties: Set<String>, thumbnailOnly: Boolean): Array<String> {
        val columns = mutableListOf(Contacts._ID, Contacts.DISPLAY_NAME_PRIMARY, Contacts.LOOKUP_KEY)
        if ("favorite" in properties) columns += Contacts.STARRED
        if ("ringtone" in properties) columns += Contacts.CUSTOM_RINGTONE
        if ("sendToVoicemail" in properties) columns += Contacts.SEND_TO_VOICEMAIL
        if ("timestamp" in properties) columns += Contacts.CONTACT_LAST_UPDATED_TIMESTAMP
        if (thumbnailOnly) columns += Contacts.PHOTO_THUMBNAIL_URI
        return columns.toTypedArray()
    }
}

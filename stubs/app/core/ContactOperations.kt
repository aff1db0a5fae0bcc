// Stand-in for flutter_contacts' crud.utils.ContactBuilder: the provider operations that create a
// contact, set its options, and update it (PropertyListUpdater, through the repo's
// contacts.operations Update/Delete singletons).
package app.core

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.provider.ContactsContract.CommonDataKinds as Kinds
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.Data
import android.provider.ContactsContract.RawContacts
import contacts.account.AccountIdentity
import contacts.data.*
import contacts.operations.*
import contacts.profile.ContactProfile
import fields.*

object ContactOperations {
    /** The data columns of one property, keyed by mime type. */
    private fun values(item: Any): Pair<String, Map<String, Any?>> = when (item) {
        is ContactName -> Kinds.StructuredName.CONTENT_ITEM_TYPE to mapOf("data2" to item.first, "data5" to item.middle, "data3" to item.last,
            "data4" to item.prefix, "data6" to item.suffix)
        is ContactPhoneItem -> Kinds.Phone.CONTENT_ITEM_TYPE to label(PhoneFields.toAndroidLabel(item.subtypes.key, item.subtypes.subKey)) +
            mapOf("data1" to item.number, Data.IS_PRIMARY to if (item.label) 1 else 0)
        is ContactEmailItem -> Kinds.Email.CONTENT_ITEM_TYPE to label(EmailFields.toAndroidLabel(item.type.key, item.type.subKey)) +
            mapOf("data1" to item.address, Data.IS_PRIMARY to if (item.label) 1 else 0)
        is ContactDataItem -> Kinds.StructuredPostal.CONTENT_ITEM_TYPE to label(AddressFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)) +
            mapOf("data1" to item.formattedAddress, "data4" to item.street, "data5" to item.pobox, "data6" to item.neighborhood, "data7" to item.city,
                "data8" to item.region, "data9" to item.postcode, "data10" to item.country)
        is ContactLabelItem -> Kinds.Organization.CONTENT_ITEM_TYPE to mapOf("data1" to item.company, "data4" to item.title, "data5" to item.department,
            "data6" to item.jobDescription, "data7" to item.symbol, "data8" to item.phoneticName, "data9" to item.officeLocation)
        is ContactWebsiteItem -> Kinds.Website.CONTENT_ITEM_TYPE to label(WebsiteFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)) + mapOf("data1" to item.url)
        is ContactSipItem -> SocialMediaFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey).let {
            Kinds.Im.CONTENT_ITEM_TYPE to mapOf("data1" to item.userName, "data5" to it.kind, "data6" to it.label)
        }
        is ContactEventItem -> Kinds.Event.CONTENT_ITEM_TYPE to label(EventFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)) + mapOf("data1" to item.date)
        is ContactRelationItem -> Kinds.Relation.CONTENT_ITEM_TYPE to label(RelationFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)) + mapOf("data1" to item.name)
        is ContactNicknameItem -> Kinds.Note.CONTENT_ITEM_TYPE to mapOf("data1" to item.note)
        else -> throw IllegalArgumentException("Not a contact property: $item")
    }

    private fun label(label: AndroidLabel) = mapOf("data2" to label.kind, "data3" to label.label)

    private fun properties(contact: ContactProfile): List<Any> = listOfNotNull(contact.name) + contact.phones + contact.emails +
        contact.addresses + contact.organizations + contact.websites + contact.socialMedias + contact.events + contact.relations + contact.notes

    private fun insertData(item: Any): ContentProviderOperation.Builder {
        val (mime, columns) = values(item)
        val builder = ContentProviderOperation.newInsert(Data.CONTENT_URI).withValue(Data.MIMETYPE, mime)
        for ((column, value) in columns) builder.withValue(column, value)
        return builder
    }

    /**
     * The raw contact insert (at [rawContactIndex] of the batch) and one data insert per property,
     * back-referencing it. [shouldYield] gets each operation's index in the batch, from [startIndex].
     */
    fun insertOperations(contact: ContactProfile, account: AccountIdentity?, rawContactIndex: Int, startIndex: Int,
                         shouldYield: ((Int) -> Boolean)?): List<ContentProviderOperation> {
        val builders = mutableListOf(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
            .withValue(RawContacts.ACCOUNT_TYPE, account?.type).withValue(RawContacts.ACCOUNT_NAME, account?.name))
        for (item in properties(contact)) builders += insertData(item).withValueBackReference(Data.RAW_CONTACT_ID, rawContactIndex)
        return builders.mapIndexed { i, b -> b.withYieldAllowed(shouldYield?.invoke(startIndex + i) == true).build() }
    }

    /** The update of the contact row's options (favorite, ringtone, voicemail), or null when none is set. */
    fun contactOptionsOperation(contactId: Long, contact: ContactProfile): ContentProviderOperation? {
        val extras = contact.contactExtras ?: return null
        if (extras.isFavorite == null && extras.customRingtone == null && extras.sendToVoicemail == null) return null
        val builder = ContentProviderOperation.newUpdate(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId))
        extras.isFavorite?.let { builder.withValue(Contacts.STARRED, if (it) 1 else 0) }
        extras.customRingtone?.let { builder.withValue(Contacts.CUSTOM_RINGTONE, it) }
        extras.sendToVoicemail?.let { builder.withValue(Contacts.SEND_TO_VOICEMAIL, if (it) 1 else 0) }
        return builder.build()
    }

    /**
     * The operations that turn [existing] into [updated] for the loaded [properties]: rows that are
     * gone are deleted, rows whose values changed are updated (both by their data id), and new
     * rows are inserted into [rawContactId].
     */
    fun updateOperations(resolver: ContentResolver, existing: ContactProfile, updated: ContactProfile, properties: Set<String>,
                         rawContactId: Long): List<ContentProviderOperation> {
        val ops = mutableListOf<ContentProviderOperation>()
        fun <T : ContactProperty> diff(property: String, old: List<T>, new: List<T>, update: (Any) -> Any?, delete: (Any) -> Any?) {
            if (property !in properties) return
            val newIds = new.mapNotNull { it.source?.value }.toSet()
            for (item in old) if (item.source?.value !in newIds) ops += delete(item) as ContentProviderOperation
            for (item in new) {
                val before = old.firstOrNull { it.source?.value != null && it.source?.value == item.source?.value }
                when {
                    before == null -> ops += insertData(item).withValue(Data.RAW_CONTACT_ID, rawContactId).build()
                    before != item -> ops += update(item) as ContentProviderOperation
                }
            }
        }
        if ("name" in properties && existing.name != updated.name) {
            val nameId = existing.name?.source?.value
            if (nameId != null) ops += core.deleteBuild(nameId)
            updated.name?.let { ops += insertData(it.copy(source = null)).withValue(Data.RAW_CONTACT_ID, rawContactId).build() }
        }
        diff("phone", existing.phones, updated.phones, UpdatePhoneOperation.instance, DeletePhoneOperation.instance)
        diff("email", existing.emails, updated.emails, UpdateEmailOperation.instance, DeleteEmailOperation.instance)
        diff("address", existing.addresses, updated.addresses, UpdateAddressOperation.instance, DeleteAddressOperation.instance)
        diff("organization", existing.organizations, updated.organizations, UpdateOrganizationOperation.instance, DeleteOrganizationOperation.instance)
        diff("website", existing.websites, updated.websites, UpdateWebsiteOperation.instance, DeleteWebsiteOperation.instance)
        diff("socialMedia", existing.socialMedias, updated.socialMedias, UpdateSocialMediaOperation.instance, DeleteSocialMediaOperation.instance)
        diff("event", existing.events, updated.events, UpdateEventOperation.instance, DeleteEventOperation.instance)
        diff("relation", existing.relations, updated.relations, UpdateRelationOperation.instance, DeleteRelationOperation.instance)
        diff("note", existing.notes, updated.notes, UpdateNoteOperation.instance, DeleteNoteOperation.instance)
        return ops
    }
}

// Stand-in for flutter_contacts' crud.models.contact.Contact (with AndroidData, AndroidIdentifiers,
// RawContactInfo and ContactMetadata), under the names the code uses: contacts.profile.ContactProfile,
// app.contacts.data.Contact and app.contacts.result.Contact (typealiases) are this one class.
package contacts.profile

import contacts.data.ContactDataItem
import contacts.data.ContactEmailItem
import contacts.data.ContactEventItem
import contacts.data.ContactLabelItem
import contacts.data.ContactName
import contacts.data.ContactNicknameItem
import contacts.data.ContactPhoneItem
import contacts.data.ContactPhoto
import contacts.data.ContactRelationItem
import contacts.data.ContactSipItem
import contacts.data.ContactWebsiteItem

data class ContactProfile(
    val id: String? = null,
    val displayName: String? = null,
    val photo: ContactPhoto? = null,
    @JvmField val name: ContactName? = null,
    @JvmField val phones: List<ContactPhoneItem> = emptyList(),
    @JvmField val emails: List<ContactEmailItem> = emptyList(),
    @JvmField val addresses: List<ContactDataItem> = emptyList(),
    @JvmField val organizations: List<ContactLabelItem> = emptyList(),
    @JvmField val websites: List<ContactWebsiteItem> = emptyList(),
    @JvmField val socialMedias: List<ContactSipItem> = emptyList(),
    @JvmField val events: List<ContactEventItem> = emptyList(),
    @JvmField val relations: List<ContactRelationItem> = emptyList(),
    @JvmField val notes: List<ContactNicknameItem> = emptyList(),
    val contactExtras: ContactExtras? = null,
    val requestInfo: ContactRequestInfo? = null,
) {
    val metadata get() = requestInfo

    /** The lists ContactAccountQueries reads under other names. */
    @JvmField val dataItems = addresses
    @JvmField val labels = organizations
    @JvmField val sipAddresses = socialMedias
    @JvmField val nicknames = notes

    fun toMap(): Map<String, Any?> = mapOf(
        "id" to id,
        "displayName" to displayName,
        "photo" to photo?.toMap(),
        "name" to name?.toMap(),
        "phones" to phones.map { it.toMap() },
        "emails" to emails.map { it.toMap() },
        "addresses" to addresses.map { it.toMap() },
        "organizations" to organizations.map { it.toMap() },
        "websites" to websites.map { it.toMap() },
        "socialMedias" to socialMedias.map { it.toMap() },
        "events" to events.map { it.toMap() },
        "relations" to relations.map { it.toMap() },
        "notes" to notes.map { it.toMap() },
        "android" to contactExtras?.toMap(),
        "metadata" to requestInfo?.toMap(),
    )
}

/** AndroidData: the contact-level Android columns, identifiers and the debug dump. */
data class ContactExtras(
    val isFavorite: Boolean?,
    val customRingtone: String?,
    val sendToVoicemail: Boolean?,
    val lastUpdatedTimestamp: Long?,
    val rawInfos: ContactRawInfos?,
    val debugData: Map<String, Any?>?,
) {
    fun toMap(): Map<String, Any?> = mapOf("isFavorite" to isFavorite, "customRingtone" to customRingtone,
        "sendToVoicemail" to sendToVoicemail, "lastUpdatedTimestamp" to lastUpdatedTimestamp,
        "identifiers" to rawInfos?.toMap(), "debugData" to debugData)
}

/** AndroidIdentifiers: the lookup key and the raw contacts. */
data class ContactRawInfos(val lookupKey: String?, val rawContacts: List<RawContactInfo>) {
    fun toMap(): Map<String, Any?> = mapOf("lookupKey" to lookupKey, "rawContacts" to rawContacts.map { it.toMap() })
}

/** RawContactInfo: one raw contact's id and account. */
data class RawContactInfo(val rawContactId: String, val accountType: String?, val accountName: String?) {
    fun toMap(): Map<String, Any?> = mapOf("rawContactId" to rawContactId, "accountType" to accountType, "accountName" to accountName)
}

/** ContactMetadata: the properties the contact was loaded with, and its accounts. */
data class ContactRequestInfo(val requestedFields: Set<String>, val accounts: List<Map<String, String>>) {
    val properties get() = requestedFields
    fun toMap(): Map<String, Any?> = mapOf("properties" to requestedFields.toList(), "accounts" to accounts)
}

// Stand-in for flutter_contacts' Contact.fromJson: the Dart side's contact map to a Contact.
package app.core

import contacts.data.*
import contacts.profile.ContactExtras
import contacts.profile.ContactProfile
import contacts.profile.ContactRequestInfo

object ContactMapper {
    private fun list(map: Map<*, *>, key: String) = (map[key] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
    private fun meta(m: Map<*, *>) = ContactNameField.fromMap(m["metadata"])
    private fun str(m: Map<*, *>, key: String) = m[key] as? String

    fun fromMap(map: Map<*, *>): ContactProfile {
        val photo = map["photo"] as? Map<*, *>
        val android = map["android"] as? Map<*, *>
        val metadata = map["metadata"] as? Map<*, *>
        return ContactProfile(
            id = map["id"] as? String,
            displayName = map["displayName"] as? String,
            photo = photo?.let { ContactPhoto(it["thumbnail"] as? ByteArray, it["fullSize"] as? ByteArray) },
            name = (map["name"] as? Map<*, *>)?.let {
                ContactName(str(it, "first"), str(it, "middle"), str(it, "last"), str(it, "prefix"), str(it, "suffix"), str(it, "nickname"), meta(it))
            },
            phones = list(map, "phones").map { ContactPhoneItem(str(it, "number") ?: "", str(it, "normalizedNumber"), it["isPrimary"] == true, Label.fromMap(it["label"], "mobile"), meta(it)) },
            emails = list(map, "emails").map { ContactEmailItem(str(it, "address") ?: "", it["isPrimary"] == true, Label.fromMap(it["label"], "home"), meta(it)) },
            addresses = list(map, "addresses").map {
                ContactDataItem(str(it, "formattedAddress"), str(it, "street"), str(it, "poBox"), str(it, "neighborhood"), str(it, "city"),
                    str(it, "state"), str(it, "postalCode"), str(it, "country"), Label.fromMap(it["label"], "home"), meta(it))
            },
            organizations = list(map, "organizations").map {
                ContactLabelItem(str(it, "name"), str(it, "jobTitle"), str(it, "departmentName"), str(it, "jobDescription"), str(it, "symbol"),
                    str(it, "phoneticName"), str(it, "officeLocation"), meta(it))
            },
            websites = list(map, "websites").map { ContactWebsiteItem(str(it, "url") ?: "", Label.fromMap(it["label"], "homepage"), meta(it)) },
            socialMedias = list(map, "socialMedias").map { ContactSipItem(str(it, "username") ?: "", Label.fromMap(it["label"], "custom"), meta(it)) },
            events = list(map, "events").map { ContactEventItem(str(it, "date") ?: "", Label.fromMap(it["label"], "birthday"), meta(it)) },
            relations = list(map, "relations").map { ContactRelationItem(str(it, "name") ?: "", Label.fromMap(it["label"], "relative"), meta(it)) },
            notes = list(map, "notes").map { ContactNicknameItem(str(it, "note") ?: "", meta(it)) },
            contactExtras = android?.let {
                ContactExtras(it["isFavorite"] as? Boolean, str(it, "customRingtone"), it["sendToVoicemail"] as? Boolean, null, null, null)
            },
            requestInfo = metadata?.let {
                ContactRequestInfo((it["properties"] as? List<*>).orEmpty().filterIsInstance<String>().toSet(),
                    (it["accounts"] as? List<*>).orEmpty().filterIsInstance<Map<String, String>>())
            },
        )
    }
}

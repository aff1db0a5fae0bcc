// Stand-in for flutter_contacts' label mappings (PhoneLabel, EmailLabel, AddressLabel, EventLabel,
// RelationLabel, SocialMediaLabel, WebsiteLabel: toAndroidLabel and back), under the names the
// contacts operations use.
package fields

import android.provider.ContactsContract.CommonDataKinds as Kinds
import contacts.data.Label

/** An Android TYPE value and, for a custom type, its LABEL text. */
data class AndroidLabel(val kind: Int, val label: String?)

/** Maps label names to the Android TYPE values of one kind of data row; "custom" is TYPE_CUSTOM (0). */
open class LabelFields(private val names: Map<String, Int>, private val fallback: String) {
    fun toAndroidLabel(key: String, subKey: String?): AndroidLabel {
        val type = names[key] ?: names.getValue(fallback)
        return AndroidLabel(type, if (key == "custom") subKey else null)
    }

    /** The label a data row's TYPE and LABEL columns stand for. */
    fun fromAndroid(type: Int?, label: String?): Label {
        val name = names.entries.firstOrNull { it.value == type }?.key ?: fallback
        return Label(name, if (name == "custom") label else null)
    }
}

object PhoneFields : LabelFields(mapOf("custom" to 0, "home" to Kinds.Phone.TYPE_HOME, "mobile" to Kinds.Phone.TYPE_MOBILE,
    "work" to Kinds.Phone.TYPE_WORK, "faxWork" to Kinds.Phone.TYPE_FAX_WORK, "faxHome" to Kinds.Phone.TYPE_FAX_HOME,
    "pager" to Kinds.Phone.TYPE_PAGER, "other" to Kinds.Phone.TYPE_OTHER, "main" to Kinds.Phone.TYPE_MAIN), "mobile")

object EmailFields : LabelFields(mapOf("custom" to 0, "home" to Kinds.Email.TYPE_HOME, "work" to Kinds.Email.TYPE_WORK,
    "other" to Kinds.Email.TYPE_OTHER, "mobile" to Kinds.Email.TYPE_MOBILE), "home")

object AddressFields : LabelFields(mapOf("custom" to 0, "home" to Kinds.StructuredPostal.TYPE_HOME,
    "work" to Kinds.StructuredPostal.TYPE_WORK, "other" to Kinds.StructuredPostal.TYPE_OTHER), "home")

object EventFields : LabelFields(mapOf("custom" to 0, "anniversary" to Kinds.Event.TYPE_ANNIVERSARY,
    "other" to Kinds.Event.TYPE_OTHER, "birthday" to Kinds.Event.TYPE_BIRTHDAY), "birthday")

object RelationFields : LabelFields(mapOf("custom" to 0, "assistant" to Kinds.Relation.TYPE_ASSISTANT,
    "brother" to Kinds.Relation.TYPE_BROTHER, "child" to Kinds.Relation.TYPE_CHILD, "father" to Kinds.Relation.TYPE_FATHER,
    "friend" to Kinds.Relation.TYPE_FRIEND, "manager" to Kinds.Relation.TYPE_MANAGER, "mother" to Kinds.Relation.TYPE_MOTHER,
    "parent" to Kinds.Relation.TYPE_PARENT, "partner" to Kinds.Relation.TYPE_PARTNER, "sister" to Kinds.Relation.TYPE_SISTER,
    "spouse" to Kinds.Relation.TYPE_SPOUSE, "relative" to Kinds.Relation.TYPE_RELATIVE), "relative")

/** Im rows keep the service in PROTOCOL (data5) and a custom one in CUSTOM_PROTOCOL (data6). */
object SocialMediaFields : LabelFields(mapOf("custom" to Kinds.Im.PROTOCOL_CUSTOM, "aim" to Kinds.Im.PROTOCOL_AIM,
    "msn" to Kinds.Im.PROTOCOL_MSN, "yahoo" to Kinds.Im.PROTOCOL_YAHOO, "skype" to Kinds.Im.PROTOCOL_SKYPE,
    "qq" to Kinds.Im.PROTOCOL_QQ, "googleTalk" to Kinds.Im.PROTOCOL_GOOGLE_TALK, "icq" to Kinds.Im.PROTOCOL_ICQ,
    "jabber" to Kinds.Im.PROTOCOL_JABBER), "custom")

object WebsiteFields : LabelFields(mapOf("custom" to 0, "homepage" to Kinds.Website.TYPE_HOMEPAGE,
    "blog" to Kinds.Website.TYPE_BLOG, "profile" to Kinds.Website.TYPE_PROFILE, "home" to Kinds.Website.TYPE_HOME,
    "work" to Kinds.Website.TYPE_WORK, "ftp" to Kinds.Website.TYPE_FTP, "other" to Kinds.Website.TYPE_OTHER), "homepage")

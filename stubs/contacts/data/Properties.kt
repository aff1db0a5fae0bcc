// Stand-ins for flutter_contacts' contact property models (properties.Phone, Email, Address,
// Organization, Website, SocialMedia, Event, Relation, Note, Name, Photo, Label and PropertyMetadata),
// under the names the code uses. The repo's files name each one differently (the typealiases in
// stubs/items, stubs/app/contacts/... join those names to these classes).
package contacts.data

/** PropertyMetadata: the data row id ([value]) and the raw contact it belongs to. */
class ContactNameField(@JvmField val value: String?, @JvmField val rawContactId: String?) {
    fun toMap(): Map<String, Any?> = mapOf("dataId" to value, "rawContactId" to rawContactId)
    override fun equals(other: Any?) = other is ContactNameField && other.value == value && other.rawContactId == rawContactId
    override fun hashCode() = (value?.hashCode() ?: 0) * 31 + (rawContactId?.hashCode() ?: 0)

    companion object {
        fun fromMap(map: Any?): ContactNameField? = (map as? Map<*, *>)?.let {
            ContactNameField(it["dataId"]?.toString(), it["rawContactId"]?.toString())
        }
    }
}

/** Label: a label name ([key], e.g. "mobile") and, for "custom", its text ([subKey]). */
data class Label(val key: String, val subKey: String? = null) {
    val subtypeLabel get() = key
    val subtypeId get() = subKey
    fun toMap(): Map<String, Any?> = mapOf("label" to key, "customLabel" to subKey)

    companion object {
        fun fromMap(map: Any?, default: String): Label =
            (map as? Map<*, *>)?.let { Label(it["label"] as? String ?: default, it["customLabel"] as? String) } ?: Label(default)
    }
}

/** The part every property shares: its row metadata. */
abstract class ContactProperty(@JvmField val source: ContactNameField?) {
    val dataId get() = source
    abstract fun toMap(): Map<String, Any?>
    protected fun withMetadata(map: Map<String, Any?>): Map<String, Any?> = map + ("metadata" to source?.toMap())
}

/** Phone: [label] is its primary flag, [subtypes] its label. */
data class ContactPhoneItem(
    val number: String,
    val normalizedNumber: String? = null,
    val label: Boolean = false,
    val subtypes: Label = Label("mobile"),
    val metadata: ContactNameField? = null,
) : ContactProperty(metadata) {
    val fieldRequest get() = subtypes
    override fun toMap() = withMetadata(mapOf("number" to number, "normalizedNumber" to normalizedNumber, "isPrimary" to label, "label" to subtypes.toMap()))
}

/** Email: [label] is its primary flag, [type] its label. */
data class ContactEmailItem(
    val address: String,
    val label: Boolean = false,
    val type: Label = Label("home"),
    val metadata: ContactNameField? = null,
) : ContactProperty(metadata) {
    val email get() = address
    val fieldRequest get() = type
    override fun toMap() = withMetadata(mapOf("address" to address, "isPrimary" to label, "label" to type.toMap()))
}

/** Address (StructuredPostal). */
data class ContactDataItem(
    val formattedAddress: String? = null,
    val street: String? = null,
    val pobox: String? = null,
    val neighborhood: String? = null,
    val city: String? = null,
    val region: String? = null,
    val postcode: String? = null,
    val country: String? = null,
    val fieldRequest: Label = Label("home"),
    val metadata: ContactNameField? = null,
) : ContactProperty(metadata) {
    override fun toMap() = withMetadata(mapOf("formattedAddress" to formattedAddress, "street" to street, "poBox" to pobox,
        "neighborhood" to neighborhood, "city" to city, "state" to region, "postalCode" to postcode, "country" to country,
        "label" to fieldRequest.toMap()))
}

/** Organization. */
data class ContactLabelItem(
    val company: String? = null,
    val title: String? = null,
    val department: String? = null,
    val jobDescription: String? = null,
    val symbol: String? = null,
    val phoneticName: String? = null,
    val officeLocation: String? = null,
    val metadata: ContactNameField? = null,
) : ContactProperty(metadata) {
    override fun toMap() = withMetadata(mapOf("name" to company, "jobTitle" to title, "departmentName" to department,
        "jobDescription" to jobDescription, "symbol" to symbol, "phoneticName" to phoneticName, "officeLocation" to officeLocation))

    companion object {
        @JvmStatic fun hasValue(value: String?) = !value.isNullOrBlank()
    }
}

/** Website. */
data class ContactWebsiteItem(val url: String, val fieldRequest: Label = Label("homepage"), val metadata: ContactNameField? = null) : ContactProperty(metadata) {
    override fun toMap() = withMetadata(mapOf("url" to url, "label" to fieldRequest.toMap()))
}

/** SocialMedia (Im). */
data class ContactSipItem(val userName: String, val fieldRequest: Label = Label("other"), val metadata: ContactNameField? = null) : ContactProperty(metadata) {
    val userId get() = userName
    override fun toMap() = withMetadata(mapOf("username" to userName, "label" to fieldRequest.toMap()))
}

/** Event: [date] is yyyy-MM-dd, or --MM-dd without a year. */
data class ContactEventItem(val date: String, val fieldRequest: Label = Label("birthday"), val metadata: ContactNameField? = null) : ContactProperty(metadata) {
    fun formatStartDate() = date
    override fun toMap() = withMetadata(mapOf("date" to date, "label" to fieldRequest.toMap()))
}

/** Relation. */
data class ContactRelationItem(val name: String, val fieldRequest: Label = Label("other"), val metadata: ContactNameField? = null) : ContactProperty(metadata) {
    override fun toMap() = withMetadata(mapOf("name" to name, "label" to fieldRequest.toMap()))
}

/** Note. */
data class ContactNicknameItem(val note: String, val metadata: ContactNameField? = null) : ContactProperty(metadata) {
    val text get() = note
    override fun toMap() = withMetadata(mapOf("note" to note))
}

/** Name (StructuredName). */
data class ContactName(
    val first: String? = null,
    val middle: String? = null,
    val last: String? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val nickname: String? = null,
    @JvmField val source: ContactNameField? = null,
) {
    fun toMap(): Map<String, Any?> = mapOf("first" to first, "middle" to middle, "last" to last, "prefix" to prefix,
        "suffix" to suffix, "nickname" to nickname, "metadata" to source?.toMap())
}

/** Photo: thumbnail and full-size bytes, and the thumbnail's uri. */
class ContactPhoto(val thumbnail: ByteArray? = null, val fullRes: ByteArray? = null, val uri: String? = null) {
    val fullSize get() = fullRes
    fun toMap(): Map<String, Any?> = mapOf("thumbnail" to thumbnail, "fullSize" to fullRes)
}

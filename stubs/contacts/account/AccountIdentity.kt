// Stand-in for flutter_contacts' accounts.models.Account (type and name; toJson as toMap). Also
// named app.accounts.AccountIdentity (typealias).
package contacts.account

data class AccountIdentity(@JvmField val type: String, @JvmField val name: String) {
    /** [type] and [name] under the names ContactAccountQueries reads. */
    @JvmField val accountType = type
    @JvmField val accountName = name

    fun toMap(): Map<String, String> = mapOf("type" to type, "name" to name)

    /** [toMap], under the name ContactAccountQueries calls. */
    fun toAccount() = toMap()
}

// Stand-in for flutter_contacts' accounts.models.Account (type and name; toJson as toMap). Also
// named app.accounts.AccountIdentity (typealias).
package contacts.account

data class AccountIdentity(@JvmField val type: String, @JvmField val name: String) {
    fun toMap(): Map<String, String> = mapOf("type" to type, "name" to name)
}

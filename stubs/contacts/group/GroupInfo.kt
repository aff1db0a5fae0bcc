// Stand-in for flutter_contacts' groups.models.Group (toJson as toMap). Also named app.groups.Group.
package contacts.group

import contacts.account.AccountIdentity

data class GroupInfo(val id: String, val name: String, val account: AccountIdentity?, val contactCount: Int?) {
    fun toMap(): Map<String, Any?> = mapOf("id" to id, "name" to name, "account" to account?.toMap(), "contactCount" to contactCount)
}

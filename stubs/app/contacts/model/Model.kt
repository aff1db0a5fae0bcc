// The names MutableContact gives flutter_contacts' property models (stubs/contacts); an account is
// the map Account.toJson gives.
package app.contacts.model

typealias Address = contacts.data.ContactDataItem
typealias Organization = contacts.data.ContactLabelItem
typealias Website = contacts.data.ContactWebsiteItem
typealias SocialMedia = contacts.data.ContactSipItem
typealias Event = contacts.data.ContactEventItem
typealias Relation = contacts.data.ContactRelationItem
typealias Note = contacts.data.ContactNicknameItem
typealias RawContactInfo = contacts.profile.RawContactInfo
typealias ContactAccount = Map<String, String>

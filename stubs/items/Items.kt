// The names the contacts update/delete operations give flutter_contacts' property models
// (stubs/contacts/data).
package items

typealias ContactDataItem = contacts.data.ContactPhoneItem
typealias ContactLabelItem = contacts.data.ContactEmailItem
typealias AddressItem = contacts.data.ContactDataItem
typealias OrganizationItem = contacts.data.ContactLabelItem
typealias WebsiteItem = contacts.data.ContactWebsiteItem
typealias SocialMediaItem = contacts.data.ContactSipItem
typealias EventItem = contacts.data.ContactEventItem
typealias RelationItem = contacts.data.ContactRelationItem
typealias NoteItem = contacts.data.ContactNicknameItem

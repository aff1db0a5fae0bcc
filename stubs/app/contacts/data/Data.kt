// The names ContactsHandler and MutableContact give flutter_contacts' models (stubs/contacts).
package app.contacts.data

typealias Contact = contacts.profile.ContactProfile
typealias Phone = contacts.data.ContactPhoneItem
typealias Email = contacts.data.ContactEmailItem
typealias ContactName = contacts.data.ContactName
typealias ContactPhoto = contacts.data.ContactPhoto

// The names MutableContact gives flutter_contacts' contact models (stubs/contacts/profile).
package app.contacts.result

typealias Contact = contacts.profile.ContactProfile
typealias ContactExtras = contacts.profile.ContactExtras
typealias ContactRawInfos = contacts.profile.ContactRawInfos
typealias ContactRequestInfo = contacts.profile.ContactRequestInfo

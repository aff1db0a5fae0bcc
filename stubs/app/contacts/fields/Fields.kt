// The name ContactsHandler gives flutter_contacts' Phone (stubs/contacts/data).
package app.contacts.fields

typealias ContactDataItem = contacts.data.ContactPhoneItem

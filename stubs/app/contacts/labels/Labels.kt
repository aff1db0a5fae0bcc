// The name ContactsHandler gives flutter_contacts' Label (stubs/contacts/data).
package app.contacts.labels

typealias Label = contacts.data.Label

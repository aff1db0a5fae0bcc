// The name ContactsHandler gives flutter_contacts' Group (stubs/contacts/group).
package app.groups

typealias Group = contacts.group.GroupInfo

// The name ContactsHandler gives flutter_contacts' Account (stubs/contacts/account).
package app.accounts

typealias AccountIdentity = contacts.account.AccountIdentity

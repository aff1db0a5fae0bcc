// The name MutableContact gives flutter_contacts' CursorHelpers (stubs/contacts/cursor).
package app.contacts.cursor

typealias CursorHelper = contacts.cursor.ContactsCursorHelper

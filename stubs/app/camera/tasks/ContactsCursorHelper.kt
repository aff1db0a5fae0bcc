// The name ContactsHandler gives flutter_contacts' CursorHelpers (stubs/contacts/cursor).
package app.camera.tasks

typealias ContactsCursorHelper = contacts.cursor.ContactsCursorHelper

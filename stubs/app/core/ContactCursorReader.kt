// Stand-in for flutter_contacts' ContactCursorProcessor.processContactLevelFields: the contact row's
// own columns.
package app.core

import android.database.Cursor
import android.provider.ContactsContract.Contacts
import app.contacts.model.MutableContact
import contacts.cursor.ContactsCursorHelper

object ContactCursorReader {
    fun readRow(cursor: Cursor, properties: Set<String>, contact: MutableContact) {
        contact.displayName = ContactsCursorHelper.getString(cursor, Contacts.DISPLAY_NAME_PRIMARY)
        if ("favorite" in properties) contact.isFavorite = ContactsCursorHelper.getLong(cursor, Contacts.STARRED)?.let { it == 1L }
        if ("ringtone" in properties) contact.customRingtone = ContactsCursorHelper.getString(cursor, Contacts.CUSTOM_RINGTONE)
        if ("sendToVoicemail" in properties) contact.sendToVoicemail = ContactsCursorHelper.getLong(cursor, Contacts.SEND_TO_VOICEMAIL)?.let { it == 1L }
        if ("timestamp" in properties) contact.lastUpdatedTimestamp = ContactsCursorHelper.getLong(cursor, Contacts.CONTACT_LAST_UPDATED_TIMESTAMP)
        if ("identifiers" in properties) contact.lookupKey = ContactsCursorHelper.getString(cursor, Contacts.LOOKUP_KEY)
    }
}

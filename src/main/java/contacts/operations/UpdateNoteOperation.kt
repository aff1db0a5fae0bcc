/*
 * Builds an update that overwrites data1 of one note data row, matched by _id, with the item's
 * note; no type or label is set. A dataId that does not parse as a Long logs a warning and returns
 * null.
 */
package contacts.operations

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import items.NoteItem
import logging.Logger

class UpdateNoteOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = UpdateNoteOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as NoteItem
        val dataId = item.dataId?.value?.toLongOrNull()?.toString()

        if (dataId == null) {
            Logger.warn("Cannot update note without dataId in metadata")
            return null
        }

        return ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("_id = ?", arrayOf<String?>(dataId))
            .withValue("data1", item.note)
            .build()
    }
}

/*
 * Builds an update for one event data row, matched by _id. It writes formatStartDate() to data1
 * and adds the type and label derived from the field key and subKey. A dataId that does not parse
 * as a Long logs a warning and gives null.
 */
package contacts.operations

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import core.addTypeAndLabel
import fields.EventFields
import items.EventItem
import logging.Logger

class UpdateEventOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = UpdateEventOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as EventItem
        val androidLabel = EventFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)
        val dataId = item.dataId?.value?.toLongOrNull()?.toString()

        if (dataId == null) {
            Logger.warn("Cannot update event without dataId in metadata")
            return null
        }

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("_id = ?", arrayOf(dataId))
            .withValue("data1", item.formatStartDate())

        addTypeAndLabel(builder, androidLabel)

        return builder.build()
    }
}

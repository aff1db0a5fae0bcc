/*
 * Builds an update for one phone data row, matched by _id. It writes the number to data1, adds the
 * type and label from the field key and subKey, and adds primary flags from item.label. A dataId
 * that is not a Long logs a warning and gives null.
 */
package contacts.operations

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import core.addPrimaryFlags
import core.addTypeAndLabel
import fields.PhoneFields
import items.ContactDataItem
import logging.Logger

class UpdatePhoneOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = UpdatePhoneOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as ContactDataItem
        val androidLabel = PhoneFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)

        // Because of toLongOrNull followed by toString, an id of "007" is sent as "7".
        val dataId = item.dataId?.value?.toLongOrNull()?.toString()

        if (dataId == null) {
            Logger.warn("Cannot update phone without dataId in metadata")
            return null
        }

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("_id = ?", arrayOf(dataId))
            .withValue("data1", item.number)

        addTypeAndLabel(builder, androidLabel)
        addPrimaryFlags(builder, item.label)

        return builder.build()
    }
}

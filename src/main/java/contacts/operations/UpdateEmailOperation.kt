/*
 * Builds an update for one email data row, matched by _id. It writes the address to data1 and adds
 * the type, label and primary flags. A dataId that does not parse as a Long logs a warning and
 * gives null.
 */
package contacts.operations

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import core.addPrimaryFlags
import core.addTypeAndLabel
import fields.EmailFields
import items.ContactLabelItem
import logging.Logger

class UpdateEmailOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = UpdateEmailOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as ContactLabelItem
        val androidLabel = EmailFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)

        val dataId = item.dataId?.value?.toLongOrNull()?.toString()

        if (dataId == null) {
            Logger.warn("Cannot update email without dataId in metadata")
            return null
        }

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("_id = ?", arrayOf(dataId))
            .withValue("data1", item.email)

        addTypeAndLabel(builder, androidLabel)
        // The primary flags come from item.label, while the type and label come from the field key
        // and subKey.
        addPrimaryFlags(builder, item.label)

        return builder.build()
    }
}

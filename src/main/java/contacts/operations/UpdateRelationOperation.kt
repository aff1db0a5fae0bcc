/*
 * Builds an update for one relation data row, matched by _id. It writes the related name to data1
 * and adds the type and label from the field key and subKey. A dataId that does not parse as a
 * Long logs a warning and gives null.
 */
package contacts.operations

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import core.addTypeAndLabel
import fields.RelationFields
import items.RelationItem
import logging.Logger

class UpdateRelationOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = UpdateRelationOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as RelationItem
        val androidLabel = RelationFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)

        val dataId = item.dataId?.value?.toLongOrNull()?.toString()

        if (dataId == null) {
            Logger.warn("Cannot update relation without dataId in metadata")
            return null
        }

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("_id = ?", arrayOf(dataId))
            .withValue("data1", item.name)

        addTypeAndLabel(builder, androidLabel)

        return builder.build()
    }
}

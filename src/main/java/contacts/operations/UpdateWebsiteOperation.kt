/*
 * Builds an update for one website data row, matched by _id. It writes the URL to data1 and adds
 * the type and label from the field key and subKey. A dataId that does not parse as a Long logs a
 * warning and gives null.
 */
package contacts.operations

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import core.addTypeAndLabel
import fields.WebsiteFields
import items.WebsiteItem
import logging.Logger

class UpdateWebsiteOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = UpdateWebsiteOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as WebsiteItem
        val androidLabel = WebsiteFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)

        val dataId = item.dataId?.value?.toLongOrNull()?.toString()

        if (dataId == null) {
            Logger.warn("Cannot update website without dataId in metadata")
            return null
        }

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("_id = ?", arrayOf(dataId))
            .withValue("data1", item.url)

        addTypeAndLabel(builder, androidLabel)

        return builder.build()
    }
}

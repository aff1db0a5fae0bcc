/*
 * Builds an update for one social media data row, matched by _id. It writes the user name to
 * data1, along with the kind and label that SocialMediaFields derives from the field key and
 * subKey. A dataId that does not parse as a Long logs a warning and returns null.
 */
package contacts.operations

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import fields.SocialMediaFields
import items.SocialMediaItem
import logging.Logger

class UpdateSocialMediaOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = UpdateSocialMediaOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as SocialMediaItem
        val androidLabel = SocialMediaFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)

        val dataId = item.dataId?.value?.toLongOrNull()?.toString()

        if (dataId == null) {
            Logger.warn("Cannot update social media without dataId in metadata")
            return null
        }

        // The pair goes into data5/data6 here instead of the usual type/label columns
        return ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("_id = ?", arrayOf(dataId))
            .withValue("data1", item.userName)
            .withValue("data5", androidLabel.kind)
            .withValue("data6", androidLabel.label)
            .build()
    }
}

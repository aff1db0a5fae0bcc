// Stand-in for flutter_contacts' crud.utils.PropertyHelpers, under the names the contacts
// operations use.
package core

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import contacts.data.ContactNameField
import fields.AndroidLabel

/** A delete of the data row with this id. */
fun deleteBuild(dataId: String): ContentProviderOperation =
    ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI).withSelection("_id = ?", arrayOf(dataId)).build()

/** The data row id of a property's metadata, normalised through Long; throws when there is none. */
fun requireDataId(type: String, metadata: ContactNameField?): String =
    metadata?.value?.toLongOrNull()?.toString() ?: throw IllegalStateException("Cannot update $type without dataId in metadata")

/** Sets the TYPE (data2) and LABEL (data3) columns. */
fun addTypeAndLabel(builder: ContentProviderOperation.Builder, label: AndroidLabel) {
    builder.withValue("data2", label.kind).withValue("data3", label.label)
}

/** Sets the primary flags. */
fun addPrimaryFlags(builder: ContentProviderOperation.Builder, isPrimary: Boolean) {
    builder.withValue(ContactsContract.Data.IS_PRIMARY, if (isPrimary) 1 else 0)
        .withValue(ContactsContract.Data.IS_SUPER_PRIMARY, if (isPrimary) 1 else 0)
}

fun hasValue(value: String?) = !value.isNullOrBlank()

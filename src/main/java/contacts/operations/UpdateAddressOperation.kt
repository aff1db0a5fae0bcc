/*
 * Builds an update for one postal-address data row from an AddressItem, matching the row by _id.
 * The item's dataId must parse as a Long; otherwise a warning is logged and null is returned. Each
 * address part is written trimmed, but only when hasValue accepts it. addTypeAndLabel then adds
 * the type and label derived from the field key and subKey.
 */
package contacts.operations

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import core.addTypeAndLabel
import core.hasValue
import fields.AddressFields
import items.AddressItem
import logging.Logger

class UpdateAddressOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = UpdateAddressOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as AddressItem

        val country = item.country
        val postcode = item.postcode
        val region = item.region
        val city = item.city
        val neighborhood = item.neighborhood
        val pobox = item.pobox
        val street = item.street
        val formatted = item.formattedAddress

        val androidLabel = AddressFields.toAndroidLabel(item.fieldRequest.key, item.fieldRequest.subKey)

        // Parsing normalises the id: "0012" becomes "12", while " 12" or "abc" gives null.
        val dataId = item.dataId?.value?.toLongOrNull()?.toString()

        if (dataId == null) {
            Logger.warn("Cannot update address without dataId in metadata")
            return null
        }

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("_id = ?", arrayOf(dataId))

        // Parts that hasValue rejects are left out of the update, so their stored columns keep
        // their old values and are not cleared.
        if (hasValue(formatted)) builder.withValue("data1", formatted?.trim())
        if (hasValue(street)) builder.withValue("data4", street?.trim())
        if (hasValue(pobox)) builder.withValue("data5", pobox?.trim())
        if (hasValue(neighborhood)) builder.withValue("data6", neighborhood?.trim())
        if (hasValue(city)) builder.withValue("data7", city?.trim())
        if (hasValue(region)) builder.withValue("data8", region?.trim())
        if (hasValue(postcode)) builder.withValue("data9", postcode?.trim())
        if (hasValue(country)) builder.withValue("data10", country?.trim())

        addTypeAndLabel(builder, androidLabel)

        return builder.build()
    }
}

/*
 * Builds an update for one organization data row from an OrganizationItem, matching the row by
 * _id. A dataId that does not parse as a Long logs a warning and returns null. Each field is
 * written trimmed, but only when OrganizationItem.hasValue accepts it. Unlike the other updates,
 * this one adds no type or label.
 */
package contacts.operations

import android.content.ContentProviderOperation
import android.provider.ContactsContract
import items.OrganizationItem
import logging.Logger

class UpdateOrganizationOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = UpdateOrganizationOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as OrganizationItem

        val officeLocation = item.officeLocation
        val phoneticName = item.phoneticName
        val symbol = item.symbol
        val jobDescription = item.jobDescription
        val department = item.department
        val title = item.title
        val company = item.company

        val dataId = item.dataId?.value?.toLongOrNull()?.toString()

        if (dataId == null) {
            Logger.warn("Cannot update organization without dataId in metadata")
            return null
        }

        val builder = ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
            .withSelection("_id = ?", arrayOf(dataId))

        // Rejected fields are left out, not cleared, so an item that has only a title changes
        // data4 alone.
        if (OrganizationItem.hasValue(company)) builder.withValue("data1", company?.trim())
        if (OrganizationItem.hasValue(title)) builder.withValue("data4", title?.trim())
        if (OrganizationItem.hasValue(department)) builder.withValue("data5", department?.trim())
        if (OrganizationItem.hasValue(jobDescription)) builder.withValue("data6", jobDescription?.trim())
        if (OrganizationItem.hasValue(symbol)) builder.withValue("data7", symbol?.trim())
        if (OrganizationItem.hasValue(phoneticName)) builder.withValue("data8", phoneticName?.trim())
        if (OrganizationItem.hasValue(officeLocation)) builder.withValue("data9", officeLocation?.trim())

        return builder.build()
    }
}

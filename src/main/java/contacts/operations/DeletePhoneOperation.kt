/*
 * Turns a ContactDataItem into a delete operation: requireDataId gets "phone" and the item's
 * dataId, and deleteBuild builds from its result.
 */
package contacts.operations

import core.deleteBuild
import core.requireDataId
import items.ContactDataItem

class DeletePhoneOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = DeletePhoneOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as ContactDataItem
        return deleteBuild(requireDataId("phone", item.dataId))
    }
}

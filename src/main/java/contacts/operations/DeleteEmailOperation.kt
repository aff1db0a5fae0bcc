/*
 * Turns a ContactLabelItem into a delete operation: requireDataId gets "email" and the item's
 * dataId, and deleteBuild builds from its result.
 */
package contacts.operations

import core.deleteBuild
import core.requireDataId
import items.ContactLabelItem

class DeleteEmailOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = DeleteEmailOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as ContactLabelItem
        return deleteBuild(requireDataId("email", item.dataId))
    }
}

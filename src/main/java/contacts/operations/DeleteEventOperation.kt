/*
 * Turns an EventItem into a delete operation: requireDataId gets "event" and the item's dataId,
 * and deleteBuild builds from its result.
 */
package contacts.operations

import core.deleteBuild
import core.requireDataId
import items.EventItem

class DeleteEventOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = DeleteEventOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as EventItem
        return deleteBuild(requireDataId("event", item.dataId))
    }
}

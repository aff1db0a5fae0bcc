/*
 * Turns a WebsiteItem into a delete operation: requireDataId gets "website" and the item's dataId,
 * and deleteBuild builds from its result.
 */
package contacts.operations

import core.deleteBuild
import core.requireDataId
import items.WebsiteItem

class DeleteWebsiteOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = DeleteWebsiteOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as WebsiteItem
        return deleteBuild(requireDataId("website", item.dataId))
    }
}

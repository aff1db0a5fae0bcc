/*
 * Turns a RelationItem into a delete operation: requireDataId gets "relation" and the item's
 * dataId, and deleteBuild builds from its result.
 */
package contacts.operations

import core.deleteBuild
import core.requireDataId
import items.RelationItem

class DeleteRelationOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = DeleteRelationOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as RelationItem
        return deleteBuild(requireDataId("relation", item.dataId))
    }
}

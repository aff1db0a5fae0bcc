/*
 * Turns an OrganizationItem into a delete operation: requireDataId gets "organization" and the
 * item's dataId, and deleteBuild builds from its result.
 */
package contacts.operations

import core.deleteBuild
import core.requireDataId
import items.OrganizationItem

class DeleteOrganizationOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = DeleteOrganizationOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as OrganizationItem
        return deleteBuild(requireDataId("organization", item.dataId))
    }
}

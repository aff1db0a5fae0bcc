/*
 * Turns an AddressItem into a delete operation: requireDataId gets "address" and the item's
 * dataId, and deleteBuild builds from its result.
 */
package contacts.operations

import core.deleteBuild
import core.requireDataId
import items.AddressItem

class DeleteAddressOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = DeleteAddressOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as AddressItem
        return deleteBuild(requireDataId("address", item.dataId))
    }
}

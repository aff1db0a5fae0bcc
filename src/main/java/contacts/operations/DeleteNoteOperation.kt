/*
 * Turns a NoteItem into a delete operation: requireDataId gets "note" and the item's dataId, and
 * deleteBuild builds from its result.
 */
package contacts.operations

import core.deleteBuild
import core.requireDataId
import items.NoteItem

class DeleteNoteOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = DeleteNoteOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as NoteItem
        return deleteBuild(requireDataId("note", item.dataId))
    }
}

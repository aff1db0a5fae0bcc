/*
 * Turns a SocialMediaItem into a delete operation: requireDataId gets "social media" and the
 * item's dataId, and deleteBuild builds from its result.
 */
package contacts.operations

import core.deleteBuild
import core.requireDataId
import items.SocialMediaItem

class DeleteSocialMediaOperation : (Any) -> Any? {

    companion object {
        @JvmField
        val instance = DeleteSocialMediaOperation()
    }

    override fun invoke(p1: Any): Any? {
        val item = p1 as SocialMediaItem
        return deleteBuild(requireDataId("social media", item.dataId))
    }
}

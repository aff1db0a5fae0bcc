/*
 * Pairs a stream id with its surface and request graph; toString renders the id through
 * StreamIdFormatter rather than printing the raw integer.
 */
package camera.pipeline

import app.dispatch3.SurfaceHandle
import app.graph.RequestGraph
import app.streams.StreamIdFormatter

data class ConfiguredOutput(
    val streamId: Int,
    val deferrableSurface: SurfaceHandle,
    val graph: RequestGraph
) {
    override fun toString(): String {
        return "ConfiguredOutput(streamId=" + StreamIdFormatter.format(streamId) +
            ", deferrableSurface=" + deferrableSurface + ", graph=" + graph + ")"
    }
}

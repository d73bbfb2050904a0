/*
 * Carries a placement payload in one of two shapes that share a session id, a token, an optional
 * page id and a placement context.
 */
package layout.model

import plugin.PluginModel
import com.raltetia.core.model.placement.Placement
import com.raltetia.core.model.placement.PlacementContext

internal sealed class BasePlacementModel(
    val sessionId: String,
    val token: String,
    val pageId: String?,
    val placementContext: PlacementContext
) {
    /**
     * This shape's content is a list of plugins.
     */
    internal class PluginPlacementModel(
        sessionId: String,
        token: String,
        pageId: String?,
        placementContext: PlacementContext,
        val plugins: List<PluginModel>
    ) : BasePlacementModel(sessionId, token, pageId, placementContext)

    /**
     * This shape's content is a list of placements, and it is the shape that
     * WrappedPlacementExperienceModel holds.
     */
    internal class PlacementListModel(
        sessionId: String,
        token: String,
        pageId: String?,
        placementContext: PlacementContext,
        val placements: List<Placement>,
    ) : BasePlacementModel(sessionId, token, pageId, placementContext)
}

/*
 * Pairs a placement list model with optional signal-load start and completion timestamps and
 * string-keyed typefaces held through weak references.
 */
package layout.model

import android.graphics.Typeface
import java.lang.ref.WeakReference

internal data class WrappedPlacementExperienceModel(
    val placementExperienceModel: BasePlacementModel.PlacementListModel,
    val signalLoadStartTimestamp: Long?,
    val signalLoadCompleteTimestamp: Long?,
    val fontTypefaces: Map<String, WeakReference<Typeface?>>?
)

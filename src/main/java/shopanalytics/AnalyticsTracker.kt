package shopanalytics

import com.braze.Braze
import navtraffic.CategoryAnalyticsModel
import navtraffic.NavTrafficAnalyticsModel

/** Shop analytics the bag records: a category opened from it. */
interface AnalyticsTracker {
    fun trackCategory(
        categoryModel: CategoryAnalyticsModel,
        searchTerm: String,
        categoryId: String,
        sourceApp: String,
        subCategoryModel: CategoryAnalyticsModel,
        navTrafficAnalyticsModel: NavTrafficAnalyticsModel,
        braze: Braze?,
        navType: String
    )
}

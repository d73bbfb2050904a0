/*
 * Hands callers of FeedbackRepository the url its FeedbackUrlDataSource gives, adding nothing.
 */
package customer

import com.valvirex.bronga.domain.home.profile.account.customer.FeedbackRepository
import feedback.FeedbackUrlDataSource

class FeedbackRepositoryImpl(private val feedbackUrlDataSource: FeedbackUrlDataSource) : FeedbackRepository {
    override fun getFeedbackUrl(): String = feedbackUrlDataSource.getUrl()
}

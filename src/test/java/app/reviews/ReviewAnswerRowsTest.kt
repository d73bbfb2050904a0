/*
 * Renders rows of ReviewDetailsAdapter and WriteReviewSuccessAdapter directly, without a
 * RecyclerView, for items whose answer lists are empty. Each test builds the rows, then checks
 * that the first row's label is the field's label followed by ": " and nothing else.
 */
package app.reviews

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.productoptions.ReviewDetailsAdapter
import app.review2.WriteReviewSuccessAdapter
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ReviewDetailProperty
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewField
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.WriteReviewValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Review rows whose answer list came back empty: a review's details and the sent review's summary. */
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ReviewAnswerRowsTest {
    /**
     * The parent is themed so that layouts using the app's theme attributes inflate.
     */
    private val parent = FrameLayout(ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme))

    /**
     * A fresh ListAdapter applies its first submitted list without diffing, so types and binding
     * can be read straight after submitList.
     */
    private fun <T> ListAdapter<T, RecyclerView.ViewHolder>.rows(items: List<T>): List<View> {
        submitList(items)
        // Each index gets its own view holder, created for that item's view type and then bound.
        return items.indices.map { i -> onCreateViewHolder(parent, getItemViewType(i)).also { onBindViewHolder(it, i) }.itemView }
    }

    /**
     * Every asserted row is expected to carry a textLabel view.
     */
    private fun View.label() = findViewById<TextView>(R.id.textLabel).text.toString()

    @Test
    fun `a review detail with no value shows its label alone`() {
        // The fit property, with its display values, is handed to the adapter. The empty-valued
        // copy then appears as the second row; only the first row is asserted.
        val fit = ReviewDetailProperty("fit", "Fit", "tag", "histogram", displayValues = listOf("small", "true to size", "large"))
        val rows = ReviewDetailsAdapter(listOf(fit)).rows(
            listOf(ReviewDetailProperty("pros", "Pros", "textbox", value = emptyList()), fit.copy(value = emptyList()))
        )
        // An empty textbox answer leaves just "Pros: ".
        assertEquals("Pros: ", rows[0].label())
    }

    @Test
    fun `a sent answer with no chosen value is listed by its label`() {
        // The linked Fit choices are only there to shape the second row; the assertion reads the
        // Size row.
        val choices = listOf(WriteReviewValue("s", "Small"), WriteReviewValue("m", "Medium"), WriteReviewValue("l", "Large"))
        val rows = WriteReviewSuccessAdapter().rows(
            listOf(
                WriteReviewField("size", "Size", "collection", "Dropdown", values = emptyList()),
                WriteReviewField("fit", "Fit", "collection", "RadioHorizontalLinked", choices = choices, values = emptyList()),
            )
        )
        assertEquals("Size: ", rows[0].label())
    }
}

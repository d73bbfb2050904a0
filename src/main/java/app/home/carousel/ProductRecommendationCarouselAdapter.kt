/*
 * Shows carousel entries of ProductRecommendationCarouselUiModel, each bound to a
 * ProductRecommendationCarouselViewHolder that gets the product and favorite callbacks. The
 * favorite callback may be null and is handed on as it is. Assigning a new list to items runs the
 * delegated property's afterChange. That passes the old and new lists to diffAndNotify from
 * DiffDelegate, so the adapter is notified of changes rather than rebuilt.
 */
package app.home.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.view.util.layoutInflater
import com.valvirex.bronga.databinding.ItemCarouselProductRecommendationBinding
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.presentation.home.shared.model.ProductRecommendationCarouselUiModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import brand.ProductBrand
import app.view.diff.DiffDelegate

class ProductRecommendationCarouselAdapter(
    private val onProductClick: (Item, ProductBrand, String?) -> Unit,
    private val onFavoriteClick: ((Item, String?) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DiffDelegate {

    /**
     * Starts empty, and each assignment runs a diff against the previous list. Changing the
     * contents of an already assigned list in place never reaches afterChange, so updates must
     * assign a new list.
     */
    var items: List<ProductRecommendationCarouselUiModel> by ItemsObservableProperty(listOf())

    override fun getItemCount(): Int = items.size

    /**
     * The cast assumes every holder came from onCreateViewHolder, which only ever builds
     * ProductRecommendationCarouselViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductRecommendationCarouselViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemCarouselProductRecommendationBinding.inflate(parent.layoutInflater, parent, false)
        return ProductRecommendationCarouselViewHolder(
            binding,
            onProductClick,
            onFavoriteClick
        )
    }

    /**
     * It is inner so that afterChange can pass the enclosing adapter to diffAndNotify as the
     * adapter to notify.
     */
    private inner class ItemsObservableProperty(initialValue: List<ProductRecommendationCarouselUiModel>) :
        ObservableProperty<List<ProductRecommendationCarouselUiModel>>(initialValue) {
        /**
         * ObservableProperty calls this after the backing value is replaced, so items already
         * returns newValue while the diff runs.
         */
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<ProductRecommendationCarouselUiModel>,
            newValue: List<ProductRecommendationCarouselUiModel>
        ) {
            // Items count as unchanged when their hash codes match
            diffAndNotify(
                this@ProductRecommendationCarouselAdapter,
                oldValue, newValue,
                { ov, nv -> ov.hashCode() == nv.hashCode() }
            )
        }
    }
}

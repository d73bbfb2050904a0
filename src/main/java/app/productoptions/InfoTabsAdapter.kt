/*
 * Binds product info tabs into a list, each row showing a tab title and a body built by joining
 * the tab's sections into one HTML string. The body is rendered with HtmlCompat and wired so that
 * tapped links reach onHyperLinkClick, and the tab titled Product Details also gets
 * hyperlinkContent appended. Rows are diffed by title.
 */
package app.productoptions

import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.ui.widget.AppConfig
import app.view.util.TextLinkUtils
import app.view.util.inflateLayout
import com.valvirex.bronga.R
import com.valvirex.bronga.framework.home.browse.shop.departments.pdp.model.InfoTabsModel

/**
 * Adapter that shows the info tabs on the product details screen
 */
class InfoTabsAdapter(
    private val hyperlinkContent: String,
    private val onHyperLinkClick: (String) -> Unit
) : ListAdapter<InfoTabsModel, InfoTabsAdapter.InfoTabsViewHolder>(InfoTabsDiffCallback()) {

    override fun onBindViewHolder(holder: InfoTabsViewHolder, position: Int) {
        holder.title.text = getItem(position).title

        // The Athleta text styles are applied only for that brand; other brands keep the layout's
        // own text appearance.
        if (AppConfig.BrandConfigCompanion.getInstance().brand == Brand.Athleta) {
            holder.title.setTextAppearance(R.style.AthletaSubhead)
            holder.body.setTextAppearance(R.style.AthletaBody)
        }

        // Example: a section named Care with description Wash cold and bullets A and B adds
        // Care<br>Wash cold<br><br>- A<br>- B<br>. A further <br> separates it from the next
        // section, but none follows the last one.
        val combinedContent = StringBuilder()
        val sections = getItem(position).sections
        val lastIndex = sections?.lastIndex

        sections?.forEachIndexed { index, section ->
            if (section.name.isNullOrBlank().not()) {
                combinedContent.append(section.name + "<br>")
            }
            if (section.description.isNullOrBlank().not()) {
                combinedContent.append(section.description + "<br><br>")
            }
            // A <br> always follows the bullets, even when the list is empty or null, so such a
            // section adds only that break.
            combinedContent.append(
                section.bullets.orEmpty().joinToString("<br>") {
                    "- $it"
                }
            ).append("<br>")
            if (lastIndex != index) {
                combinedContent.append("<br>")
            }
        }
        // Add hyperlink content if in the Product Details tab
        if (holder.title.text == "Product Details") {
            combinedContent.append(hyperlinkContent)
        }

        holder.body.text = HtmlCompat.fromHtml(combinedContent.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // LinkMovementMethod makes the link spans in the rendered text respond to taps, and the
        // listener passes each tapped link's href on to onHyperLinkClick.
        holder.body.movementMethod = LinkMovementMethod.getInstance()
        TextLinkUtils.setLinkClickListener(holder.body, holder.body.text) { hyperLinkHref ->
            onHyperLinkClick(hyperLinkHref)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InfoTabsViewHolder = InfoTabsViewHolder(parent.inflateLayout(R.layout.product_detail_info_tabs))

    private class InfoTabsDiffCallback : DiffUtil.ItemCallback<InfoTabsModel>() {
        override fun areItemsTheSame(
            oldItem: InfoTabsModel,
            newItem: InfoTabsModel
        ): Boolean = oldItem.title == newItem.title

        override fun areContentsTheSame(
            oldItem: InfoTabsModel,
            newItem: InfoTabsModel
        ): Boolean = oldItem == newItem
    }

    class InfoTabsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.info_tab_title)
        val body: TextView = view.findViewById(R.id.info_tab_content_textview)
    }
}

/*
 * Shows a capped row of color swatches and keeps at most one marked as selected. Each ColorModel
 * is bound to a ColorSwatchViewHolder that reports to the shared listener.
 */
package app.imagecarousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemColorSwatchBinding
import com.valvirex.bronga.domain.home.browse.search.model.ColorModel

class ColorSwatchAdapter(
    private val listener: ColorSwatchListener
) : RecyclerView.Adapter<ColorSwatchViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter. Selection state lives in the ColorModel
     * objects themselves, which selectColor changes in place.
     */
    var colors: List<ColorModel> = listOf()

    override fun onBindViewHolder(holder: ColorSwatchViewHolder, position: Int) {
        return holder.bind(colors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorSwatchViewHolder {
        val binding = ItemColorSwatchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorSwatchViewHolder(binding, listener)
    }

    /**
     * With more than six colors, only five rows show: 8 colors give 5, while exactly 6 give 6.
     */
    override fun getItemCount(): Int = if (colors.size > MAX_SWATCH_COUNT) MAX_SWATCH_COUNT - 1
    else colors.size

    /**
     * Matching uses equality. Only rows whose flag actually flips are redrawn, so selecting the
     * already selected color causes no refresh.
     */
    fun selectColor(colorModel: ColorModel) {
        val selectedColor = colors.find { it == colorModel }
        val unSelectedColors = colors.filter { it != colorModel }
        selectedColor?.run {
            if (!isSelected) {
                isSelected = true
                notifyItemChanged(colors.indexOf(this))
            }
        }
        unSelectedColors.forEach { color ->
            if (color.isSelected) {
                color.isSelected = false
                notifyItemChanged(colors.indexOf(color))
            }
        }
    }

    companion object {
        private const val MAX_SWATCH_COUNT = 6
    }
}

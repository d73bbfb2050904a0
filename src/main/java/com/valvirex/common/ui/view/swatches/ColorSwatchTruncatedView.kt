/*
 * Shows a short row of color swatch images, capped at the grid size and with no paging controls,
 * and reports taps on them by position. setColors and setSingleGridEnabled both reset a LiveData
 * state to Loaded. While the view is attached, an observer turns each state change into a full
 * rebuild of the carousel. The observer is removed on detach, so a state set while detached is
 * drawn only once the view is attached again and LiveData delivers its latest value.
 */
package com.valvirex.common.ui.view.swatches

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.valvirex.common.ui.databinding.ColorSwatchViewBinding
import extensions.default
import app.ui.setMarginsDp
import imaging.setImageUrl
import models.ColorSwatchModel
import models.GridSize

public class ColorSwatchTruncatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflated on first access and attached to this layout; the first access happens in the first
     * rebuild.
     */
    private val binding: ColorSwatchViewBinding by lazy {
        ColorSwatchViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val stateFlow = MutableLiveData<SwatchState>(SwatchState.Initial)
    private var onColorSelectedListener: ((position: Int) -> Unit)? = null
    private val stateListener = Observer<SwatchState> { onStateChanged(it) }
    private lateinit var colorSwatches: List<ColorSwatchModel>
    private var selectedPosition = 0
    /**
     * Offset added to a tapped swatch's index; it is only ever set to 0 here, so taps report the
     * index as drawn.
     */
    private var firstIndex = 0
    /**
     * Maximum number of swatches drawn: 3 for the double grid, 5 for the single grid; it also
     * picks the margin.
     */
    private var gridSize: Int = 3

    public fun setSingleGridEnabled(singleGrid: Boolean) {
        setGridSize(
            if (singleGrid) {
                GridSize.SINGLE_GRID
            } else {
                GridSize.DOUBLE_GRID
            }
        )
    }

    private fun setGridSize(size: GridSize) {
        gridSize = when (size) {
            GridSize.DOUBLE_GRID -> 3
            GridSize.SINGLE_GRID -> 5
        }
        // This may run before setColors; the rebuild then draws nothing because the Loaded branch
        // checks colorSwatches for initialization.
        resetState()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData delivers the current state to a newly added observer, so attaching triggers a
        // rebuild with whatever was set beforehand.
        stateFlow.observeForever(stateListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stateFlow.removeObserver(stateListener)
    }

    /**
     * Will set list of [ColorSwatchModel] for color swatches.
     * Calling this method will reset the state.
     *
     * @param colors color swatch data to show
     */
    public fun setColors(colors: List<ColorSwatchModel>) {
        this.colorSwatches = colors.toMutableList()
        resetState()
    }

    /**
     * Will set callback for when a color is selected.
     *
     * @param onSelection callback onSelection
     */
    public fun setOnColorSelectedListener(onSelection: (position: Int) -> Unit) {
        this.onColorSelectedListener = onSelection
    }

    /**
     * Clears and redraws the carousel. The selection is re-derived from the first model flagged
     * isSelected, with default(0) as the fallback when none is. Initial forces the selection to 0
     * and draws nothing, and so does a null or any other state.
     */
    private fun updateSwatches() {
        binding.colorsCarousel.removeAllViews()
        selectedPosition = if (::colorSwatches.isInitialized) {
            colorSwatches.indexOfFirst { it.isSelected }.takeIf { it >= 0 }.default(0)
        } else {
            0
        }
        when (stateFlow.value) {
            SwatchState.Initial -> {
                selectedPosition = 0
            }
            SwatchState.Loaded -> {
                if (::colorSwatches.isInitialized) {
                    addSwatchViews(colorSwatches)
                }
            }
            else -> {
                // do nothing
            }
        }
    }

    private fun addSwatchViews(swatches: List<ColorSwatchModel>) {
        swatches.forEachIndexed { index, swatch ->
            binding.colorsCarousel.addView(
                createSwatchView(swatch.imageUrl, index)
                    .apply {
                        contentDescription = swatch.contentDescription
                    },
            )

            // Non-local return out of addSwatchViews once index gridSize - 1 is added, so at most
            // gridSize views appear: with gridSize 3 and ten colors, only indices 0, 1 and 2 are
            // drawn.
            if (index >= gridSize - 1) {
                return
            }
        }
    }

    private fun resetState() {
        firstIndex = 0
        // setValue must run on the main thread and notifies an attached observer synchronously, so
        // firstIndex is reset first.
        stateFlow.value = SwatchState.Loaded
    }

    private fun onStateChanged(state: SwatchState) {
        updateSwatches()
    }

    private fun createSwatchView(url: String, swatchIndex: Int): AppCompatImageView {
        return AppCompatImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(16.dpToPx(), 16.dpToPx())
            setMarginsDp(end = margin)
            setImageUrl(url)
            setOnClickListener {
                onSwatchClicked(swatchIndex, it)
            }
        }
    }

    /**
     * End margin for each swatch: 16 when the single grid (5) is active, otherwise 12.
     */
    private val margin: Int
        get() {
            return when (gridSize) {
                5 -> {
                    16
                }
                else -> {
                    12
                }
            }
        }

    private fun onSwatchClicked(swatchIndex: Int, view: View) {
        // Every tap reports swatchIndex + firstIndex, even when that position was already
        // selected; nothing is redrawn.
        setSelectedPosition(view, swatchIndex + firstIndex)
        onColorSelectedListener?.invoke(selectedPosition)
    }

    private fun setSelectedPosition(view: View, selectedPosition: Int) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition
        }
    }

    /**
     * Scales by screen density and truncates: 16 at density 2.75 gives 44.
     */
    private fun Int.dpToPx(): Int {
        val metrics = resources.displayMetrics
        val density = metrics.density
        return (this * density).toInt()
    }
}

/*
 * Shows a row of color swatch images that pages with left and right arrow views when there are
 * more colors than the grid holds, and reports swatch taps by their position in the full list.
 * Every change goes through a LiveData of SwatchState. setColors and setSingleGridEnabled reset it
 * to Loaded or Paged, and the arrow handlers move firstIndex and post Scrolled, ScrolledToEnd or
 * Paged. While the view is attached, an observer rebuilds the whole carousel from the current
 * state and animates the swap with a Slide whose direction the last arrow set. firstIndex and
 * slide must be updated before each state is posted, because the rebuild reads them.
 */
package com.valvirex.common.ui.view.swatches

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.forEach
import androidx.core.view.setPadding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.valvirex.common.ui.databinding.ColorSwatchViewBinding
import extensions.default
import app.ui.setMarginsDp
import imaging.setImageUrl
import models.ColorSwatchModel
import models.ArrowSide
import models.GridSize
import resources.Drawables

public class ColorSwatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: ColorSwatchViewBinding by lazy {
        ColorSwatchViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private val stateFlow = MutableLiveData<SwatchState>(SwatchState.Initial)
    private var onLeftArrowClickListener: (() -> Unit)? = null
    private var onRightArrowClickListener: (() -> Unit)? = null
    private var onAnyArrowClickListener: (() -> Unit)? = null
    private var onColorSelectedListener: ((position: Int) -> Unit)? = null
    private val stateListener = Observer<SwatchState> { onStateChanged(it) }
    private lateinit var colorSwatches: List<ColorSwatchModel>
    private var selectedPosition = 0
    private var firstIndex = 0
    /**
     * Transition for the next rebuild. An arrow tap sets a Slide from the start or the end. A
     * reset sets null, which makes TransitionManager use its default transition.
     */
    private var slide: Slide? = null
    /**
     * Slots in the row, arrows included: 4 for the double grid, 9 for the single grid.
     */
    private var gridSize: Int = 4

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
            GridSize.DOUBLE_GRID -> 4
            GridSize.SINGLE_GRID -> 9
        }
        // resetState reads colorSwatches.size, so before setColors only the new size is stored,
        // and the first setColors applies it.
        if (::colorSwatches.isInitialized) {
            resetState()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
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
        colorSwatches = colors.toMutableList()
        resetState()
    }

    /**
     * Will set callback when any arrow is clicked.
     *
     * @param onAnyArrow callback onClick
     */
    public fun setOnAnyArrowClickListener(onAnyArrow: () -> Unit) {
        onAnyArrowClickListener = onAnyArrow
    }

    /**
     * Will set callback when left arrow is clicked.
     *
     * @param onLeftArrow callback onClick
     */
    public fun setOnLeftArrowClickListener(onLeftArrow: () -> Unit) {
        onLeftArrowClickListener = onLeftArrow
    }

    /**
     * Will set callback when right arrow is clicked.
     *
     * @param onRightArrow callback onClick
     */
    public fun setOnRightArrowClickListener(onRightArrow: () -> Unit) {
        onRightArrowClickListener = onRightArrow
    }

    /**
     * Will set callback for when a color is selected.
     *
     * @param onSelection callback onSelection
     */
    public fun setOnColorSelectedListener(onSelection: (position: Int) -> Unit) {
        onColorSelectedListener = onSelection
    }

    private fun updateSwatches() {
        binding.colorsCarousel.removeAllViews()
        // Re-derived on each rebuild from the first model flagged isSelected, with default(0) as
        // the fallback. A tapped selection therefore survives paging only if those flags reflect
        // it.
        selectedPosition = if (::colorSwatches.isInitialized) {
            colorSwatches.indexOfFirst { it.isSelected }.takeIf { it >= 0 }.default(0)
        } else {
            0
        }
        // A null value is treated as Initial, which draws nothing and resets the selection to 0.
        when (val state = stateFlow.value ?: SwatchState.Initial) {
            SwatchState.Initial -> {
                selectedPosition = 0
            }
            SwatchState.Loaded -> {
                addSwatchViews(colorSwatches)
            }
            // First page: gridSize - 1 swatches from index 0, with a right arrow filling the last
            // slot.
            SwatchState.Paged -> {
                firstIndex = 0
                addSwatchViews(colorSwatches.take(gridSize - 1))
                binding.colorsCarousel.addView(createArrowView(ArrowSide.ARROW_RIGHT))
            }
            is SwatchState.Scrolled -> {
                // Middle page: two slots go to arrows, so gridSize - 2 swatches start at
                // startIndex. The left arrow is inserted at position 0 and the right arrow is
                // appended.
                addSwatchViews(colorSwatches.subList(state.startIndex, state.startIndex + gridSize - 2))
                binding.colorsCarousel.addView(createArrowView(ArrowSide.ARROW_LEFT), 0)
                binding.colorsCarousel.addView(createArrowView(ArrowSide.ARROW_RIGHT))
            }
            is SwatchState.ScrolledToEnd -> {
                // Last page: the final count swatches behind a left arrow. firstIndex is set so
                // that tapped indices map back into the full list.
                firstIndex = colorSwatches.size - state.count
                addSwatchViews(colorSwatches.takeLast(state.count))
                binding.colorsCarousel.addView(createArrowView(ArrowSide.ARROW_LEFT), 0)
            }
        }
    }

    private fun addSwatchViews(swatches: List<ColorSwatchModel>) {
        // Called before the views are added so the transition captures the change. The Slide
        // direction comes from the last arrow tap.
        TransitionManager.beginDelayedTransition(binding.colorsCarousel, slide)
        swatches.forEachIndexed { index, swatch ->
            binding.colorsCarousel.addView(
                createSwatchView(swatch.imageUrl, index)
                    .apply {
                        contentDescription = swatch.contentDescription
                    }
            )
        }
    }

    private fun resetState() {
        firstIndex = 0
        slide = null
        stateFlow.setValue(
            if (colorSwatches.size in 0..gridSize) {
                SwatchState.Loaded
            } else {
                SwatchState.Paged
            }
        )
    }

    private fun onStateChanged(state: SwatchState) {
        updateSwatches()
    }

    /**
     * Arrows are 16 dp squares with 5 dp padding. The left arrow sits first, so it gets only an
     * end margin; the right arrow gets both margins.
     */
    private fun createArrowView(orientation: ArrowSide, marginHorizontal: Int = 12): AppCompatImageView {
        return AppCompatImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(16.dpToPx(), 16.dpToPx())
            setPadding(5.dpToPx())
            when (orientation) {
                ArrowSide.ARROW_LEFT -> {
                    setMarginsDp(end = marginHorizontal)
                    setImageResource(Drawables.arrowLeft)
                    setOnClickListener { onLeftArrowClicked(it) }
                }
                ArrowSide.ARROW_RIGHT -> {
                    setMarginsDp(start = marginHorizontal, end = marginHorizontal)
                    setImageResource(Drawables.arrowRight)
                    setOnClickListener { onRightArrowClicked(it) }
                }
            }
        }
    }

    private fun onLeftArrowClicked(view: View) {
        scrollLeft()
    }

    private fun onRightArrowClicked(view: View) {
        scrollRight()
    }

    private fun createSwatchView(url: String, swatchIndex: Int, marginHorizontal: Int = 12): AppCompatImageView {
        return AppCompatImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(20.dpToPx(), 20.dpToPx())
            setPadding(2.dpToPx())
            when  {
                // Loaded and Paged have no left arrow, so the first swatch gets no start margin.
                // After scrolling, a left arrow comes before it, so every swatch gets both
                // margins. The state read here is already the new one, because rebuilds run after
                // setValue.
                stateFlow.value is SwatchState.Loaded || stateFlow.value is SwatchState.Paged -> {
                    when (swatchIndex) {
                        0 -> setMarginsDp(end = marginHorizontal)
                        else -> setMarginsDp(start = marginHorizontal, end = marginHorizontal)
                    }
                }
                else -> setMarginsDp(start = marginHorizontal, end = marginHorizontal)
            }
            setImageUrl(url)
            // Highlights the swatch whose list position, firstIndex plus its index on the page,
            // equals the selection.
            if (firstIndex + swatchIndex == selectedPosition) {
                setBackgroundResource(Drawables.swatchSelectedBackground)
            }
            setOnClickListener {
                onSwatchClicked(swatchIndex, it)
            }
        }
    }

    /**
     * Converts a page index to a list position: the second swatch on Scrolled(5) reports 6. The
     * listener fires even if that position was already selected.
     */
    private fun onSwatchClicked(swatchIndex: Int, view: View) {
        setSelectedPosition(view, swatchIndex + firstIndex)
        onColorSelectedListener?.invoke(selectedPosition)
    }

    /**
     * The any-arrow callback runs before the side-specific one. Both run after the new state has
     * been posted.
     */
    private fun invokeArrowCallbacks(side: ArrowSide) {
        onAnyArrowClickListener?.invoke()
        when (side) {
            ArrowSide.ARROW_LEFT -> onLeftArrowClickListener?.invoke()
            ArrowSide.ARROW_RIGHT -> onRightArrowClickListener?.invoke()
        }
    }

    /**
     * From Scrolled or ScrolledToEnd, steps back one middle page of gridSize - 2. Any start at or
     * below 1 returns to the first page, which restarts at 0. For example, with gridSize 4 and ten
     * colors, pressing left from ScrolledToEnd at 7 gives Scrolled(5), then Scrolled(3), and then
     * 1 becomes Paged.
     */
    private fun scrollLeft() {
        slide = Slide(Gravity.START)
        var shiftBy = if (stateFlow.value is SwatchState.Scrolled || stateFlow.value is SwatchState.ScrolledToEnd) {
            gridSize - 2 // -2 because of the arrow views
        } else {
            0
        }
        firstIndex -= shiftBy
        stateFlow.setValue(
            if (firstIndex <= 1) {
                SwatchState.Paged
            } else {
                SwatchState.Scrolled(firstIndex)
            }
        )
        invokeArrowCallbacks(ArrowSide.ARROW_LEFT)
    }

    /**
     * Advances past the swatches just shown: gridSize - 1 from the first page, gridSize - 2 from a
     * middle page. It posts ScrolledToEnd once a full middle page would not fit. For example, with
     * gridSize 4 and ten colors, Paged goes to Scrolled(3) and then Scrolled(5). Next, firstIndex
     * 7 gives 7 + 3 > 9, so ScrolledToEnd(3) shows colors 7 to 9.
     */
    private fun scrollRight() {
        slide = Slide(Gravity.END)
        when (stateFlow.value) {
            is SwatchState.Scrolled -> {
                firstIndex += (gridSize - 2) // -2 because of the arrow views
            }
            SwatchState.Paged -> {
                firstIndex += (gridSize - 1) // -1 because of the arrow view
            }
            else -> {}
        }
        if (firstIndex + gridSize - 1 > colorSwatches.size - 1) {
            stateFlow.value = SwatchState.ScrolledToEnd(colorSwatches.size - firstIndex)
        } else {
            stateFlow.value = SwatchState.Scrolled(firstIndex)
        }
        invokeArrowCallbacks(ArrowSide.ARROW_RIGHT)
    }

    /**
     * Clears the background of every carousel child, arrows included, and then marks the tapped
     * view. This lasts only until the next rebuild, which re-derives the selection from the
     * models.
     */
    private fun setSelectedPosition(view: View, selectedPosition: Int) {
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition
            binding.colorsCarousel.forEach { it.setBackgroundResource(0) }
            view.setBackgroundResource(Drawables.swatchSelectedBackground)
        }
    }

    /**
     * Scales by screen density and truncates: 20 at density 2.75 gives 55.
     */
    private fun Int.dpToPx(): Int {
        val metrics = resources.displayMetrics
        val density = metrics.density
        return (this * density).toInt()
    }
}

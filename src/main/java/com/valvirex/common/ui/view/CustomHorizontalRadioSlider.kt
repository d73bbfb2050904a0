/*
 * Builds a titled horizontal row of three radio buttons in code and maps each button, by index, to
 * a title and an id. A checked change is turned back into an index through the buttons' generated
 * ids and, unless the change came from code, reported with that index's title and id. The select
 * calls and setSliderPosition both go through check, which raises settingByCode around the group's
 * check so the listener stays silent; setSliderPosition then disables every button.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

/**
 * A titled row of three choices (left, center, right). Each choice carries a shown title and an
 * id; picking one reports both to the [OnRadioSelectedListener]. A disabled slider only shows the
 * position set with [setSliderPosition].
 */
class CustomHorizontalRadioSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class SliderPosition { LEFT, CENTER, RIGHT }

    interface OnRadioSelectedListener {
        fun onRadioSelected(title: String, id: String)
    }

    private val titleView = TextView(context)
    private val group = RadioGroup(context).apply { orientation = HORIZONTAL }
    /**
     * Each button gets a generated id because the group reports a check by view id, and the
     * checked-change listener maps that id back to the button's index.
     */
    private val buttons = List(3) { RadioButton(context).apply { id = View.generateViewId() } }
    /**
     * Parallel to buttons by index: 0 is left, 1 center, 2 right; a choice never given data
     * reports an empty id.
     */
    private val itemIds = arrayOf("", "", "")
    private var listener: OnRadioSelectedListener? = null
    // Set while the slider is moved by code, so no pick is reported for it.
    private var settingByCode = false

    init {
        orientation = VERTICAL
        addView(titleView)
        // Width 0 with weight 1 gives each of the three buttons an equal third of the row.
        buttons.forEach { group.addView(it, RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        addView(group, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        group.setOnCheckedChangeListener { _, checkedId ->
            val index = buttons.indexOfFirst { it.id == checkedId }
            if (index >= 0 && !settingByCode) listener?.onRadioSelected(buttons[index].text.toString(), itemIds[index])
        }
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleLabelTextAppearance(styleRes: Int) {
        titleView.setTextAppearance(styleRes)
    }

    fun enableMediumWeightRadioTextStyle() {
        buttons.forEach { it.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD) }
    }

    /**
     * The first, center and third setters and the left, center and right option setters below all
     * write the same index 0, 1 or 2.
     */
    fun setFirstItemData(title: String, id: String) = setItem(0, title, id)

    fun setCenterItemData(title: String, id: String) = setItem(1, title, id)

    fun setThirdItemData(title: String, id: String) = setItem(2, title, id)

    private fun setItem(index: Int, title: String, id: String) {
        buttons[index].text = title
        itemIds[index] = id
    }

    fun setLeftOption(title: String, id: String) = setFirstItemData(title, id)

    fun setCenterOption(title: String, id: String) = setCenterItemData(title, id)

    fun setRightOption(title: String, id: String) = setThirdItemData(title, id)

    fun setOnItemlistener(listener: OnRadioSelectedListener) {
        this.listener = listener
    }

    fun selectLeft() = check(0)

    fun selectCenter() = check(1)

    fun selectRight() = check(2)

    /**
     * The group fires its checked-change listener during check, so the flag must be raised before
     * and lowered after the call for the code-made selection to go unreported.
     */
    private fun check(index: Int) {
        settingByCode = true
        group.check(buttons[index].id)
        settingByCode = false
    }

    /** Shows the given position on a read-only slider: its choices can't be changed. */
    fun setSliderPosition(position: SliderPosition) {
        // The enum order gives the index: LEFT is 0, CENTER 1, RIGHT 2.
        check(position.ordinal)
        // The buttons stay disabled after this; no method of this class enables them again.
        buttons.forEach { it.isEnabled = false }
    }

    fun setSelectedPosition(position: SliderPosition) = setSliderPosition(position)

    /**
     * The group is read as one element with the given description while its buttons are hidden
     * from accessibility services, so a screen reader announces the description rather than each
     * choice.
     */
    fun setDisabledRadioSliderGroupAccessibility(description: String) {
        group.contentDescription = description
        group.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        buttons.forEach { it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO }
    }
}

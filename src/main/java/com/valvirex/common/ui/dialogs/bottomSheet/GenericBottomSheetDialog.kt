/*
 * Shows a bottom sheet that places a caller's view binding under an optional title, above an
 * optional single- or multi-choice list. Builder collects the settings, and build hands them to
 * the private constructor. onCreateView inflates the outer layout. Each onStart then sets up the
 * list if it has no adapter yet, applies BottomSheetConfig and expands the sheet, moves the
 * caller's view into the content container, and sets the title. The class implements
 * DialogInterface so that it can be passed as the dialog argument to the click listeners.
 */
package com.valvirex.common.ui.dialogs.bottomSheet

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import app.ui.autoCleared
import app.ui.hide
import com.valvirex.common.ui.databinding.GenericBottomSheetLayoutBinding
import com.valvirex.common.ui.dialogs.bottomSheet.model.BottomSheetConfig
import com.valvirex.common.ui.dialogs.bottomSheet.model.GenericBottomSheetType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import resources.BottomSheetIds
import resources.BottomSheetDefaults

/**
 * Created through Builder, which holds the settings until build. The fragment manager restores it
 * through the no-argument constructor, without those settings, so a restored sheet closes.
 */
class GenericBottomSheetDialog<T : ViewBinding> private constructor(
    private val title: CharSequence?,
    val binding: T?,
    private var theme: Int,
    private var bottomSheetConfig: BottomSheetConfig?,
    private var type: GenericBottomSheetType,
    private var items: List<CharSequence>?,
    private var adapter: ListAdapter?,
    private var checkedItems: List<Int>?,
    private var onClickListener: DialogInterface.OnClickListener?,
    private var onMultiChoiceClickListener: DialogInterface.OnMultiChoiceClickListener?,
) : BottomSheetDialogFragment(), DialogInterface {

    /**
     * With these defaults there is no title or binding, and the list is hidden.
     */
    constructor() : this(null, null, BottomSheetDefaults.DEFAULT_THEME, null, GenericBottomSheetType.NORMAL, null, null, null, null, null)

    private var rootBinding by autoCleared<GenericBottomSheetLayoutBinding>()

    // True once the list has been scrolled away from its top, so it keeps the touch events
    private fun isAtScrollEdge(view: AbsListView?): Boolean = view?.takeIf { it.childCount > 0 }?.let {
        val firstItemVisible =
            it.firstVisiblePosition == 0 && it.getChildAt(0).top == 0
        val lastItemVisible =
            !firstItemVisible && it.lastVisiblePosition == it.childCount
        // lastItemVisible can only be true when firstItemVisible is false, so the result equals
        // !firstItemVisible. For example, position 0 with a top of -12 gives true. A null or empty
        // list gives false.
        !firstItemVisible || lastItemVisible
    } ?: false

    override fun getTheme(): Int {
        return theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        rootBinding = GenericBottomSheetLayoutBinding.inflate(inflater, container, false)
        return rootBinding.root
    }

    private fun applyBehaviorConfig() {
        // If the dialog is not a BottomSheetDialog, no setting is applied and the sheet is not
        // forced to expand.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.behavior?.let { behavior ->
            bottomSheetConfig?.apply {
                // Each setting is applied only when it is non-null, so a null value leaves the
                // behavior's own default.
                peekHeight?.let { behavior.setPeekHeight(it.toInt()) }
                hideable?.let { behavior.setHideable(it) }
                skipCollapsed?.let { behavior.setSkipCollapsed(it) }
                fitToContents?.let { behavior.setFitToContents(it) }
                draggable?.let { behavior.setDraggable(it) }
                halfExpandedRatio?.let { behavior.setHalfExpandedRatio(it.toFloat()) }
                expandedOffset?.let { behavior.setExpandedOffset(it.toInt()) }
                // Only a fullHeight of true applies full height.
                if (fullHeight == true) applyFullHeight()
            }
            // This runs on every onStart, even with no config, so the sheet expands again each
            // time it restarts.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun addBindingRootToContent() {
        binding?.root?.apply {
            // The guard stops a second add when onStart repeats. The view is first removed from
            // any other parent, because Android refuses to add a view that already has a parent.
            // With no binding, the content container is hidden.
            if (parent != rootBinding.content) {
                (parent as? ViewGroup)?.removeView(this)
                rootBinding.content.addView(this)
            }
        } ?: rootBinding.content.hide()
    }

    private fun applyFullHeight() {
        val params = rootBinding.root.layoutParams
        val cs = androidx.constraintlayout.widget.ConstraintSet()
        params.height = getScreenHeight()
        rootBinding.root.layoutParams = params
        cs.clone(rootBinding.root)
        // A height of 0 means match constraints, so the content area stretches to fill the
        // screen-high root around the title and list.
        cs.constrainHeight(BottomSheetIds.contentId, 0)
        cs.applyTo(rootBinding.root)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupListView() {
        rootBinding.listView.setOnTouchListener { view, e ->
            if (isAtScrollEdge(rootBinding.listView)) {
                // While the list is scrolled, the parent is asked not to intercept, so the gesture
                // scrolls the list instead of dragging the sheet. The list's own onTouchEvent
                // result is returned.
                view.parent.requestDisallowInterceptTouchEvent(true)
            }
            view.onTouchEvent(e)

        }
        when (type) {
            GenericBottomSheetType.SINGLE_CHOICE -> {
                rootBinding.listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
                // A supplied adapter takes precedence. Otherwise items must be non-null, or the !!
                // throws.
                rootBinding.listView.adapter = adapter
                    ?: ArrayAdapter(requireContext(),
                        android.R.layout.simple_list_item_single_choice,
                        items!!)
                checkedItems?.forEach { position ->
                    rootBinding.listView.setItemChecked(position, true)
                    // Each pre-checked position is also reported to the listener at once, as if it
                    // had been clicked.
                    onClickListener?.onClick(this, position)
                }
                rootBinding.listView.setOnItemClickListener { _, _, position, _ ->
                    onClickListener?.onClick(this, position)
                }
            }

            GenericBottomSheetType.MULTI_CHOICE -> {
                rootBinding.listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE
                rootBinding.listView.adapter = adapter
                    ?: ArrayAdapter(requireContext(),
                        android.R.layout.simple_list_item_multiple_choice,
                        items!!)
                checkedItems?.forEach { position ->
                    rootBinding.listView.setItemChecked(position, true)
                    // The state is read back after setItemChecked, so each pre-checked position
                    // reports true.
                    onMultiChoiceClickListener?.onClick(
                        this, position, rootBinding.listView.isItemChecked(position)
                    )
                }
                // In multiple-choice mode the list toggles the item's checked state before calling
                // this listener, so isItemChecked returns the new state.
                rootBinding.listView.setOnItemClickListener { _, _, position, _ ->
                    onMultiChoiceClickListener?.onClick(this,
                        position,
                        rootBinding.listView.isItemChecked(position))
                }
            }

            // The adapter stays null in this case, so setupListView runs again on each onStart and
            // hides the list again.
            GenericBottomSheetType.NORMAL -> rootBinding.listView.hide()
        }
    }

    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    private fun setupTitle() {
        // A null title hides the title view.
        title?.let {
            rootBinding.textBottomSheetTitle.text = it
        } ?: rootBinding.textBottomSheetTitle.hide()
    }

    override fun onStart() {
        super.onStart()
        // For choice types the adapter check keeps a restart from setting up the list twice and
        // replaying the pre-checked clicks.
        if (rootBinding.listView.adapter == null) setupListView()
        applyBehaviorConfig()
        addBindingRootToContent()
        setupTitle()
    }

    /**
     * Listeners that call cancel() on the DialogInterface argument close the sheet this way.
     */
    override fun cancel() {
        dismiss()
    }

    data class Builder<T : ViewBinding>(
        private val context: Context,
        private var binding: T? = null,
        private var theme: Int = BottomSheetDefaults.DEFAULT_THEME,
        private var bottomSheetConfig: BottomSheetConfig? = null,
        private var title: CharSequence? = null,
        private var type: GenericBottomSheetType = GenericBottomSheetType.NORMAL,
        private var items: List<CharSequence>? = null,
        private var adapter: ListAdapter? = null,
        private var checkedItems: List<Int>? = null,
        private var onClickListener: DialogInterface.OnClickListener? = null,
        private var onMultiChoiceClickListener: DialogInterface.OnMultiChoiceClickListener? = null,
    ) {
        fun setBottomSheetConfig(bottomSheetConfig: BottomSheetConfig) = apply {
            this@Builder.bottomSheetConfig = bottomSheetConfig
        }

        /**
         * Returns the binding, not the Builder, so it cannot be chained. It throws when no binding
         * was given.
         */
        fun applyBinding(block: T.() -> Unit) = binding!!.apply { block(this) }

        /**
         * The string resource is resolved at once with the builder's context.
         */
        fun setTitle(title: Int) = apply { this.title = context.getString(title) }
        fun setSingleChoice(
            adapter: ListAdapter,
            checkedItem: Int? = null,
            listener: DialogInterface.OnClickListener? = null,
        ) = apply {
            this.adapter = adapter
            // A null checkedItem leaves any earlier checkedItems in place.
            checkedItem?.let { this.checkedItems = listOf(it) }
            this.onClickListener = listener
            this.type = GenericBottomSheetType.SINGLE_CHOICE
        }

        /**
         * The arguments are positional, so their order must match the private constructor.
         */
        fun build() = GenericBottomSheetDialog(title,
            binding,
            theme,
            bottomSheetConfig,
            type,
            items,
            adapter,
            checkedItems,
            onClickListener,
            onMultiChoiceClickListener)
    }

    companion object
}

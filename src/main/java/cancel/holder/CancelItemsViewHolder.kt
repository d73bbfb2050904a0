/*
 * Shows one cancellable product row with a checkbox and lets the user pick a cancellation reason
 * for it from a bottom sheet. Ticking the checkbox does not check it directly. The click is undone
 * and the reason sheet opens, and only saving a reason checks the box, shows the reason and
 * reports the row as selected through onItemSelected. Unticking hides the reason views and reports
 * the row as deselected. Reason texts come from one ArrayAdapter built at construction and shared
 * by every sheet this holder opens.
 */
package cancel.holder

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CheckBox
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import brand.BrandResolver
import app.image.loadOriginalSize
import app.ui.getFragmentActivity
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.show
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.BottomSheetReasonForCancellationBinding
import com.valvirex.bronga.databinding.ItemCancelItemsBinding
import com.valvirex.bronga.presentation.home.profile.account.myorders.cancel.model.CancelItemsItem
import com.valvirex.common.ui.dialogs.bottomSheet.GenericBottomSheetDialog

class CancelItemsViewHolder(
    private val binding: ItemCancelItemsBinding,
    private var onItemSelected: (position: Int, isItemSelected: Boolean, reason: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built once from the reasons_for_cancellation string array. The sheet reports a chosen index,
     * and getItem on this adapter turns that index back into the reason text.
     */
    private var reasonAdapter: ArrayAdapter<String>

    init {
        with(binding.checkboxCancelItem) {
            reasonAdapter = ArrayAdapter<String>(
                context,
                R.layout.popup_menu_item,
                resources.getStringArray(R.array.reasons_for_cancellation)
            )
            // A CheckBox toggles itself before its click listener runs, so isChecked inside the
            // handler is already the state the user asked for.
            setOnClickListener { onCheckboxClicked(this, this@CancelItemsViewHolder, it) }

            binding.buttonChangeReason.onDebouncedClick {
                onChangeReasonClicked(this@CancelItemsViewHolder, binding.buttonChangeReason)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onReasonChosen(di: DialogInterface, holder: CancelItemsViewHolder, context: Context, position: Int) {
        di.dismiss()
        holder.binding.tvReasonForCancelation.show()
        holder.binding.buttonChangeReason.show()
        holder.binding.tvReasonForCancelation.text =
            context.getString(R.string.reason_cancellation_holder, holder.reasonAdapter.getItem(position))
        holder.binding.checkboxCancelItem.isChecked = true
        holder.onItemSelected.invoke(
            holder.absoluteAdapterPosition,
            true, holder.reasonAdapter.getItem(position).toString()
        )
    }

    private fun onCheckboxClicked(
        checkBox: CheckBox,
        holder: CancelItemsViewHolder,
        view: View
    ) {
        // The box was just ticked, so it is cleared again until a reason is saved. Closing the
        // sheet without saving leaves the row unselected and sends no callback.
        if (checkBox.isChecked) {
            checkBox.isChecked = false
            val context = checkBox.context
            holder.showReasonSheet(context)
        } else {
            holder.binding.tvReasonForCancelation.hide()
            holder.binding.buttonChangeReason.hide()
            // Deselection carries no reason, so an empty string is sent.
            holder.onItemSelected.invoke(
                holder.absoluteAdapterPosition, false, ""
            )
        }
    }

    /**
     * Reopens the reason sheet for a row that is already selected. A reason saved there goes
     * through onReasonChosen again and replaces the one shown.
     */
    private fun onChangeReasonClicked(
        holder: CancelItemsViewHolder,
        view: View
    ) {
        val context = view.context
        holder.showReasonSheet(context)
    }


    private fun showReasonSheet(context: Context) {
        // No sheet opens when the context does not resolve to a fragment activity.
        context.getFragmentActivity()?.let { activity ->
            GenericBottomSheetDialog.Builder(activity, BottomSheetReasonForCancellationBinding.inflate(activity.layoutInflater)).apply {
                setTitle(R.string.cancel_item_reason_sheet_title)
                // Picking a reason enables Save and ties its click to that pick's index.
                setSingleChoice(reasonAdapter) { di, which ->
                    applyBinding {
                        buttonSave.isEnabled = true
                        buttonSave.text = activity.getString(R.string.db_save)
                        buttonSave.onDebouncedClick { onReasonChosen(di, this@CancelItemsViewHolder, context, which) }
                    }
                }
            }.build().show(activity.supportFragmentManager, "ModalBottomSheet")
        }
    }


    @SuppressLint("SetTextI18n")
    fun bind(cancelItemsItem: CancelItemsItem, isTimeoutExpired: Boolean) {
        if (isTimeoutExpired) {
            binding.checkboxCancelItem.hide()
        }
        binding.checkboxCancelItem.isChecked = cancelItemsItem.isSelected
        if (cancelItemsItem.isSelected) {
            binding.tvReasonForCancelation.show()
            binding.buttonChangeReason.show()
            binding.tvReasonForCancelation.text =
                binding.root.context.getString(
                    R.string.reason_cancellation_holder, cancelItemsItem.reasonForCancellation
                )
        } else {
            binding.tvReasonForCancelation.hide()
            binding.buttonChangeReason.hide()
        }
        with(binding.productItem) {
            brandLogo.setImageResource(BrandResolver.logo(cancelItemsItem.brand))
            myBagItemPicture.loadOriginalSize(
                cancelItemsItem.productImage.orEmpty(),
                placeHolder = R.drawable.placeholder_product_detail_corner_radius
            )
            productName.text = cancelItemsItem.productName
            productId.text = cancelItemsItem.productId
            productColor.text = root.context.getString(R.string.color_item_holder, cancelItemsItem.productColor)
            // Older orders carry no colour: their row names none.
            productColor.isVisible = !cancelItemsItem.productColor.isNullOrBlank()
            productSize.text = root.context.getString(R.string.size_item_holder, cancelItemsItem.productSize)
            productQuantity.text = root.context.getString(R.string.quantity_item_holder, cancelItemsItem.productQuantity)
            productTotalPrice.text = cancelItemsItem.productTotalPrice
            myBagDiscountedPriceText.text = cancelItemsItem.discountedPriceFormatted
            myBagDiscountedPriceText.isVisible = cancelItemsItem.isDiscountedPriceVisible
            cancelItemsItem.normalTextColor?.let { productTotalPrice.setTextColor(it) }

            // Strike through the full price while a discounted price is shown
            val originalPriceAttributes = if (cancelItemsItem.isDiscountedPriceVisible) {
                productTotalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                productTotalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
            // Using or, and and with inv, changes only the strike-through bit and leaves other
            // paint flags as they are. Clearing the bit matters because a recycled row may still
            // carry the strike from an earlier discounted item.
            productTotalPrice.paintFlags = originalPriceAttributes
        }
    }
}

package app.myorders.common

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.databinding.ItemMyOrdersFooterBinding

/** The contact footer of an order's details; its phone and email parts are links. */
class MyOrderDetailsFooterViewHolder(private val binding: ItemMyOrdersFooterBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindFooter(spannable: SpannableString) {
        binding.textFooter.text = spannable
        binding.textFooter.movementMethod = LinkMovementMethod.getInstance()
    }
}

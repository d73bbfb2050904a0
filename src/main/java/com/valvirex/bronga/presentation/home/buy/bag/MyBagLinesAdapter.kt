package com.valvirex.bronga.presentation.home.buy.bag

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.formatPrice
import com.valvirex.bronga.domain.home.buy.cart.model.CartItem

/**
 * The bag's lines: name, size and price, the quantity with buttons to lower and raise it (each
 * disabled at its bound), and a button that takes the line out.
 */
class MyBagLinesAdapter(
    private val onDecrease: (CartItem) -> Unit,
    private val onIncrease: (CartItem) -> Unit,
    private val onRemove: (CartItem) -> Unit,
) : ListAdapter<CartItem, MyBagLinesAdapter.LineViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineViewHolder =
        LineViewHolder(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: LineViewHolder, position: Int) = holder.bind(getItem(position))

    inner class LineViewHolder(private val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        private val name = TextView(root.context)
        private val details = TextView(root.context)
        private val price = TextView(root.context)
        private val quantity = TextView(root.context)
        private val decrease = Button(root.context).apply { text = "-"; contentDescription = "Decrease quantity" }
        private val increase = Button(root.context).apply { text = "+"; contentDescription = "Increase quantity" }
        private val remove = Button(root.context).apply { text = "Remove"; contentDescription = "Remove item" }

        init {
            root.addView(name)
            root.addView(details)
            root.addView(price)
            root.addView(LinearLayout(root.context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(decrease)
                addView(quantity)
                addView(increase)
                addView(remove)
            })
        }

        fun bind(item: CartItem) {
            name.text = item.product.name
            details.text = listOfNotNull(item.product.brandName, item.sku.size?.let { "Size $it" }).joinToString(" · ")
            price.text = if (item.product.isOnSale) {
                "${item.totalPrice.formatPrice()} (was ${(item.product.listPrice * item.quantity).formatPrice()})"
            } else {
                item.totalPrice.formatPrice()
            }
            quantity.text = item.quantity.toString()
            decrease.isEnabled = item.canDecrease
            increase.isEnabled = item.canIncrease
            decrease.setOnClickListener { onDecrease(item) }
            increase.setOnClickListener { onIncrease(item) }
            remove.setOnClickListener { onRemove(item) }
            root.tag = item.product.id
            root.visibility = View.VISIBLE
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CartItem>() {
            override fun areItemsTheSame(oldItem: CartItem, newItem: CartItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CartItem, newItem: CartItem) = oldItem == newItem
        }
    }
}

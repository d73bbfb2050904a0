package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder of a list whose rows show items of type T. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

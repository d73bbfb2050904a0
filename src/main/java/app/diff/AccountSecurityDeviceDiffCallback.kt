package app.diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import kotlin.reflect.KClass

/** Compares rows of [type] by equality: a device row has no id of its own, so equal rows are the same row. */
class AccountSecurityDeviceDiffCallback<T : Any>(private val type: KClass<T>) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = type.isInstance(newItem) && oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}

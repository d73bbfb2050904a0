package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Gets the [LayoutInflater] for the [ViewGroup]
 */
val ViewGroup.inflater: LayoutInflater
    get() = LayoutInflater.from(context)

/**
 * Function to inflate a layout for a [ViewGroup]
 */
fun ViewGroup.inflateLayout(@LayoutRes layoutRes: Int): View =
    LayoutInflater.from(context).inflate(layoutRes, this, false)

fun View.getLayoutInflater(): LayoutInflater = LayoutInflater.from(context)

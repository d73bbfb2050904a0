package app.view.util

import android.view.LayoutInflater
import android.view.View

/** The LayoutInflater of the view's context, for inflating children such as list items. */
fun View.layoutInflaterOf(): LayoutInflater = LayoutInflater.from(context)

@JvmName("layoutInflaterOfView")
fun layoutInflaterOf(view: View): LayoutInflater = view.layoutInflaterOf()

val View.layoutInflater: LayoutInflater
    get() = layoutInflaterOf()

package ui.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import v3.a_2

/**
 * Creates a [FragmentViewBindingDelegate] to simplify the lifecycle management of ViewBinding
 * instances in Fragments.
 *
 * @param viewBindingFactory A function that provides the ViewBinding instance when
 * it is created.
 */
fun <T : a_2> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(this, viewBindingFactory)

package ui.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Creates a [FragmentViewBindingDelegate] to simplify the lifecycle management of ViewBinding
 * instances in Fragments.
 *
 * @param viewBindingFactory A function that provides the ViewBinding instance when
 * it is created.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(this, viewBindingFactory)

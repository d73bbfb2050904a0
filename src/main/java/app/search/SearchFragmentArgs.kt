/*
 * Navigation arguments for the search screen, rebuilt from a Bundle by fromBundle, with
 * constructor defaults for absent keys.
 */
package app.search

import android.os.Bundle

import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val fromProductList: Boolean = false,
    val searchSource: String = ""
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            // A missing key yields false, matching the constructor default.
            val fromProductList = if (bundle.containsKey("fromProductList")) {
                bundle.getBoolean("fromProductList")
            } else false

            // A present but null searchSource throws; an absent one keeps the constructor default.
            return if (bundle.containsKey("searchSource")) {
                val searchSource = bundle.getString("searchSource")
                    ?: throw IllegalArgumentException("Argument \"searchSource\" is marked as non-null but was passed a null value.")
                SearchFragmentArgs(fromProductList, searchSource)
            } else {
                SearchFragmentArgs(fromProductList)
            }
        }
    }
}

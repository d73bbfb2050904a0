package com.valvirex.bronga.presentation.home.browse.shop.featured

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.shell.NavSharedViewModel
import app.navigation.shell.NavStateProvider
import com.valvirex.bronga.R

/**
 * The home tab (start destination of the home shell): the featured page layout, with the bottom
 * navigation expanded. Its header, body and footer are filled by the featured shop content
 * (FeaturedShopViewModel), which is not part of the build yet.
 */
class FeaturedFragment : Fragment(), NavStateProvider {
    override val navState: NavSharedViewModel.NavBarState = NavSharedViewModel.NavBarState.ExpandedState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_featured, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The search icon of the toolbar opens the search screen.
        view.findViewById<Toolbar>(R.id.toolbar).menu.add("Search").apply {
            setIcon(R.drawable.ic_magnifying_glass)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setOnMenuItemClickListener {
                findNavController().navigate(R.id.search_dest)
                true
            }
        }
    }
}

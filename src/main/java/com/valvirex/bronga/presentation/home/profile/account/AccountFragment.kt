package com.valvirex.bronga.presentation.home.profile.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentAccountBinding
import com.valvirex.bronga.presentation.welcome.WelcomeFlow

/**
 * The account screen: links to the shopper's order history, favourites, the store locator,
 * customer service and sign-in. A link to a screen of the graph navigates there; sign-in opens the welcome flow.
 */
class AccountFragment : Fragment() {

    /** One row of the account's link list and where it leads (a graph destination, or none for sign-in). */
    enum class Link(@StringRes val title: Int, @IdRes val destination: Int?) {
        ORDER_HISTORY(R.string.account_link_order_history, R.id.purchase_history_dest),
        FAVORITES(R.string.account_link_favorites, R.id.favorites_fragment),
        STORES(R.string.account_link_stores, R.id.store_locator_fragment),
        STORE_PREFERENCES(R.string.account_link_store_preferences, R.id.location_preference_fragment),
        CUSTOMER_SERVICE(R.string.customer_service, R.id.customer_service_fragment),
        SECURITY_DEVICES(R.string.account_link_security_devices, R.id.security_devices_fragment),
        SIGN_IN(R.string.sign_in, null)
    }

    private var binding: FragmentAccountBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentAccountBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = binding?.accountDetailsFirstListRv ?: return
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = LinksAdapter(Link.values().toList(), ::open)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun open(link: Link) {
        val destination = link.destination
        if (destination == null) {
            startActivity(WelcomeFlow.signInIntent(requireContext(), join = false))
        } else {
            findNavController().navigate(destination)
        }
    }

    private class LinksAdapter(
        private val links: List<Link>,
        private val onClick: (Link) -> Unit
    ) : RecyclerView.Adapter<LinksAdapter.Row>() {

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

        override fun onBindViewHolder(holder: Row, position: Int) {
            val link = links[position]
            holder.text.setText(link.title)
            holder.text.setOnClickListener { onClick(link) }
        }

        override fun getItemCount() = links.size
    }
}

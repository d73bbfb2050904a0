/*
 * Shows the track-points tab, which holds one recycler view. The fragment gets its view model from
 * the factory passed to its constructor or, without one, builds the wallet and track-points use
 * cases and the mapper itself. A loader stays visible until the view model first publishes rows.
 * URLs the view model emits are opened with an ACTION_VIEW intent. Loading starts once, or through
 * the rewards container's points observer when the parent fragment is that container. The private
 * adapter puts every row type into the same three text views.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDependencies
import app.rewards.trackpoints.MyRewardsTrackPointsMapper
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentMyRewardsTrackPointsBinding
import com.valvirex.bronga.domain.home.profile.wallet.points.TrackPointsUseCase
import com.valvirex.bronga.framework.profile.wallet.points.TrackPointsApi
import com.valvirex.bronga.framework.profile.wallet.points.TrackPointsRepositoryImpl
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.MyRewardsContainerFragment
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints.model.MyRewardsTrackPointsItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.trackpoints.model.MyRewardsTrackPointsItem.*
import com.valvirex.bronga.config.AppContainer
import environment.EnvironmentManager

/** The rewards' track-points tab: points summary, then each order's points, then the program terms. */
class MyRewardsTrackPointsFragment(
    private val factory: ViewModelProvider.Factory? = null,
) : Fragment(R.layout.fragment_my_rewards_track_points) {

    /**
     * A factory passed to the constructor takes precedence. The default initializer calls
     * requireContext only when the view model is first read, which onViewCreated does after the
     * fragment is attached.
     */
    private val viewModel: MyRewardsTrackPointsViewModel by viewModels {
        factory ?: viewModelFactory {
            initializer {
                MyRewardsTrackPointsViewModel(
                    AppDependencies.provideWalletUseCase(),
                    TrackPointsUseCase(TrackPointsRepositoryImpl(
                        AppContainer.getInstance(requireContext()).retrofit().create(TrackPointsApi::class.java))),
                    MyRewardsTrackPointsMapper(requireContext()),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMyRewardsTrackPointsBinding.bind(view)
        val adapter = TrackPointsAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The loader shows until the first list arrives. Each emission hides it, including the
        // single error row.
        binding.loader.root.isVisible = true
        viewModel.items.observe(viewLifecycleOwner) {
            binding.loader.root.isVisible = false
            adapter.items = it
        }
        // runCatching drops any exception from startActivity, for example when no app can handle
        // the URL, so nothing happens in that case.
        viewModel.openUrl.observe(viewLifecycleOwner) { url ->
            runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
        // The program's pages are on the environment's server.
        val server = EnvironmentManager(requireContext()).baseUrl()
        // Both URLs are the server's base URL joined by plain concatenation to a string resource,
        // with no separator added.
        val load = { viewModel.load(server + getString(R.string.track_points_details_url), server + getString(R.string.track_points_terms_url)) }
        // In my rewards the tab reads the wallet again whenever the member's points change there.
        val rewards = parentFragment as? MyRewardsContainerFragment
        // Outside the rewards container, the data is loaded once each time the view is created.
        if (rewards != null) rewards.observePoints(viewLifecycleOwner, load) else load()
    }

    /**
     * Uses a single view type and a single layout for every row.
     */
    private class TrackPointsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<MyRewardsTrackPointsItem> = emptyList()
            set(value) {
                field = value
                // Every new list rebinds all rows, because no item-level diff is made.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_my_rewards_track_points_row, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val title = holder.itemView.findViewById<TextView>(R.id.trackPointsTitle)
            val subtitle = holder.itemView.findViewById<TextView>(R.id.trackPointsSubtitle)
            val value = holder.itemView.findViewById<TextView>(R.id.trackPointsValue)
            // The when is exhaustive over the sealed rows and always yields three texts, for
            // title, subtitle and value in that order.
            val texts: List<CharSequence?> = when (val item = items[position]) {
                is MyRewardsTrackPointsHeader -> listOf(item.activePoints, item.pendingPoints, item.tierPoints)
                is MyRewardsTrackPointsOrder -> listOf(item.description, listOfNotNull(item.date, item.transactionId, item.status).joinToString(" · "), item.points)
                is MyRewardsTrackPointsEmptyState -> listOf(item.message, null, null)
                // The error row is an object, so it is matched without is, and its text comes from
                // a string resource.
                MyRewardsTrackPointsErrorState -> listOf(holder.itemView.context.getString(R.string.card_page_unavailable), null, null)
                is MyRewardsDetailsTermsConditionsItem -> listOf(item.label, null, null)
            }
            // zip pairs each view with the text at the same index. Because both lists have three
            // elements, all three views are set.
            listOf(title, subtitle, value).zip(texts).forEach { (view, text) ->
                view.text = text
                // A null or empty text hides its view, so a header with an empty pendingPoints
                // shows only two lines.
                view.isVisible = !text.isNullOrEmpty()
            }
            // Holders are reused across row types, so the movement method is cleared for other
            // rows. Links in the terms label can only be tapped while LinkMovementMethod is set.
            title.movementMethod = if (items[position] is MyRewardsDetailsTermsConditionsItem) LinkMovementMethod.getInstance() else null
        }
    }
}

/*
 * Shows the account's favourite products in a ListAdapter fed by the view model's pagedFavorites,
 * and uses the view model's other LiveData to switch the empty view, the list, the loader and the
 * see-more control. The view model's factory comes from a holder cached on the application object,
 * and the factory is first used when viewModel is first read. A product tap goes to
 * trackProductBrand. The view model answers through productNavigation, which opens the product
 * details. A heart tap finds the row in the adapter's current list and sends toggleFavorite with
 * isFavorite false. The binding exists only between onCreateView and onDestroyView.
 */
package com.valvirex.bronga.presentation.home.profile.account.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.core.AppLocator
import app.favorites.FavoriteProductViewHolder
import app.home.shell.ProductDescriptionBuilder
import app.profile.viewmodels.FavoritesViewModelHolder
import com.valvirex.bronga.config.BrongaApp
import com.valvirex.bronga.databinding.FragmentFavoritesBinding
import com.valvirex.bronga.databinding.RowFavoriteProductBinding
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import com.valvirex.bronga.presentation.shared.BagViewModel
import favorites.ui.FavoritesPagingState
import favorites.ui.FavoritesFragmentArgs
import favorites.ui.FavoritesViewModel
import java.util.Locale

/**
 * The account's favourites: a paged list of favourite products (see more / see less), an empty
 * state, and the loader. Tapping a product opens its details; tapping its heart removes it.
 */
class FavoritesFragment : Fragment() {

    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Throws if read outside the view's lifetime. Every observer is tied to viewLifecycleOwner, so
     * none runs after _binding is cleared.
     */
    private val binding get() = _binding!!

    /**
     * Falls back to an empty Bundle when there are no arguments. Because it is lazy, the arguments
     * are read at first use, when navigation needs them.
     */
    private val args by lazy { FavoritesFragmentArgs.fromBundle(arguments ?: Bundle()) }

    /** One holder per app run; the view models it builds share its analytics. */
    private val holder: FavoritesViewModelHolder
        get() {
            // The cast throws if the application is not BrongaApp.
            val app = requireActivity().application as BrongaApp
            // The first fragment to ask stores a new holder on the application, and later ones
            // read that stored holder.
            return app.productComponent ?: FavoritesViewModelHolder().also { app.productComponent = it }
        }

    /**
     * The factory lambda runs on the first read and calls requireActivity, so viewModel must not
     * be touched before the fragment is attached.
     */
    private val viewModel: FavoritesViewModel by viewModels { holder.viewModelFactory }

    /**
     * Built with the fragment, before any view exists. Its lambdas read viewModel only when a row
     * is tapped.
     */
    private val adapter = FavoritesAdapter(
        onProductClick = { productId, brand, source ->
            viewModel.trackProductBrand(productId, brand, AppLocator.handle, 0, false, source)
        },
        onFavoriteIconClick = { productId -> removeFavorite(productId) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.adapter = adapter
        binding.seeMore.root.setOnClickListener {
            // In the LESS state a tap goes back to the first page, and in any other state it
            // advances one page. In both cases paginateFavorites then rebuilds the paged list.
            if (viewModel.pagingState.value == FavoritesPagingState.LESS) viewModel.resetPage() else viewModel.incrementPage()
            viewModel.paginateFavorites()
        }
        // submitList diffs the new list against the shown one with Diff, so only changed rows
        // rebind.
        viewModel.pagedFavorites.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // A count of 0 shows the empty view and hides the list, and a count of 3 does the reverse.
        // A negative count would hide both.
        viewModel.favoritesCount.observe(viewLifecycleOwner) { count ->
            binding.emptyView.root.isVisible = count == 0
            binding.recyclerView.isVisible = count > 0
        }
        // The control hides only for NONE, so both the MORE-style and LESS states keep it visible.
        viewModel.pagingState.observe(viewLifecycleOwner) { binding.seeMore.root.isVisible = it != FavoritesPagingState.NONE }
        // The loader is visible exactly while loaded emits true.
        viewModel.loaded.observe(viewLifecycleOwner) { binding.loader.root.isVisible = it }
        viewModel.productNavigation.observe(viewLifecycleOwner) { navigation ->
            if (navigation is BagViewModel.Navigation.ProductDetails) {
                // isFavorite is fixed to true because every row in this list is a favourite. The
                // two comesFrom flags are passed on from this fragment's own arguments.
                findNavController().navigate(
                    FavoritesDirections.actionFavoriteDestToProductDetailDest(
                        productId = navigation.productId,
                        brand = navigation.brand,
                        isFavorite = true,
                        comesFromPLP = args.comesFromPLP,
                        comesFromScreen = args.comesFromScreen
                    )
                )
            }
        }
        // Runs with refresh on every view creation, including on return from the details screen,
        // so a removal made there shows here.
        viewModel.loadFavorites(refresh = true)
    }

    private fun removeFavorite(productId: String) {
        // Looks the product up in the list on screen. If the row is already gone, nothing is sent.
        val item = adapter.currentList.firstOrNull { it.id == productId } ?: return
        // Every field comes from the displayed row. The regular price may be null, while the
        // current price is always sent.
        viewModel.toggleFavorite(
            productId = item.id,
            isFavorite = false,
            productName = item.name,
            imageUrl = item.imageUrl,
            originalPrice = item.priceRange.regular?.value,
            discountedPrice = item.priceRange.current.value,
            productBrand = AppLocator.handle,
            braze = null,
            outOfStock = item.outOfStock
        )
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached first to keep
        // the RecyclerView from staying referenced.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Rows are bound by FavoriteProductViewHolder, which gets both callbacks and the fixed source
     * label "Favorites".
     */
    private class FavoritesAdapter(
        private val onProductClick: (String, brand.ProductBrand, String) -> Unit,
        private val onFavoriteIconClick: (String) -> Unit
    ) : ListAdapter<FavoritesUiItemModel, FavoriteProductViewHolder>(Diff) {
        /**
         * One builder is shared by every row of this adapter.
         */
        private val descriptionBuilder = ProductDescriptionBuilder()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FavoriteProductViewHolder(
            RowFavoriteProductBinding.inflateInto(LayoutInflater.from(parent.context), parent, false),
            onProductClick,
            onFavoriteIconClick,
            "Favorites"
        )

        /**
         * The locale is read at each bind, so after a locale change the rows show it as soon as
         * they rebind.
         */
        override fun onBindViewHolder(holder: FavoriteProductViewHolder, position: Int) =
            holder.bindProduct(getItem(position), descriptionBuilder, Locale.getDefault())

        private object Diff : DiffUtil.ItemCallback<FavoritesUiItemModel>() {
            // Two rows are the same product when their ids match, even if other fields changed.
            override fun areItemsTheSame(oldItem: FavoritesUiItemModel, newItem: FavoritesUiItemModel) = oldItem.id == newItem.id
            // Contents are compared with equals. Any change in a field therefore rebinds the row
            // in place instead of moving it.
            override fun areContentsTheSame(oldItem: FavoritesUiItemModel, newItem: FavoritesUiItemModel) = oldItem == newItem
        }
    }
}

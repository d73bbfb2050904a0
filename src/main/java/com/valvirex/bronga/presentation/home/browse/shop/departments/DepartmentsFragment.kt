/*
 * Shows a department browser: a horizontal row of division tabs over a list of categories whose
 * options fold open under them, all fed by an activity-scoped DepartmentsViewModel. On view
 * creation the screen observes the view model's loading, error, category, division and department
 * streams, then asks it to load divisions. When departments arrive, their own divisions become the
 * tabs if none were saved, and one tab is selected. Selecting a tab records its index in the view
 * model, asks it for that division's categories and may turn the empty text into a shop-all link.
 * Category, option and deep-link clicks navigate away through the nav controller.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppDependencies
import app.core.AppLocator
import app.home.featured2.DepartmentsViewModel
import app.prefs.PreviewInventoryAwarePreferences
import app.recommendation.PlpFeatureFlagHelper
import app.recommendation.ProductDetailFeatureFlagHelper
import app.styleables.ComingFromActions
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemDepartmentCategoryBinding
import com.valvirex.bronga.databinding.ItemDepartmentCategoryOptionBinding
import com.valvirex.bronga.databinding.ItemViewTabDepartmentsBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division
import com.valvirex.bronga.framework.home.browse.shop.departments.DepartmentsRemoteDataSource
import com.valvirex.bronga.framework.home.browse.shop.departments.DepartmentsService
import com.valvirex.bronga.framework.preferences.impl.AmsDateFilterPreferenceImpl
import com.valvirex.bronga.framework.preferences.impl.AmsDivisionPreferenceImpl
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.CategoryFunctionObserver
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.model.CategoriesUiData
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.model.ParentDepartmentCategoryData
import datefilter.AmsDateFilterUseCase
import domain.departments.DepartmentsUseCase
import domain.division.AmsDivisionUseCase
import retrofit2.Retrofit
import ui.departments.DepartmentCategoryOptionViewHolder
import ui.departments.DepartmentCategoryViewHolder
import ui.departments.DivisionTabViewHolder
import ui.mapper.DepartmentCategoryUiMapper

/**
 * The departments screen (browse by department): a row of division tabs and, under it, the
 * selected division's categories. A category with options expands to show them; a category
 * without options, or an option, opens its product list (or the deep link it carries). The
 * argument departmentId picks the division shown first. [retrofit] gives the app's API client.
 */
class DepartmentsFragment(
    private val retrofit: () -> Retrofit = { AppLocator.accessor.getAppContainer2().retrofit() },
) : Fragment() {

    // Scoped to the activity, so the selected index and loaded data outlive this view; the factory
    // runs only when no instance exists yet.
    private val viewModel: DepartmentsViewModel by activityViewModels { viewModelFactory(this, retrofit) }

    // A tab tap arrives as its adapter position and goes through the same path as a programmatic
    // selection.
    private val tabsAdapter = DivisionTabsAdapter { position -> selectDivision(position) }
    // A deep link prefers the new link when it is non-blank, so a new link of "" or " " falls back
    // to the old one.
    private val categoriesAdapter = DepartmentCategoriesAdapter(
        onCategory = { _, categoryId, _, optionName -> openProductList(categoryId, optionName) },
        onDeepLink = { deepLink, newDeepLink, _ -> openDeepLink(newDeepLink?.takeIf { it.isNotBlank() } ?: deepLink) },
    )
    // One view serves three roles: the retry prompt after an error, the no-divisions message and
    // the shop-all link of a division without categories. It is nulled with the view, so later
    // callbacks skip it.
    private var emptyText: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_departments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tabs scroll sideways; categories use the default vertical list below.
        view.findViewById<RecyclerView>(R.id.recyclerDivisionTabs).apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = tabsAdapter
        }
        view.findViewById<RecyclerView>(R.id.recyclerDepartmentCategories).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = categoriesAdapter
        }
        val progress = view.findViewById<ProgressBar>(R.id.progressDepartments)
        emptyText = view.findViewById(R.id.textDepartmentsEmpty)

        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed
        // even though the view model lives on.
        viewModel.loading.observe(viewLifecycleOwner) { loading -> progress.visibility = if (loading) View.VISIBLE else View.GONE }
        // A failed load offers its retry on the empty text.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { error ->
            progress.visibility = View.GONE
            emptyText?.visibility = View.VISIBLE
            // This listener stays until selectDivision sets its shop-all listener on the same
            // view.
            emptyText?.setOnClickListener {
                emptyText?.visibility = View.GONE
                error.retryAction()
            }
        }
        // Anything that is not CategoriesUiData is ignored; each accepted submit collapses every
        // category.
        viewModel.categoriesDataLiveData.observe(viewLifecycleOwner, CategoryFunctionObserver { data ->
            (data as? CategoriesUiData)?.let { categoriesAdapter.submit(it) }
        })
        // Any change to the division list re-renders the tabs and reselects one.
        viewModel.divisions.observe(viewLifecycleOwner) { showDivisions() }
        viewModel.department.observe(viewLifecycleOwner, DepartmentsFunctionObserver { onDepartmentsLoaded() })

        // The divisions the home feed saved; until the departments arrive the screen shows loading.
        viewModel.loadDivisions()
        viewModel.checkDivisionsEmpty()
    }

    // The adapters are fields that outlive the view, so they are detached from the old
    // RecyclerViews before the view goes.
    override fun onDestroyView() {
        view?.findViewById<RecyclerView>(R.id.recyclerDivisionTabs)?.adapter = null
        view?.findViewById<RecyclerView>(R.id.recyclerDepartmentCategories)?.adapter = null
        emptyText = null
        super.onDestroyView()
    }

    /** With no saved divisions, the departments' own divisions become the tabs. */
    private fun onDepartmentsLoaded() {
        val departments = viewModel.department.value.orEmpty()
        // Only when nothing was saved do departments of type "division" become tabs, with their id
        // used as both id and third field, e.g. {id "7", name "Kids"} gives Division("7", "Kids",
        // "7").
        if (viewModel.isDivisionsEmpty) {
            viewModel.setDivisions(departments.filter { it.type == DIVISION }.map { Division(it.id, it.name, it.id) })
        }
        // Reports "empty" or "loaded" under the source "departments" on every department load.
        viewModel.trackEvent(SOURCE, if (viewModel.isLinkedDepartmentsEmpty) "empty" else "loaded")
        // Runs whether or not setDivisions was called, so the tabs render in both cases.
        showDivisions()
    }

    private fun showDivisions() {
        val divisions = viewModel.availableDivisions
        // Tabs are submitted even before departments load; the adapter skips the rebind when the
        // list and brand are unchanged.
        tabsAdapter.submit(divisions, AppConfig.getInstance().brand)
        val loaded = viewModel.department.value != null
        // The empty text appears only once departments have loaded and there are still no
        // divisions; while loading it stays hidden.
        emptyText?.visibility = if (loaded && divisions.isEmpty()) View.VISIBLE else View.GONE
        if (!loaded || divisions.isEmpty()) return
        // The division asked for by the argument is shown first, once; then the last one picked.
        val asked = arguments?.getString(ARG_DEPARTMENT_ID)?.let { viewModel.findDivisionById(it) }
        // Removing the argument makes it apply once: later calls from the divisions observer or a
        // recreated view fall back to the stored index.
        arguments?.remove(ARG_DEPARTMENT_ID)
        // An unknown id yields indexOf -1, which is dropped. The stored index is clamped, e.g. 4
        // with three tabs gives 2, and -1 gives 0.
        val index = asked?.let { divisions.indexOf(it) }?.takeIf { it >= 0 }
            ?: viewModel.selectedIndex.coerceIn(0, divisions.lastIndex)
        selectDivision(index)
    }

    private fun selectDivision(position: Int) {
        // Positions outside the current tabs are ignored.
        val division = viewModel.availableDivisions.getOrNull(position) ?: return
        viewModel.selectedIndex = position
        tabsAdapter.select(position)
        viewModel.selectDepartment(division.id)
        // A division without categories says so and offers all its products instead.
        val empty = emptyText ?: return
        if (viewModel.hasSubCategories(division.id)) {
            empty.visibility = View.GONE
        } else {
            // The label falls back to the division id when it has no name; the click opens that
            // division's products.
            empty.text = getString(R.string.departments_division_shop_all, division.name ?: division.id)
            empty.visibility = View.VISIBLE
            empty.setOnClickListener { openProductList(division.id, division.name) }
        }
    }

    private fun openProductList(categoryId: String, name: String?) {
        // Without a name, the label is the second part of what resolveNames returns for the id.
        val label = name ?: viewModel.resolveNames(categoryId).second
        // Passes "departments" as the source of the product list.
        findNavController().navigate(ComingFromActions.actionToProductList(categoryId, label, SOURCE))
    }

    /** Product links open the product's page; any other link opens the destination that declares it, if one does. */
    private fun openDeepLink(link: String) {
        if (link.isBlank()) return
        val nav = findNavController()
        // Product links are recognised by substring only, e.g. any link containing "product.do"
        // opens a product page.
        if (link.contains("://products") || link.contains("product.do")) {
            nav.navigate(ProductDepartmentFactory.createFromDescription(link))
        } else {
            val uri = Uri.parse(link)
            // Links that no graph destination declares are dropped without any message.
            if (nav.graph.hasDeepLink(uri)) nav.navigate(uri)
        }
    }

    private class DivisionTabsAdapter(
        private val onSelected: (Int) -> Unit,
    ) : RecyclerView.Adapter<DivisionTabViewHolder>() {
        private var divisions: List<Division> = emptyList()
        private var brand = brand2.Brand.GAP
        /**
         * -1 means no tab is highlighted yet.
         */
        private var selected = -1

        fun submit(list: List<Division>, brand: brand2.Brand) {
            // List == compares contents, so an equal new list with the same brand skips a full
            // rebind.
            if (list == divisions && brand == this.brand) return
            divisions = list
            this.brand = brand
            notifyDataSetChanged()
        }

        fun select(position: Int) {
            val old = selected
            selected = position
            // Only the old and new tabs are rebound; the first selection has old = -1, which is
            // skipped.
            if (old in divisions.indices) notifyItemChanged(old)
            notifyItemChanged(position)
        }

        override fun getItemCount() = divisions.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = DivisionTabViewHolder(
            ItemViewTabDepartmentsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        ) { _, _, _, position -> onSelected(position) }

        override fun onBindViewHolder(holder: DivisionTabViewHolder, position: Int) =
            holder.bindDivision(divisions[position], brand, position == selected)
    }

    /** The categories, each followed by its options while it is expanded. */
    private class DepartmentCategoriesAdapter(
        private val onCategory: (String, String, String, String?) -> Unit,
        private val onDeepLink: (String, String?, Boolean) -> Unit,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var categories: List<ParentDepartmentCategoryData> = emptyList()
        /**
         * Expansion is kept by category id, not row position, so rows can be rebuilt freely.
         */
        private val expanded = mutableSetOf<String>()
        /** Each row: the category's index and the option's index in it (-1 for the category's own row). */
        private var rows: List<Pair<Int, Int>> = emptyList()

        fun submit(data: CategoriesUiData) {
            categories = data.categories
            // New data starts fully collapsed.
            expanded.clear()
            rebuild()
            notifyDataSetChanged()
        }

        private fun rebuild() {
            // For A (two options, expanded) and B (none), rows are (0,-1), (0,0), (0,1), (1,-1).
            rows = categories.flatMapIndexed { index, category ->
                listOf(index to -1) + if (category.id in expanded) category.children.indices.map { index to it } else emptyList()
            }
        }

        private fun toggle(position: Int, expand: Boolean) {
            val (index, option) = rows.getOrNull(position) ?: return
            // Option rows cannot expand.
            if (option != -1) return
            val category = categories[index]
            if (expand) expanded += category.id else expanded -= category.id
            // Rows are rebuilt before the notify so the item count already matches the inserted or
            // removed range.
            rebuild()
            // The options sit right after the category, e.g. expanding at row 3 with two options
            // inserts rows 4 and 5.
            if (expand) notifyItemRangeInserted(position + 1, category.children.size)
            else notifyItemRangeRemoved(position + 1, category.children.size)
        }

        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int): Int {
            val (index, option) = rows[position]
            return when {
                option != -1 -> TYPE_OPTION
                // A category without options is a leaf, which does not expand.
                categories[index].children.isEmpty() -> TYPE_LEAF
                else -> TYPE_PARENT
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_OPTION) {
                DepartmentCategoryOptionViewHolder(ItemDepartmentCategoryOptionBinding.inflate(inflater, parent, false).root)
            } else {
                DepartmentCategoryViewHolder(ItemDepartmentCategoryBinding.inflate(inflater, parent, false).root).also {
                    // Only category rows get the expansion listener, with their adapter position
                    // and the new state.
                    it.onExpansionListener = { position, expand -> toggle(position, expand) }
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (index, option) = rows[position]
            val category = categories[index]
            when (holder) {
                is DepartmentCategoryViewHolder -> {
                    // Expansion state is applied before binding so the row shows the state that
                    // rows was built from.
                    holder.applyExpansionState(category.id in expanded)
                    // The last flag is true only for the final category, whatever is expanded.
                    holder.bindCategory(category, onCategory, onDeepLink, index == categories.lastIndex)
                }
                is DepartmentCategoryOptionViewHolder ->
                    holder.bindItem(category.id, category.name, category.children[option], onCategory, onDeepLink)
            }
        }

        private companion object {
            const val TYPE_PARENT = 0
            const val TYPE_LEAF = 1
            const val TYPE_OPTION = 2
        }
    }

    companion object {
        const val ARG_DEPARTMENT_ID = "departmentId"
        /**
         * Matches the type of department entries that become tabs when no divisions were saved.
         */
        private const val DIVISION = "division"
        /**
         * Used both as the tracking source and as the origin given to the product list.
         */
        private const val SOURCE = "departments"

        /** The departments' view model (shared by the activity's screens: departments, search's trending terms). */
        fun viewModelFactory(fragment: Fragment, retrofit: () -> Retrofit) = object : ViewModelProvider.Factory {
            // Every model class asked for gets a DepartmentsViewModel, hence the unchecked cast.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is used so the view model holds no reference to the
                // activity.
                val context = fragment.requireContext().applicationContext
                val featureFlags = AppDependencies.provideFeatureFlagHelper()
                return DepartmentsViewModel(
                    departmentsUseCase = DepartmentsUseCase(
                        DepartmentsRemoteDataSource(retrofit().create(DepartmentsService::class.java)),
                    ),
                    departmentCategoryUiMapper = DepartmentCategoryUiMapper(context.resources),
                    xApiDateFilterUseCase = AmsDateFilterUseCase(AmsDateFilterPreferenceImpl(context), null),
                    newRelicClient = AppDependencies.provideNewRelicClient(),
                    amsDivisionUseCase = AmsDivisionUseCase(AmsDivisionPreferenceImpl(context)),
                    previewInventoryAwarePreferences = PreviewInventoryAwarePreferences(context),
                    productListFeatureFlagHelper = PlpFeatureFlagHelper(featureFlags),
                    productDetailFeatureFlagHelper = ProductDetailFeatureFlagHelper(featureFlags, AppConfig.getInstance().brand.brandName),
                ) as T
            }
        }
    }
}

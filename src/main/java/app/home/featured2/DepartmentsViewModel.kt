/*
 * Loads the department list when the view model is created and turns it into screen state.
 * fetchDepartments builds query parameters from the date filter and two dropship flags, then
 * collects the use case flow. The inner collector handles each result: it publishes the flat list
 * and top search terms to LiveData and keeps a division-rooted tree in linkedDepartments. Lookups
 * such as hasSubCategories, selectDepartment and availableDivisions read that tree, which is null
 * until the first result arrives. Divisions load separately through loadDivisions and
 * setDivisions, and pull-to-refresh, setDivisions and checkDivisionsEmpty all share the loading
 * flag.
 */
package app.home.featured2

import newrelicevents.NewRelicEvent
import monitoring.NewRelicClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.prefs.PreviewInventoryAwarePreferences
import app.recommendation.PlpFeatureFlagHelper
import app.recommendation.ProductDetailFeatureFlags
import app.ui.combineLatest
import kotlinx.coroutines.flow.FlowCollector
import result.ApiError
import result.Failure
import result.Result
import result.Success
import com.valvirex.bronga.domain.home.browse.shop.departments.model.DepartmentAndTrendingSearchModel
import com.valvirex.bronga.domain.home.browse.shop.departments.model.DepartmentModel
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.model.CategoriesUiData
import datefilter.AmsDateFilterUseCase
import domain.departments.DepartmentsUseCase
import domain.departments.ParentCategoryFinder
import domain.division.AmsDivisionUseCase
import kotlinx.coroutines.launch
import ui.error.ErrorTriggerViewModel
import ui.error.ErrorTriggerViewModelImpl
import ui.error.handleError
import ui.mapper.DepartmentCategoryUiMapper

class DepartmentsViewModel(
    private val departmentsUseCase: DepartmentsUseCase,
    private val departmentCategoryUiMapper: DepartmentCategoryUiMapper,
    private val xApiDateFilterUseCase: AmsDateFilterUseCase,
    private val parentCategoryFinder: ParentCategoryFinder = ParentCategoryFinder(),
    private val newRelicClient: NewRelicClient,
    private val amsDivisionUseCase: AmsDivisionUseCase,
    private val previewInventoryAwarePreferences: PreviewInventoryAwarePreferences,
    private val productListFeatureFlagHelper: PlpFeatureFlagHelper,
    private val productDetailFeatureFlagHelper: ProductDetailFeatureFlags
) : ViewModel(), ErrorTriggerViewModel by ErrorTriggerViewModelImpl() {
    private val departmentsLiveData = MutableLiveData<List<DepartmentModel>>()
    private val topSearchTermsData = MutableLiveData<List<String>>()
    val topSearchTerms: LiveData<List<String>> = topSearchTermsData
    private val divisionsData = MutableLiveData<List<Division>>()

    private val loadingData = MutableLiveData<Boolean>()
    private val categoriesData = SingleLiveEvent<CategoriesUiData>()

    init {
        fetchDepartments(false)
    }

    /**
     * Null means no result has been collected yet. A failure sets it to an empty list, so
     * hasLinkedDepartments and isLinkedDepartmentsEmpty can tell the two cases apart.
     */
    private var linkedDepartments: List<DepartmentModel>? = null

    val department: LiveData<List<DepartmentModel>> get() = departmentsLiveData
    val divisions: LiveData<List<Division>> get() = divisionsData
    val loading: LiveData<Boolean> get() = loadingData
    /**
     * True only when the flag holds true; null, before any load sets it, counts as not loading.
     */
    val isLoading: Boolean get() = loadingData.value == true


    private fun fetchDepartments(isPullToRefresh: Boolean = false) {
        // Only pull-to-refresh raises the flag here, so the first load from init shows no loading
        // state.
        if (isPullToRefresh) loadingData.value = true

        viewModelScope.launch {
            departmentsUseCase
                .execute(buildRequestParams())
                .collect(DepartmentsCollector(isPullToRefresh))
        }
    }

    private fun hasLinkedDepartments(): Boolean = linkedDepartments != null

    /**
     * Receives every Result the use case flow emits and updates the shared LiveData and
     * linkedDepartments; isPullToRefresh decides whether the loading flag is cleared afterwards.
     */
    private inner class DepartmentsCollector(
        private val isPullToRefresh: Boolean
    ) : FlowCollector<Result<DepartmentAndTrendingSearchModel, ApiError>> {

        override suspend fun emit(result: Result<DepartmentAndTrendingSearchModel, ApiError>) {
            handleResult(result)
        }

        private fun handleResult(result: Result<DepartmentAndTrendingSearchModel, ApiError>) {
            when (result) {
                is Success -> handleSuccess(result.value)
                is Failure -> handleFailure(result.error)
            }

            // Runs after success and failure alike, so a refresh spinner is cleared on each
            // emission.
            if (isPullToRefresh) loadingData.value = false
        }

        private fun handleSuccess(data: DepartmentAndTrendingSearchModel) {
            // postValue delivers the list later on the main thread, while the search terms below
            // are set at once, so observers can see the new terms before the new departments.
            departmentsLiveData.postValue(data.departments)
            topSearchTermsData.value = data.topSearchTerms
            // groupDepartments adds children to the same model objects that were just posted, so
            // entries in the published list carry the links too.
            linkedDepartments = groupDepartments(data.departments)
        }

        private fun handleFailure(error: ApiError) {
            // The retry passed to handleError reloads without pull-to-refresh, so it raises no
            // loading flag.
            handleError(error) { fetchDepartments(false) }
            topSearchTermsData.value = emptyList()
            // Empty rather than null, so lookups treat the data as loaded but holding no
            // departments.
            linkedDepartments = emptyList()
        }
    }

    // Builds a tree: divisions -> their direct sub-departments -> the remaining departments.
    private fun groupDepartments(departmentList: List<DepartmentModel>): List<DepartmentModel> {
        // Example: division D (id d), A with parents [d] and B with parents [a]; A lands in
        // subChildren and B in finalChildren, A is linked under D and B under A, and only [D] is
        // returned.
        val departments = ArrayList<DepartmentModel>()
        val children = ArrayList<DepartmentModel>()

        for (departmentModel in departmentList) {
            if (departmentModel.type == "division") {
                departments.add(departmentModel)
            } else {
                children.add(departmentModel)
            }
        }

        val subChildren = ArrayList<DepartmentModel>()
        val finalChildren = ArrayList<DepartmentModel>()

        for (child in children) {
            // A child counts as second level if any of its parent ids is a division, but
            // linkChildren attaches it only by its first parent id.
            if (departments.any { child.parentCategoryIds.contains(it.id) }) {
                subChildren.add(child)
            } else {
                finalChildren.add(child)
            }
        }

        linkChildren(departments, subChildren)
        // Only three levels are linked; a department whose first parent is not in the level above
        // ends up under no parent.
        linkChildren(subChildren, finalChildren)

        return departments
    }

    private fun linkChildren(
        parents: List<DepartmentModel>,
        children: List<DepartmentModel>
    ) {
        children.forEach { child ->
            val parentId = child.parentCategoryIds.firstOrNull() ?: return@forEach
            val parent = parents.find { it.id == parentId }
            if (parent != null) {
                // children starts as null and is created when the first child is added.
                if (parent.children == null) parent.children = ArrayList()
                parent.children?.add(child)
            }
        }
    }

    private fun buildRequestParams(): Map<String, String> {
        val params = mutableMapOf<String, String>()

        // An empty filter value leaves previewDate out of the request.
        val previewDate = getPreviewDate()
        if (previewDate.isNotEmpty()) {
            params["previewDate"] = previewDate
        }
        // Dropship is requested only when both the product list flag and the product detail flag
        // are on.
        if (productListFeatureFlagHelper.isDropshipEnabled() && productDetailFeatureFlagHelper.isDropshipEnabled()) {
            params["dropship"] = "true"
        }
        return params
    }

    private fun getPreviewDate(): String {
        return xApiDateFilterUseCase.getDateFilterValue()
    }

    var selectedIndex: Int = 0
    fun hasSubCategories(id: String): Boolean {
        // Before the first result there is no tree, so every id reports no subcategories.
        if (!hasLinkedDepartments()) return false
        val department = linkedDepartments!!.find { it.id == id }
        return department != null && department.subCategoryIds.isNotEmpty()
    }

    val isDivisionsEmpty: Boolean
        get() = divisionsData.value.isNullOrEmpty()

    val isLinkedDepartmentsEmpty: Boolean
        get() {
            if (hasLinkedDepartments()) {
                return linkedDepartments!!.isEmpty()
            } else {
                return true
            }
        }

    fun loadDivisions() {
        // Divisions come back synchronously and go straight through setDivisions.
        amsDivisionUseCase.getDivisions().let { setDivisions(it) }
    }

    fun selectDepartment(departmentId: String) {
        // The tree's top level holds only divisions, so only those ids match; otherwise, or before
        // the tree exists, nothing is sent to categoriesData.
        if (hasLinkedDepartments()) {
            val departmentModel = linkedDepartments!!.find { it.id == departmentId }
            if (departmentModel != null) {
                val uiData = departmentCategoryUiMapper.mapToUiData(departmentModel)
                categoriesData.value = uiData
            }
        }
    }

    val availableDivisions: List<Division>
        get() {

            // Once the tree exists, a division is kept if it has no id or if a top-level linked
            // department shares its id. For example, divisions [x, y, no-id] with linked [x] give
            // [x, no-id], and after a failure only divisions without an id remain. Before the tree
            // exists, every division is returned.
            if (hasLinkedDepartments()) {
                return divisionsData.value?.filter { division ->
                    if (division.id.isNullOrEmpty()) {
                        true
                    } else {
                        linkedDepartments!!.any { department ->
                            department.id == division.id
                        }
                    }
                } ?: emptyList()
            } else {
                return divisions.value ?: emptyList()
            }

        }

    val filteredDivisions: LiveData<List<Division>>
        get() = combineLatest(divisions, department) { divisions, departments ->
            divisions ?: emptyList()
        }

    /**
     * Matches case-insensitively against availableDivisions, so the same filtering applies here.
     */
    fun findDivisionById(id: String): Division? {
        return availableDivisions.find {
            it.id.equals(id, ignoreCase = true)
        }
    }

    fun findDivisionByName(name: String): Division? {
        return availableDivisions.find {
            it.name.equals(name, ignoreCase = true)
        }
    }

    val categoriesDataLiveData: LiveData<CategoriesUiData>
        get() = categoriesData

    var filterValue: String = ""

    fun setDivisions(departmentList: List<Division>) {
        // Because the flag is raised before storing and cleared after, observers of loading see
        // true and then false around each update.
        if (loadingData.value == null || loadingData.value == false) {
            loadingData.value = true
        }
        divisionsData.value = departmentList
        loadingData.value = false
    }

    fun checkDivisionsEmpty() {
        // Only raises the flag; setDivisions is what clears it.
        if (isDivisionsEmpty) {
            loadingData.value = true
        }
    }

    fun showEmptyLinkedDepartmentsError() {
        val error = ApiError.HttpError("Linked department empty")
        // Retrying as pull-to-refresh raises the loading flag during the reload.
        handleError(error) { fetchDepartments(true) }
    }

    fun trackEvent(source: String, state: String) {
        newRelicClient.recordEvent(NewRelicEvent.Custom(source, state))
    }

    fun getCategoryForParent(parentPos: Int): Int {
        return departmentCategoryUiMapper.toCategory(parentPos)
    }

    /**
     * Returns (parent name, name) for an id using the flat department list. If the finder's map
     * lacks the id, the name comes from a direct search with an empty parent name, and an unknown
     * id gives two empty strings.
     */
    fun resolveNames(id: String): Pair<String, String> {
        val departments = department.value ?: emptyList()
        val map = parentCategoryFinder.buildMap(departments)
        var department = map[id]

        return if (department == null) {
            department = departments.find { it.id == id }
            val name = department?.name.orEmpty()
            Pair("", name)
        } else {
            val parent = parentCategoryFinder.findParent(department.id, map)
            // A missing parent gives an empty parent name.
            val parentName = parent?.name.orEmpty()
            val baseName = department.name
            Pair(parentName, baseName)
        }
    }

}

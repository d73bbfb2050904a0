package domain.departments

import com.valvirex.bronga.domain.home.browse.shop.departments.model.DepartmentModel

/** Looks up departments by id and finds the department a department sits under. */
class ParentCategoryFinder {

    /** Every department of the list and every department under them, by id; the first of an id wins. */
    fun buildMap(departments: List<DepartmentModel>): Map<String, DepartmentModel> {
        val map = LinkedHashMap<String, DepartmentModel>()
        fun add(department: DepartmentModel) {
            if (map.containsKey(department.id)) return
            map[department.id] = department
            department.children?.forEach { add(it) }
        }
        departments.forEach { add(it) }
        return map
    }

    /** The first of the department's parents that the map holds, or null (unknown id, or a top-level department). */
    fun findParent(id: String, map: Map<String, DepartmentModel>): DepartmentModel? =
        map[id]?.parentCategoryIds?.firstNotNullOfOrNull { map[it] }
}

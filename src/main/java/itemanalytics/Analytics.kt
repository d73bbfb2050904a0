package itemanalytics

/**
 * Where a bag item sits in the catalogue, as analytics reports it.
 */
interface Analytics {
    fun productCategory(): String?
    fun productDepartment(): String?
    fun productClass(): String?
}

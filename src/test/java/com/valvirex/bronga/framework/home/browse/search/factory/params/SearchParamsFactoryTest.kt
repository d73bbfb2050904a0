/*
 * Checks the "name=value" parameter lists that the search params factory builds for two of its
 * variants. It covers which values are dropped, when the pickup store is sent, where boosting
 * goes, and when a sort is emitted. The xapi helper gives every XAPI argument a default, so each
 * test overrides only what it checks.
 */
package com.valvirex.bronga.framework.home.browse.search.factory.params

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchParamsFactoryTest {

    private fun xapi(
        keyword: String? = "shirt",
        categoryId: String? = null,
        removedTag: Boolean = false,
        sort: String = "",
        filters: List<String> = emptyList(),
        pickup: Boolean = false,
        store: String = "",
        boost: String? = null,
    ) = SearchParamsFactory.XAPI(keyword, categoryId, removedTag, sort, filters, pickup, store, false, ccsToBoost = boost).api

    @Test
    fun blankValuesAndRepeatedFiltersAreLeftOut() {
        // The empty keyword, the empty filter and the second color=White all disappear, and
        // "size", which has no value, yields nothing. Only categoryId and one color entry remain,
        // in their input order.
        val params = xapi(keyword = "", categoryId = "women", filters = listOf("color=White", "", "color=White", "size")).createGetFiltersParams()
        assertEquals(listOf("categoryId=women", "color=White"), params)
    }

    @Test
    fun theStoreIsSentOnlyWhilePickupIsActive() {
        // A store id alone is not enough: pickup must be on, and even then an empty store id is
        // left out.
        assertFalse(xapi(store = "101").createGetFiltersParams().any { it.startsWith("pickupStoreId") })
        assertTrue("pickupStoreId=101" in xapi(pickup = true, store = "101").createGetFiltersParams())
        assertFalse(xapi(pickup = true, store = "").createGetFiltersParams().any { it.startsWith("pickupStoreId") })
    }

    @Test
    fun boostingGoesWithTheProductPagesNotTheFilters() {
        val api = xapi(sort = "price_asc", boost = "1001,2001", removedTag = true)
        // With removedTag set, the filter params read keyword, sort, autoDepartment=false.
        // ccsToBoost is absent from them and appears as the last product list param.
        assertEquals(listOf("keyword=shirt", "sort=price_asc", "autoDepartment=false"), api.createGetFiltersParams())
        assertEquals("ccsToBoost=1001,2001", api.createGetProductListParams().last())
    }

    @Test
    fun bloomreachSortsOnlyWithBothFieldAndDirection() {
        // Only the direction and field arguments vary. The result keeps just the sort= entries,
        // where price and desc become sort=price_desc, field first, and a missing field or
        // direction yields no sort at all.
        fun sortOf(field: String?, dir: String?) = SearchParamsFactory.BLOOMREACH("gp", "tank", null, dir, field, emptyList(), false, "", true)
            .api.createGetProductListParams().filter { it.startsWith("sort=") }
        assertEquals(listOf("sort=price_desc"), sortOf("price", "desc"))
        assertEquals(emptyList<String>(), sortOf("price", null))
        assertEquals(emptyList<String>(), sortOf(null, "asc"))
    }
}

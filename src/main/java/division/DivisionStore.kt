/*
 * Saves division lists and reads them back; reading may return null.
 */
package division

import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division

interface DivisionStore {
    fun getDivisions(): List<Division>?
    fun saveDivisions(amsDivisions: List<Division>)
}

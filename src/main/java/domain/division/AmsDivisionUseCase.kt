package domain.division

import com.valvirex.bronga.domain.home.browse.shop.featured.model.Division
import division.DivisionStore

/**
 * The divisions use case over a division store: saves keep only usable divisions (an id and a
 * name, first of each id), and reads give an empty list when nothing was saved.
 */
class AmsDivisionUseCase(private val preferencesStore: DivisionStore) : DivisionStore {

    override fun getDivisions(): List<Division> = preferencesStore.getDivisions().orEmpty()

    override fun saveDivisions(amsDivisions: List<Division>) {
        preferencesStore.saveDivisions(
            amsDivisions.filter { it.id.isNotBlank() && !it.name.isNullOrBlank() }.distinctBy { it.id },
        )
    }
}

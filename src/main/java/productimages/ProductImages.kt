/*
 * Picks first images from a map of image lists and yields empty results when data is missing.
 */
package productimages

import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.ImageURLModel

private fun <T> List<T>?.isIndexInRange(index: Int): Boolean =
    !this.isNullOrEmpty() && index >= 0 && index < this.size

/**
 * Reads only the list under key "0"; a null map, missing key, empty list or null url gives an
 * empty string.
 */
fun LinkedHashMap<String, ArrayList<ImageURLModel>>?.getFirstImageUrl(): String =
    this?.get("0")?.firstOrNull()?.url.orEmpty()

fun LinkedHashMap<String, ArrayList<ImageURLModel>>?.collectFirstImages(): List<ImageURLModel> {
    val resultList = mutableListOf<ImageURLModel>()
    this?.forEach { (_, list) ->
        if (list.isIndexInRange(0)) {
            resultList.add(list[0])
        }
    }
    return resultList
}

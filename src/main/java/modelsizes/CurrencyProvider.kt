package modelsizes

import com.valvirex.bronga.framework.home.browse.shop.departments.sizeinclusivity.model.ModelSize
import domain.DomainError
import domain.Outcome
import result.ApiError
import result.Failure
import result.Success

/**
 * The model sizes of a category, read from the feed's model-toggle value: comma-separated
 * "categoryId:type" entries, e.g. "42:regular,42:curvy" gives two sizes for category 42 with ids
 * "0" and "1". A category with no entry fails with NotFound.
 */
class CurrencyProvider {
    fun getModelSizes(modelToggleValue: String?, categoryId: String): Outcome<List<ModelSize>, DomainError> {
        val sizes = modelToggleValue.orEmpty().split(",")
            .map { it.trim() }
            .filter { it.contains(":") && (categoryId.isEmpty() || it.substringBefore(":") == categoryId) }
            .mapIndexed { index, entry ->
                val type = entry.substringAfter(":")
                ModelSize(index.toString(), type, entry.substringBefore(":"), "model=$type")
            }
        return if (sizes.isEmpty()) Failure(ApiError.NotFound("No model sizes for category $categoryId")) else Success(sizes)
    }
}

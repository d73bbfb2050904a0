/*
 * Turns the feed service's size-inclusivity answer for a brand and category into at most one
 * SizeInclusivityModel. Both public methods build a cold flow that makes the service call through
 * the inherited makeCall and hands the Result to the first toModel. That toModel passes a failure
 * on as it is. For a success it gives the non-null discover entries to the second toModel, which
 * picks a tile or carousel shape and builds each entry with toItem. Nothing is requested until the
 * flow is collected, and the upstream work then runs on the given dispatcher.
 */
package modelsize

import app.ams.AmsService
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Discover
import com.valvirex.bronga.domain.home.browse.shop.featured.model.FeaturedModel
import com.valvirex.bronga.domain.home.browse.shop.model.FeaturedContentType
import com.valvirex.bronga.domain.home.browse.shop.model.LinkType
import com.valvirex.bronga.domain.home.browse.shop.model.SizeInclusivityModel
import com.valvirex.bronga.framework.shared.RemoteDataSource
import domain.DomainError
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import query.params.QueryParamParser
import result.Failure
import result.Result
import result.Success

/**
 * The size-inclusivity content of a category from the feed service: its first feed entry, as an
 * image tile or (with more entries) a carousel of model fits. A feed with no entry gives null.
 */
class SizeInclusivityUseCase(
    private val amsService: AmsService,
    private val osAndroid: String,
) : RemoteDataSource() {

    /**
     * The service call sits inside the flow builder, so every collection of the returned flow
     * calls the service again and emits exactly one value.
     */
    fun getSizeInclusivity(
        categoryId: String,
        brand: String,
        dispatcher: CoroutineDispatcher,
    ): Flow<Result<SizeInclusivityModel?, DomainError>> = flow {
        emit(toModel(makeCall(amsService.getSizeInclusivityContent(brandName = brand, osAndroid = osAndroid, categoryId = categoryId))))
    }.flowOn(dispatcher)

    /** The same content as it will be on the preview date of [dateFilter] ("key=value&..."). */
    fun getSizeInclusivityWithDate(
        categoryId: String,
        brand: String,
        dateFilter: String,
        dispatcher: CoroutineDispatcher,
    ): Flow<Result<SizeInclusivityModel?, DomainError>> = flow {
        // The date filter string goes through QueryParamParser and is sent as extra query
        // parameters beside brand, platform and category. The result is shaped exactly like the
        // undated call's.
        val call = amsService.getFutureDateContent(
            brandName = brand,
            osAndroid = osAndroid,
            categoryId = categoryId,
            queryParameters = QueryParamParser().parseQuery(dateFilter),
        )
        emit(toModel(makeCall(call)))
    }.flowOn(dispatcher)

    /**
     * Only the success branch is reshaped. A Failure is returned unchanged, which compiles because
     * Failure carries no success type.
     */
    private fun toModel(result: Result<FeaturedModel, DomainError>): Result<SizeInclusivityModel?, DomainError> =
        when (result) {
            is Success -> Success(toModel(result.value.discover.filterNotNull()))
            is Failure -> result
        }

    /**
     * Nulls are removed before this point, so an answer of [A, null] counts as one entry and is
     * treated as a single tile unless A itself is a carousel.
     */
    private fun toModel(entries: List<Discover>): SizeInclusivityModel? {
        val first = entries.firstOrNull() ?: return null
        // Example: entries [A, B] give A's fields with carousel type and modelFitSizeList [A, B].
        // The single entry [A] of carousel type gives a carousel whose list holds only A. The
        // single entry [A] of any other type gives A's item as toItem built it.
        return if (entries.size > 1 || first.type == FeaturedContentType.FullWidthCarousel.type) {
            // The list is built from all entries including the first, so the carousel's lead entry
            // appears both as the model's own fields and as modelFitSizeList[0].
            toItem(first).copy(type = FeaturedContentType.FullWidthCarousel.type, modelFitSizeList = entries.map(::toItem))
        } else {
            toItem(first)
        }
    }

    /**
     * An entry without a type becomes an image tile here. That only matters for a lone entry,
     * since two or more entries are forced to the carousel type above.
     */
    private fun toItem(entry: Discover): SizeInclusivityModel {
        // The link is copied into deeplink or url only when LinkType.of classifies it as that
        // kind. At most one of the two is set, and for any other kind both stay null.
        val linkType = LinkType.of(entry.link, entry.categoryId)
        return SizeInclusivityModel(
            name = entry.name,
            type = entry.type ?: FeaturedContentType.ImageTile.type,
            image = entry.image,
            accessibilityAltText = entry.accessibilityAltText,
            linkType = linkType,
            categoryId = entry.categoryId,
            deeplink = entry.link.takeIf { linkType == LinkType.DEEPLINK },
            url = entry.link.takeIf { linkType == LinkType.URL },
        )
    }
}

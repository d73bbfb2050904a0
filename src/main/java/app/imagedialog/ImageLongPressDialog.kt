/*
 * Builds the long-press dialogs shown over product images on several screens, each with a favorite
 * option in the first row and a share option in the second. Every public entry point follows the
 * same order: resolve an image URL, create the dialog and its binding with createImageDialog, fill
 * both rows, attach long-click handlers, then show. Handlers flip the favorite flag on the model
 * passed in, call the caller's callback and dismiss the dialog. Sharing sends a plain-text
 * ACTION_SEND chooser whose link is built from the brand config's base URL.
 */
package app.imagedialog

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ImageLongPressDialogViewBinding
import com.valvirex.bronga.domain.home.browse.search.model.ImagesModel
import com.valvirex.bronga.domain.home.browse.shop.departments.pdp.model.Item
import com.valvirex.bronga.framework.home.browse.shop.departments.shared.model.ProductUiModel
import com.valvirex.bronga.framework.home.browse.shop.favorites.model.FavoritesUiItemModel
import app.ui.widget.AppConfig
import app.image.loadCenterCropWithShimmer
import app.ui.onDebouncedLongClick
import app.ui.show

fun Context.showProductLongPressDialog(
    image: ImagesModel,
    productItemUiModel: ProductUiModel.ProductItemUiModel,
    onFavoriteClickPLP: ((outOfstockMessageIsNeeded: Boolean) -> Unit)?,
    onShareClick: () -> Unit,
) {
    // An empty image path falls back to the product's own imageUrl, and a null imageUrl becomes an
    // empty string, so the loader always receives a non-null URL.
    val imageUrl = image.path.ifEmpty { productItemUiModel.imageUrl.orEmpty() }
    val (dialog, dialogView) = createImageDialog(this, imageUrl)

    // Only the PLP callback is passed here, so the toggle reports the out-of-stock flag through
    // it.
    bindProductFavoriteOption(
        context = this,
        dialogView = dialogView,
        product = productItemUiModel,
        onFavoriteClickPLP = onFavoriteClickPLP,
        onFavoriteClickCertonas = null,
        dialog = dialog,
    )
    bindShareOption(this, dialogView)

    dialogView.secondItem.root.onDebouncedLongClick {
        shareProductOnDialogClick(productItemUiModel, this, onShareClick, dialog)
    }
    // Both rows are bound before show(), so the dialog appears already filled.
    dialog.show()
}

fun Context.showBelnolixLongPressDialog(
    productItemUiModel: ProductUiModel.ProductItemUiModel,
    onFavoriteClickBelnolix: (() -> Unit)?,
) {
    val (dialog, dialogView) = createImageDialog(this, productItemUiModel.imageUrl.orEmpty())

    // The callback goes into the parameterless slot, so this screen never receives the
    // out-of-stock flag.
    bindProductFavoriteOption(
        context = this,
        dialogView = dialogView,
        product = productItemUiModel,
        onFavoriteClickPLP = null,
        onFavoriteClickCertonas = onFavoriteClickBelnolix,
        dialog = dialog,
    )
    bindShareOption(this, dialogView)

    dialogView.secondItem.root.onDebouncedLongClick {
        // No share callback exists for this screen, so only the intent is sent and the dialog
        // closes.
        shareProductOnDialogClick(productItemUiModel, this, null, dialog)
    }
    dialog.show()
}

fun Context.showFavoritesLongPressDialog(
    image: ImagesModel? = null,
    favoritesUiItemModel: FavoritesUiItemModel,
    onFavoriteClick: () -> Unit,
) {
    // A null image, or one with an empty path, falls back to the favorites item's imageUrl.
    val imageUrl = image?.path?.takeIf { it.isNotEmpty() } ?: favoritesUiItemModel.imageUrl.orEmpty()
    val (dialog, dialogView) = createImageDialog(this, imageUrl)

    // The first row is fixed to the remove label here, because every entry on this screen is
    // already a favorite.
    bindFavoriteAction(
        context = this,
        dialogView = dialogView,
        onFavoriteClick = onFavoriteClick,
        dialog = dialog,
    )
    bindShareOption(this, dialogView)

    dialogView.secondItem.root.onDebouncedLongClick {
        shareFavoriteOnDialogClick(favoritesUiItemModel, this, dialog)
    }
    dialog.show()
}

fun Context.showMyBagLongPressDialog(
    imageUrl: String,
    myBagProductCartItemId: String,
    isFavourite: Boolean,
    onFavoriteClickMyBagUIProductCardItem: (() -> Unit)?,
) {
    val (dialog, dialogView) = createImageDialog(this, imageUrl)

    // The label and icon come only from the isFavourite argument; this option changes no model,
    // and the callback is expected to do the toggle.
    bindFavouriteOption(
        context = this,
        dialogView = dialogView,
        isFavourite = isFavourite,
        onFavoriteClickMyBagUIProductCardItem = onFavoriteClickMyBagUIProductCardItem,
        dialog = dialog,
    )
    bindShareOption(this, dialogView)

    dialogView.secondItem.root.onDebouncedLongClick {
        shareMyBagItemOnDialogClick(myBagProductCartItemId, this, dialog)
    }
    dialog.show()
}

fun Context.showRecommendationLongPressDialog(
    recommendationItem: Item,
    onFavoriteClickProductRecommendations: (() -> Unit)?,
) {
    // The item's imageURL is appended to a fixed host, so it is treated as a relative path.
    val imageUrl = "https://www.shop.example" + recommendationItem.imageURL
    val (dialog, dialogView) = createImageDialog(this, imageUrl)

    bindRecommendationFavoriteOption(
        context = this,
        dialogView = dialogView,
        recommendationItem = recommendationItem,
        onFavoriteClickProductRecommendations = onFavoriteClickProductRecommendations,
        dialog = dialog,
    )
    bindShareOption(this, dialogView)

    dialogView.secondItem.root.onDebouncedLongClick {
        shareRecommendationOnDialogClick(recommendationItem, this, dialog)
    }
    dialog.show()
}

/**
 * The label and icon show the action a tap performs, so a product that is already a favorite gets
 * the remove text.
 */
private fun bindProductFavoriteOption(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding,
    product: ProductUiModel.ProductItemUiModel,
    onFavoriteClickPLP: ((Boolean) -> Unit)?,
    onFavoriteClickCertonas: (() -> Unit)?,
    dialog: AlertDialog,
) {
    dialogView.firstItem.root.show()
    dialogView.firstItem.label.text =
        context.getString(togfav(product.isFavorite))
    dialogView.firstItem.icon.setImageResource(
        togresource(product.isFavorite)
    )
    dialogView.firstItem.root.onDebouncedLongClick{
        toggleProductFavorite(product, onFavoriteClickPLP, onFavoriteClickCertonas, dialog)
    }
}

private fun bindFavoriteAction(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding,
    onFavoriteClick: () -> Unit,
    dialog: AlertDialog,
) {
    dialogView.firstItem.root.show()
    dialogView.firstItem.label.text = context.getString(R.string.shop_pdp_favorite_remove)
    // The icon is set from a raw resource id, which must match the compiled resources.
    dialogView.firstItem.icon.setImageResource(2131231525)

    dialogView.firstItem.root.onDebouncedLongClick {
        onFavoriteClick.invoke()
        dialog.dismiss()
    }
}

private fun bindFavouriteOption(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding,
    isFavourite: Boolean,
    onFavoriteClickMyBagUIProductCardItem: (() -> Unit)?,
    dialog: AlertDialog,
) {
    dialogView.firstItem.label.text =
        if (isFavourite) context.getString(2132017580)
        else context.getString(2132017579)
    dialogView.firstItem.icon.setImageResource(
        if (isFavourite) 2131231525 else 2131231527
    )

    dialogView.firstItem.root.onDebouncedLongClick {
        // A null callback still lets the dialog dismiss, so the long-press only closes it.
        onFavoriteClickMyBagUIProductCardItem?.invoke()
        dialog.dismiss()
    }
}

private fun bindRecommendationFavoriteOption(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding,
    recommendationItem: Item,
    onFavoriteClickProductRecommendations: (() -> Unit)?,
    dialog: AlertDialog,
) {
    dialogView.firstItem.label.text =
        context.getString(togfav(recommendationItem.isFavorite == true))

    dialogView.firstItem.icon.setImageResource(
        togresource(recommendationItem.isFavorite == true)
    )

    dialogView.firstItem.root.onDebouncedLongClick {
        toggleRecommendationFavorite(recommendationItem, onFavoriteClickProductRecommendations, dialog)
    }
}

/**
 * Only the label and icon are set here; each caller attaches its own long-click handler to this
 * row, with the id that suits its model.
 */
private fun bindShareOption(
    context: Context,
    dialogView: ImageLongPressDialogViewBinding,
) {
    dialogView.secondItem.label.text =
        context.getString(R.string.shop_pdp_social_share_title)
    dialogView.secondItem.icon.setImageResource(2131231766)
}

private fun shareProductOnDialogClick(
    model: ProductUiModel.ProductItemUiModel,
    context: Context,
    onShareClick: (() -> Unit)?,
    dialog: AlertDialog,
) {
    shareAndDismiss(
        productId = model.id,
        context = context,
        onShareClick = onShareClick,
        dialog = dialog,
    )
}

private fun shareFavoriteOnDialogClick(
    model: FavoritesUiItemModel,
    context: Context,
    dialog: AlertDialog,
) {
    shareAndDismiss(
        productId = model.id,
        context = context,
        onShareClick = null,
        dialog = dialog,
    )
}

private fun shareMyBagItemOnDialogClick(
    productId: String,
    context: Context,
    dialog: AlertDialog,
) {
    shareAndDismiss(
        productId = productId,
        context = context,
        onShareClick = null,
        dialog = dialog,
    )
}

private fun shareRecommendationOnDialogClick(
    item: Item,
    context: Context,
    dialog: AlertDialog,
) {
    shareAndDismiss(
        productId = item.id,
        context = context,
        onShareClick = null,
        dialog = dialog,
    )
}

/**
 * The flag is flipped before the callbacks run, so they see the new state. The out-of-stock banner
 * flag is a one-time latch: for an out-of-stock product with outOfStockBannerShowed false, the
 * first toggle sets the latch and passes true to the PLP callback, and every later toggle passes
 * false.
 */
private fun toggleProductFavorite(
    model: ProductUiModel.ProductItemUiModel,
    onFavoriteClickPLP: ((Boolean) -> Unit)?,
    onFavoriteClickBelnolix: (() -> Unit)?,
    dialog: AlertDialog,
) {
    model.isFavorite = !model.isFavorite
    if (model.outOfStock && !model.outOfStockBannerShowed) {
        model.outOfStockBannerShowed = true
        onFavoriteClickPLP?.invoke(true)
        // The parameterless callback runs the same way in both branches.
        onFavoriteClickBelnolix?.invoke()
    } else {
        onFavoriteClickPLP?.invoke(false)
        onFavoriteClickBelnolix?.invoke()
    }
    dialog.dismiss()
}

private fun toggleRecommendationFavorite(
    item: Item,
    onFavoriteClickProductRecommendations: (() -> Unit)?,
    dialog: AlertDialog,
) {
    // A null isFavorite counts as false, so null becomes true, true becomes false and false
    // becomes true.
    item.isFavorite = item.isFavorite != true
    onFavoriteClickProductRecommendations?.invoke()
    dialog.dismiss()
}

private fun shareAndDismiss(
    productId: String?,
    context: Context,
    onShareClick: (() -> Unit)?,
    dialog: AlertDialog,
) {
    // A null id skips the share intent, but the share callback still runs and the dialog still
    // closes.
    productId?.let { launchShareIntent(context, it) }
    onShareClick?.invoke()
    dialog.dismiss()
}

private fun launchShareIntent(context: Context, productId: String) {
    // Only the part of the id before the first '-' goes into the shared link
    val productUrl = buildProductUrl(productId.split("-").first())
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(
            Intent.EXTRA_TEXT,
            context.getString(
                R.string.pdp_share_message,
                context.getString(AppConfig.BrandConfigCompanion.instance().brandNameRes()),
                productUrl,
            ),
        )
        type = "text/plain"
    }
    // The chooser has a null title, so the system supplies its own prompt. The context must be
    // able to start activities.
    context.startActivity(Intent.createChooser(sendIntent, null))
}

/**
 * The id is inserted as is, with no URL encoding, so it should contain only characters that are
 * valid in a query.
 */
private fun buildProductUrl(productId: String): String =
    "${AppConfig.BrandConfigCompanion.instance().baseUrl()}/browse/product.do?pid=${productId}"

private fun createImageDialog(
    context: Context,
    imageUrl: String,
): Pair<AlertDialog, ImageLongPressDialogViewBinding> {
    val dialog = AlertDialog.Builder(context).create()
    // The window background is made transparent, so only the inflated layout is drawn.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    val dialogView = ImageLongPressDialogViewBinding.inflate(LayoutInflater.from(context))
    // The shimmer view is handed to the loader, and onResourceReady does nothing, so the loader
    // alone handles the loading state.
    dialogView.imageHolder.image.loadCenterCropWithShimmer(
        url = imageUrl,
        shimmer = dialogView.imageHolder.shimmer,
        onResourceReady = {}
    )
    // The shimmer is made visible and started right away, so it runs while the image loads.
    dialogView.imageHolder.shimmer.visibility = View.VISIBLE
    dialogView.imageHolder.shimmer.startShimmer()
    dialog.setView(dialogView.root)
    // The binding is returned with the dialog, so callers can fill the rows before calling show().
    return dialog to dialogView
}

/**
 * A favorite gets the first icon and a non-favorite the second, matching the label choice in
 * togfav.
 */
private fun togresource(isFavorite: Boolean): Int {
    return if (isFavorite) 2131231525 else 2131231527
}

private fun togfav(isFavorite: Boolean): Int {
    return if (isFavorite) R.string.shop_pdp_favorite_remove else R.string.shop_pdp_favorite_add
}

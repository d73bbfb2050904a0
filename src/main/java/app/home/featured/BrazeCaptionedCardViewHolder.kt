/*
 * Binds one custom content card into a carousel row. `bind` loads the image, title, link text and
 * description, copies link settings from the card's extras into fields, and shows or hides the
 * pin, dismiss and loyalty sections. Colours and text styles depend on the brand read from
 * `AppConfig` at each step. The extras fields are written in `bind` before `bindDescription` reads
 * them. `url` and `cardId` are kept so the click handlers set up in `init` can report the card
 * later. Clicks, removal and impressions all leave through the constructor's callbacks.
 */
package app.home.featured

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.font.FontLoader
import app.image.loadTransformedWithShimmer
import app.ui.hide
import app.ui.onDebouncedClick
import app.util.orDefault
import app.ui.show
import app.ui.widget.AppConfig
import app.ui.widget.LinkSpan
import com.bumptech.glide.Glide
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.RecyclerBrazeCarouselCaptionedBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.BrazeCustomCard
import java.util.Locale

/**
 * Holds one card's views through `binding`. The holder keeps no reference to the adapter's list:
 * removal is reported only as a position through `onItemRemoved`, and everything else goes out
 * through the other callbacks.
 */
class BrazeCaptionedCardViewHolder(
    private val binding: RecyclerBrazeCarouselCaptionedBinding,
    private val onBrazeCardClick: (url: String, adId: String) -> Unit,
    private val onBrazeCardUrlClick: (String) -> Unit,
    private val onBrazeCardUrlClickToBottomSheet: (url: String) -> Unit,
    private val onCloseIconClick: (adId: String) -> Unit,
    private val onItemRemoved: (position: Int) -> Unit,
    private val onBrazeImpression: (adId: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * These fields are assigned from a card's extras in bind and cleared when the extras lack them.
     */
    private var url: String? = null
    /**
     * Card id from the last bind. Close and card clicks are dropped while it is null, and it is
     * also what the impression callback receives.
     */
    private var cardId: String? = null
    /**
     * Target of the appended description link when there is no `link_description_1` extra. It is
     * set only when `link_name_1` and `link_path_1` are both present.
     */
    private var linkPath: String? = null
    /**
     * Text appended after the description and made clickable. When it is null the description is
     * shown plain.
     */
    private var linkName: String? = null
    private var linkDescription: String? = null
    /**
     * True exactly when the extras contain `link_description_1`. The appended link then opens
     * `linkDescription` through the bottom-sheet callback instead of `linkPath`.
     */
    private var hasDescriptionLink = false

    /**
     * Three listed brands keep the title as given and only set a colour. Every other brand gets
     * the title upper-cased in bold, so "New In" shows as "NEW IN".
     */
    private fun bindTitle(title: String) {
        val titleTextView = binding.f

        val displayTitle = when (AppConfig.getInstance().brand) {
            Brand.OldNavy -> {
                titleTextView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.oldNavyBlack
                    )
                )
                title
            }
            Brand.BananaRepublic -> {
                titleTextView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.bananaRepublicDarkGreen
                    )
                )
                title
            }
            Brand.Athleta -> {
                titleTextView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.athletaTealDark
                    )
                )
                title
            }
            else -> {
                titleTextView.setTypeface(null, Typeface.BOLD)
                title.uppercase()
            }
        }

        titleTextView.setText(displayTitle)
    }

    /**
     * Listeners are set once per holder, not per bind. The handlers therefore read `url` and
     * `cardId` from fields rather than capturing a particular card.
     */
    init {
        binding.i.onDebouncedClick {
            onCloseClicked()
        }
        binding.e.onDebouncedClick {
            onCardClicked()
        }
    }

    /**
     * Does nothing if no card id has been bound. Otherwise it reports the current adapter position
     * for removal first, then passes the id to the close callback.
     */
    private fun onCloseClicked() {
        val adId = cardId ?: return
        onItemRemoved(bindingAdapterPosition)
        onCloseIconClick(adId)
    }

    /**
     * Both `url` and `cardId` from the last bind are required; if either is null the click is
     * dropped.
     */
    private fun onCardClicked() {
        val targetUrl = url ?: return
        val adId = cardId ?: return
        onBrazeCardClick(targetUrl, adId)
    }

    /**
     * The check looks at the text after the last dot. For example "a/b.JPG?w=2" gives "jpg?w=2",
     * which contains "jpg" and takes the shimmer path. A URL with no dot is checked whole.
     * Anything else, such as ".gif", is loaded by Glide as an animated GIF.
     */
    private fun loadImage(url: String) {
        // Only jpg, png and jpeg images are loaded with the shimmer placeholder
        if (url.substringAfterLast(".").lowercase(Locale.getDefault()).contains("jpg")
            || url.substringAfterLast(".").lowercase(Locale.getDefault()).contains("png")
            || url.substringAfterLast(".").lowercase(Locale.getDefault()).contains("jpeg")
        ) {
            binding.d.loadTransformedWithShimmer(url, binding.u)
            binding.u.visibility = View.VISIBLE
            binding.u.startShimmer()
        } else
            Glide.with(binding.d)
                .asGif()
                .load(url)
                .into(binding.d)
    }

    /**
     * Runs only when the card has a wallet; inside `run`, `user` and `mtl` resolve against that
     * wallet. The credit line shows `activePoints` divided by 100, and the second line shows the
     * raw points. A brand not listed in the `when` keeps the existing text colours.
     */
    private fun bindLoyaltyPoints(brazeCustomCard: BrazeCustomCard) {

        brazeCustomCard.wallet?.run {
            binding.h.show()
            binding.x.setText(
                "${user.firstName}, ${
                    binding.root.context.getString(R.string.you_have_a_credit_waiting_loyalty_title_template)
                }"
            )

            val loyaltyPoints = mtl.points.activePoints
            val availableCredit = loyaltyPoints / 100

            binding.w.setText(
                String.format(binding.root.context.getString(R.string.loyalty_credit_points_template), availableCredit)
            )
            binding.v.setText(
                String.format(binding.root.context.getString(R.string.loyalty_available_points_template), loyaltyPoints)
            )

            // Each brand uses one main colour for `x` and `v`. Two brands give `w` a separate
            // accent colour.
            binding.root.context.run {
                when (AppConfig.getInstance().brand) {
                    Brand.Athleta -> {
                        val mainTextColor = ContextCompat.getColor(this, R.color.athletaTealDark)
                        binding.x.setTextColor(mainTextColor)
                        binding.w.setTextColor(ContextCompat.getColor(this, R.color.bananaRepublicGreen))
                        binding.v.setTextColor(mainTextColor)
                    }
                    Brand.OldNavy -> {
                        val mainTextColor = ContextCompat.getColor(this, R.color.oldNavyGold)
                        binding.x.setTextColor(mainTextColor)
                        binding.w.setTextColor(ContextCompat.getColor(this, R.color.oldNavyRed))
                        binding.v.setTextColor(mainTextColor)
                    }
                    Brand.GAP -> {
                        val mainTextColor = ContextCompat.getColor(this, R.color.gapBlack1)
                        binding.x.setTextColor(mainTextColor)
                        binding.w.setTextColor(mainTextColor)
                        binding.v.setTextColor(mainTextColor)
                    }
                    Brand.BananaRepublic -> {
                        val mainTextColor = ContextCompat.getColor(this, R.color.bananaRepublicGreen)
                        binding.x.setTextColor(mainTextColor)
                        binding.w.setTextColor(mainTextColor)
                        binding.v.setTextColor(mainTextColor)
                    }
                }
            }
        }
    }

    /**
     * Needs a wallet, like `bindLoyaltyPoints`. Each matched brand colours the views, then passes
     * its chosen colour and the upper-cased current tier to `bindTierProgress`. A missing tier
     * tracker or tier becomes an empty string.
     */
    private fun bindLoyaltyTiers(brazeCustomCard: BrazeCustomCard) {
        brazeCustomCard.wallet?.run {
            binding.g.show()
            binding.k.text = "${user.firstName},"

            binding.root.context.run {
                when (AppConfig.getInstance().brand) {
                    Brand.Athleta -> {
                        val darkTeal: Int = ContextCompat.getColor(this, R.color.athletaTealDark)
                        // Only this branch colours `m`, `s`, `n` and `t` up front. For the other
                        // brands, `bindTierProgress` colours them only in the higher tiers.
                        val tealwithOpacity: Int = ContextCompat.getColor(this, R.color.athletaTealWithOpactiy)

                        binding.k.setTextColor(darkTeal)
                        binding.o.setTextColor(ContextCompat.getColor(this, R.color.bananaRepublicGreen))
                        binding.l.setColorFilter(darkTeal)
                        binding.r.setTextColor(darkTeal)
                        binding.m.setColorFilter(tealwithOpacity)
                        binding.s.setTextColor(tealwithOpacity)
                        binding.n.setColorFilter(tealwithOpacity)
                        binding.t.setTextColor(tealwithOpacity)

                        bindTierProgress(darkTeal, mtl.tierTracker?.currentTier?.uppercase() ?: "")
                    }

                    Brand.OldNavy -> {
                        val oldNavyRed: Int = ContextCompat.getColor(this, R.color.oldNavyRed)
                        val oldNavyGray: Int = ContextCompat.getColor(this, R.color.greySmoke)

                        binding.k.setTextColor(ContextCompat.getColor(this, R.color.oldNavyGold))
                        binding.o.setTextColor(oldNavyRed)
                        binding.l.setColorFilter(oldNavyGray)
                        binding.r.setTextColor(oldNavyGray)
                        bindTierProgress(oldNavyGray, mtl.tierTracker?.currentTier?.uppercase() ?: "")

                    }

                    Brand.GAP -> {
                        val color = ContextCompat.getColor(this, R.color.gapBlack1)

                        binding.k.setTextColor(color)
                        binding.o.setTextColor(color)
                        binding.o.isAllCaps = true
                        binding.l.setColorFilter(color)
                        binding.r.setTextColor(color)
                        bindTierProgress(color, mtl.tierTracker?.currentTier?.uppercase() ?: "")
                    }

                    Brand.BananaRepublic -> {
                        val color = ContextCompat.getColor(this, R.color.bananaRepublicGreen)

                        binding.k.setTextColor(color)
                        binding.o.setTextColor(color)
                        binding.o.typeface = FontLoader.getFont(this, R.font.font_helvitca_neue_700)
                        binding.l.setColorFilter(color)
                        binding.r.setTextColor(color)
                        bindTierProgress(color, mtl.tierTracker?.currentTier?.uppercase() ?: "")
                    }
                }
            }
        }
    }

    /**
     * The caller upper-cases the tier before comparing, so "icon" matches "ICON". "ICON" sets both
     * `p` and `q` to 10 and recolours `n` and `t`. "ENTHUSIAST" gives `p` 10 and `q` 5. Any other
     * value, including the empty string for a missing tier, gives `p` 5 and `q` 0.
     */
    private fun bindTierProgress(brandColor: Int, tier: String) {
        binding.p.setIndicatorColor(brandColor)
        binding.q.setIndicatorColor(brandColor)

        if (tier == "ICON") {
            binding.m.setColorFilter(brandColor)
            binding.q.setProgress(10)
            binding.p.setProgress(10)
            binding.s.setTextColor(brandColor)
            binding.o.setText(binding.root.context.getString(R.string.payment_loyalty_tier_continue_icon))
            // Two brands use their own colour for `n` and `t` in this tier; the rest reuse
            // `brandColor`.
            val iconColor = when (AppConfig.getInstance().brand) {
                Brand.OldNavy -> {
                    ContextCompat.getColor(binding.root.context, R.color.oldNavyRed)
                }
                Brand.GAP -> {
                    ContextCompat.getColor(binding.root.context, R.color.gapBlack)
                }
                else -> {
                    brandColor
                }
            }
            binding.n.setColorFilter(iconColor)
            binding.t.setTextColor(iconColor)
        } else if (tier == "ENTHUSIAST") {
            binding.m.setColorFilter(brandColor)
            binding.s.setTextColor(brandColor)
            binding.p.setProgress(10)
            binding.q.setProgress(5)
        } else {
            binding.q.setProgress(0)
            binding.p.setProgress(5)
        }
    }

    /**
     * `bind` passes `linkName` as `additionalText`. When it is present, the text becomes "text
     * additionalText" and only the appended part is linked and underlined. For "Save today" and
     * "Shop", `startIndex` is 11 and `endIndex` 15, covering "Shop".
     */
    private fun bindDescription(text: String, additionalText: String?) {
        val descriptionTexView = binding.c
        when (AppConfig.getInstance().brand) {
            Brand.OldNavy -> {
                descriptionTexView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.oldNavyBlack
                    )
                )
            }
            Brand.BananaRepublic -> {
                descriptionTexView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.bananaRepublicDarkGreen
                    )
                )
            }
            else -> {}
        }

        if (additionalText.isNullOrEmpty()) {
            descriptionTexView.setText(text)
        } else {
            val cardDescription = "$text $additionalText"
            val span = SpannableString(cardDescription)
            val startIndex = text.length + 1
            val endIndex = span.length
            // `hasDescriptionLink` picks the target: the bottom-sheet callback with
            // `linkDescription`, otherwise the URL callback with `linkPath`. If the chosen value
            // is null, the combined text is still shown but without link or underline.
            if (hasDescriptionLink) {
                if (linkDescription != null) {
                    span.setSpan(
                        linkDescription?.let { LinkSpan(onBrazeCardUrlClickToBottomSheet, it) },
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } else {
                if (linkPath != null) {
                    span.setSpan(
                        linkPath?.let {
                            LinkSpan(
                                onBrazeCardUrlClick,
                                it
                            )
                        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    span.setSpan(UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            descriptionTexView.setText(span)
            // A `LinkMovementMethod` is needed for clickable spans in a `TextView` to receive
            // taps. It is set only on the spanned path.
            descriptionTexView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Fills `binding.e` with the card's domain text; its clicks were wired in `init` to
     * `onCardClicked`. One brand also shows `binding.y`. The fallback upper-cases the text, makes
     * it bold and shows `binding.b`.
     */
    private fun bindLinkedText(linkedText: String) {
        val linkedTextView = binding.e
        when (AppConfig.getInstance().brand) {
            Brand.OldNavy -> {
                linkedTextView.setText(linkedText)
                linkedTextView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.oldNavyRed
                    )
                )
            }

            Brand.Athleta -> {
                binding.y.show()
                linkedTextView.setText(linkedText)
                linkedTextView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.athletaTealDark
                    )
                )
            }

            Brand.BananaRepublic -> {
                linkedTextView.setText(linkedText)
                // `setPaintFlags` replaces the view's paint flags with the underline flag rather
                // than adding it to them.
                linkedTextView.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
                linkedTextView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.bananaRepublicDarkGreen
                    )
                )
            }
            else -> {
                linkedTextView.setText(linkedText.uppercase())
                linkedTextView.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.gapRed
                    )
                )
                linkedTextView.setTypeface(null, Typeface.BOLD)
                binding.b.show()
            }
        }
    }

    /**
     * Image, title, domain and description are applied only when the card value is non-null.
     * `url`, `cardId` and the link fields are reassigned on every call.
     */
    fun bind(item: BrazeCustomCard) {
        item.imageUrl?.let { loadImage(it) }
        item.title?.let { bindTitle(it) }
        item.domain?.let { bindLinkedText(it) }
        this.url = item.url
        val extras = item.extras
        // Both `link_name_1` and `link_path_1` must be present for either to be kept. Otherwise
        // both are cleared, so values from a previously bound card are not carried over.
        if (extras != null && extras.containsKey("link_name_1") && extras.containsKey("link_path_1")) {
            linkName = extras["link_name_1"]
            linkPath = extras["link_path_1"]
        } else {
            linkName = null
            linkPath = null
        }
        if (extras != null && extras.containsKey("link_description_1")) {
            linkDescription = extras["link_description_1"]
            hasDescriptionLink = true
        } else {
            linkDescription = null
            hasDescriptionLink = false
        }
        // Must run after the extras are parsed, because `bindDescription` reads `linkPath`,
        // `linkDescription` and `hasDescriptionLink`.
        item.description?.let { bindDescription(it, linkName) }
        this.cardId = item.cardId
        // Pinned cards show `binding.j`; for one brand its text is also set to all caps.
        if (item.isPinned) {
            binding.j.show()
            if (AppConfig.getInstance().brand == Brand.GAP) {
                binding.j.isAllCaps = true
            }
        } else {
            binding.j.hide()
        }
        // `binding.i`, whose clicks lead to `onCloseClicked`, is hidden when the user may not
        // dismiss the card.
        if (!item.isDismissibleByUser) binding.i.hide() else binding.i.show()
        // `containsValue` checks extras values, not keys. Any extra whose value is "loyalty_tiers"
        // shows that section; otherwise `binding.g` is hidden. The next line does the same for
        // "loyalty_points" and `binding.h`.
        if (item.extras?.containsValue("loyalty_tiers").orDefault(false)) bindLoyaltyTiers(item) else binding.g.hide()
        if (item.extras?.containsValue("loyalty_points").orDefault(false)) bindLoyaltyPoints(item) else binding.h.hide()

        // The impression callback fires on every bind with a non-null card id, including rebinds
        // of the same card.
        cardId?.let { onBrazeImpression(it) }
    }
}

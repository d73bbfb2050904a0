/*
 * Shows Braze custom cards in a horizontal carousel and, when the last card is dismissed, plays a
 * timed "no cards" message before reporting that no cards remain. bind cancels any pending message
 * sequence, stores the cards, creates the adapter and item animator once, and submits the list.
 * The adapter reports each dismissal through onItemRemoved, which shrinks the local cards list;
 * when that list empties, showNoCardsMessage starts a coroutine that fades the carousel out, shows
 * the message, and then calls onNoBrazeCard. The attach listener cancels that coroutine on detach
 * and starts it again from the beginning on reattach. An empty item skips the message and reports
 * at once.
 */
package app.home.featured

import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import animation.CarouselItemAnimator
import app.featured.adapters.FeaturedBrazeAdapter
import app.ui.hide
import app.ui.widget.AppConfig
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemFeaturedBrazeCarouselBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.BrazeCustomCard
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import app.font.FontLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BrazeCarouselViewHolder(
    private val binding: ItemFeaturedBrazeCarouselBinding,
    private val onBrazeCardClick: (String, String) -> Unit,
    private val onBrazeCardUrlClick: (String) -> Unit,
    private val onBrazeCardUrlClickToBottomSheet: (String) -> Unit,
    private val onCloseIconClick: (String) -> Unit,
    private val onBrazeImpression: (String) -> Unit,
    private val onNoBrazeCard: () -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind with cards, then reused for every later bind; while it is null,
     * onItemRemoved leaves cards unchanged.
     */
    private var adapter: FeaturedBrazeAdapter? = null
    /**
     * Local copy of the cards, kept in step with the adapter's removals so the code can tell when
     * the last card is gone.
     */
    private var cards: List<BrazeCustomCard> = emptyList()
    /**
     * The running no-cards sequence; bind cancels it and sets it to null, detach cancels it, and
     * attach restarts it only if it was cancelled.
     */
    private var noCardsJob: Job? = null

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // A sequence that finished normally is not cancelled, so it does not run again;
                // one stopped by detach restarts from its first step.
                if (noCardsJob?.isCancelled == true) showNoCardsMessage()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Cancellation takes effect at the next delay, so the callback does not fire while
                // the view is off the window.
                noCardsJob?.cancel()
            }
        })
    }

    /**
     * Removes the card at the given position from the list and notifies the adapter.
     * If no cards remain, shows the 'no cards' message.
     */
    private fun onItemRemoved(position: Int) {
        adapter?.let {
            // Builds a new list without that index, e.g. [a, b, c] with position 1 becomes [a, c];
            // a position outside the range leaves the list unchanged.
            cards = cards.filterIndexed { index, _ -> index != position }
            // Only notifies the adapter; the shortened list is not resubmitted to it.
            it.notifyItemRemoved(position)
        }
        if (cards.isEmpty()) {
            showNoCardsMessage()
        }
    }

    /**
     * Applies brand-specific styling to the 'no cards' message.
     */
    private fun applyTitleStyle() {
        val noCardsMessage = binding.noCardsMessage
        // Athleta and OldNavy both get the oldnavy text color at 18sp, BananaRepublic gets its
        // color and a medium font at the layout's size, and other brands keep the layout styling.
        when (AppConfig.config.brand) {
            Brand.Athleta -> {
                noCardsMessage.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.brand_oldnavy_text_color
                    )
                )
                noCardsMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            Brand.OldNavy -> {
                noCardsMessage.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.brand_oldnavy_text_color
                    )
                )
                noCardsMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            Brand.BananaRepublic -> {
                noCardsMessage.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.brand_bananarepublic_text_color
                    )
                )
                noCardsMessage.setTypeface(FontLoader.getFont(itemView.context, R.font.circular_std_medium))
            }
            else -> {}
        }
    }

    private fun showNoCardsMessage() {
        applyTitleStyle()
        // The scope is created here and is not tied to a lifecycle, so only noCardsJob and the
        // detach listener can stop it.
        noCardsJob = CoroutineScope(Dispatchers.Main).launch {
            binding.recyclerViewBrazeCarousel.setVisibilityWithFade(View.GONE)
            // Timeline: the carousel fades out (300ms default) while a 600ms wait runs, the
            // message fades in over 600ms and stays for 2600ms, fades out, and after another 600ms
            // the callback fires, about 3.8s in all.
            delay(600)

            binding.noCardsMessage.setVisibilityWithFade(View.VISIBLE, 600)
            delay(2600)
            binding.noCardsMessage.setVisibilityWithFade(View.GONE)

            delay(600)
            invokeNoBrazeCardCallback()
        }
    }

    /**
     * Binds the Braze carousel item to the adapter.
     * If there are no cards, hides the carousel and calls onNoBrazeCard.
     */
    fun bind(brazeCarouselItem: FeaturedItem.BrazeCarouselItem) {
        // Stops a sequence left over from the item this holder showed before, so it cannot report
        // for the new item; setting the job to null also stops the attach listener from restarting
        // it.
        noCardsJob?.cancel()
        noCardsJob = null
        // Hides any message a previous sequence left visible.
        binding.noCardsMessage.visibility = View.GONE
        cards = brazeCarouselItem.cards
        if (brazeCarouselItem.cards.isEmpty()) {
            // With no cards, the carousel is hidden and the callback runs at once, without the
            // message sequence.
            binding.recyclerViewBrazeCarousel.hide()
            invokeNoBrazeCardCallback()
        } else {
            // Shows the carousel again, because an earlier sequence may have faded it to GONE.
            binding.recyclerViewBrazeCarousel.visibility = View.VISIBLE
            if (adapter == null) {
                // The adapter reports dismissals through ::onItemRemoved, which keeps cards in
                // step with the adapter.
                adapter = FeaturedBrazeAdapter(
                    onBrazeCardClick,
                    onBrazeCardUrlClick,
                    onBrazeCardUrlClickToBottomSheet,
                    onCloseIconClick,
                    ::onItemRemoved,
                    onBrazeImpression
                )
                binding.recyclerViewBrazeCarousel.adapter = adapter

                binding.recyclerViewBrazeCarousel.itemAnimator =
                    CarouselItemAnimator()
            }
            adapter?.submitList(cards)
        }
    }

    private fun invokeNoBrazeCardCallback() {
        onNoBrazeCard()
    }
}

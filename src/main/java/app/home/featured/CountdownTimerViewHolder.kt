/*
 * Binding cancels any running timer and either reports an ended countdown at once or starts a
 * one-second ticking timer. An attach-state listener cancels the timer when the row leaves the
 * window and rebinds the same item when it comes back, so the time left is computed afresh from
 * the end time.
 */
package app.home.featured

import android.os.CountDownTimer
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.image.loadFitCenter
import com.valvirex.bronga.databinding.ItemFeaturedCountdownTimerBinding
import com.valvirex.bronga.domain.home.browse.shop.featured.model.Hotspot
import com.valvirex.bronga.presentation.home.browse.shop.featured.model.FeaturedItem
import java.util.Locale
import java.util.concurrent.TimeUnit

/** The countdown row: the time left until the item's end time, over its image; at zero the feed is told. */
class CountdownTimerViewHolder(
    private val binding: ItemFeaturedCountdownTimerBinding,
    private val onCountDownTimerEnd: () -> Unit,
    @Suppress("unused") private val onHotspotClick: (Hotspot) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Non-null only while a countdown is running.
     */
    private var timer: CountDownTimer? = null
    private var boundItem: FeaturedItem.CountdownTimerItem? = null
    /**
     * The item whose timer was stopped by a detach; reattaching rebinds it.
     */
    private var stoppedItem: FeaturedItem.CountdownTimerItem? = null

    init {
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                stoppedItem?.let { bind(it) }
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Only a running timer is remembered, so an already ended item is not rebound, nor
                // its end reported again, on reattach.
                if (timer != null) stoppedItem = boundItem
                timer?.cancel()
                timer = null
            }
        })
    }

    fun bind(item: FeaturedItem.CountdownTimerItem) {
        boundItem = item
        stoppedItem = null
        item.imageUrl?.let { binding.countdownImage.loadFitCenter(it) }
        binding.countdownImage.visibility = if (item.imageUrl == null) View.GONE else View.VISIBLE
        timer?.cancel()
        timer = null
        // Milliseconds from now until the end time; zero or less means it has already ended.
        val left = item.endTime - System.currentTimeMillis()
        if (left <= 0) {
            binding.countdownText.text = format(0)
            onCountDownTimerEnd()
            return
        }
        binding.countdownText.text = format(left)
        // Ticks once a second; onFinish clears the field first, so a later detach remembers
        // nothing.
        timer = object : CountDownTimer(left, TimeUnit.SECONDS.toMillis(1)) {
            override fun onTick(millisUntilFinished: Long) {
                binding.countdownText.text = format(millisUntilFinished)
            }

            override fun onFinish() {
                timer = null
                binding.countdownText.text = format(0)
                onCountDownTimerEnd()
            }
        }.start()
    }

    private fun format(millis: Long): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)
        // Days, hours, minutes and seconds: 90,061,000 ms is 90,061 s, shown as 01:01:01:01. Days
        // beyond 99 take more digits.
        return String.format(Locale.US, "%02d:%02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60)
    }
}

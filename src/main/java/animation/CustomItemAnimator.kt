/*
 * Makes RecyclerView removals also play a slide-to-right view animation, with the removal duration
 * fixed at 300 ms.
 */
package animation

import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.valvirex.bronga.R

class CustomItemAnimator : DefaultItemAnimator() {

    override fun getRemoveDuration(): Long {
        return 300
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
        holder?.itemView?.run {
            animation = AnimationUtils.loadAnimation(
                this.context,
                R.anim.slide_to_right
            )
        }
        // The default animator still records and runs the removal, and returning its result keeps
        // its pending-animation bookkeeping intact.
        return super.animateRemove(holder)
    }
}

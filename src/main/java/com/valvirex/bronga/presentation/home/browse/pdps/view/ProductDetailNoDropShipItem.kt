/*
 * Shows a toolbar and a message inside a FrameLayout, inflating its layout into itself at
 * construction. bindTheme is the entry point: it registers an observer on the given lifecycle
 * owner, then colors the toolbar and message text by brand and picks a dark or light background.
 * When the owner reaches onCreate, the toolbar becomes the support action bar of the hosting
 * activity. On onDestroy the binding is dropped, and after that every call that goes through
 * getBinding throws.
 */
package com.valvirex.bronga.presentation.home.browse.pdps.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import brand2.Brand
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewProductDetailNoDropShipMessageBinding
import app.config.BrandConfig

class ProductDetailNoDropShipItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding: ViewProductDetailNoDropShipMessageBinding? = null
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        initBinding()
    }

    private fun initBinding() {
        binding = ViewProductDetailNoDropShipMessageBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    private fun getBinding(): ViewProductDetailNoDropShipMessageBinding {
        // Throws NullPointerException once onDestroy has cleared the binding, so no method here
        // may run after the owner is destroyed.
        return binding!!
    }

    private fun getDropShipTextColor(): Int {
        return ContextCompat.getColor(
            getBinding().root.context,
            when (BrandConfig.getInstance().getBrand()) {
                Brand.Athleta -> R.color.blue_000A50
                Brand.OldNavy -> R.color.blue_003D99
                Brand.GAP -> R.color.omni_channel_black
                Brand.BananaRepublic -> R.color.black
            }
        )
    }

    private fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.lifecycle?.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                    // A Lifecycle that is already past CREATED replays onCreate to a newly added
                    // observer, so the action bar is still set up when bindTheme is called after
                    // the owner was created.
                    setupActionBar(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    binding = null
                }
            }
        )
        this.lifecycleOwner = lifecycleOwner
    }

    /**
     * The owner must be a Fragment hosted by an AppCompatActivity; any other owner fails one of
     * these casts with ClassCastException.
     */
    private fun setupActionBar(owner: LifecycleOwner) {
        (owner as Fragment).setHasOptionsMenu(false)
        (owner.requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(getBinding().toolbarNoDropShip)
            supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    fun bindTheme(lifecycleOwner: LifecycleOwner, isDarkTheme: Boolean) {
        setLifecycleOwner(lifecycleOwner)
        getBinding().toolbarNoDropShip.apply {
            // The title comes from a fixed string resource, so only the colors and the icon change
            // with the theme.
            setCustomTitle(getBinding().root.context.getString(R.string.product_detail_no_drop_ship_pickup_ts_msg))
            setNavigationIcon(
                if (isDarkTheme) R.drawable.ic_arrow_left_white else
                    R.drawable.ic_arrow_left_grey
            )
            setTitleColor(getDropShipTextColor())
            setBackgroundColor(getBackgroundColor(isDarkTheme))
        }
        getBinding().textNoDropShipMessage.setTextColor(getDropShipTextColor())
        getBinding().root.setBackgroundColor(getBackgroundColor(isDarkTheme))
    }

    /**
     * Both the toolbar and the root call this, so they always share one background for the given
     * theme flag.
     */
    private fun getBackgroundColor(isDarkTheme: Boolean): Int {
        return if (isDarkTheme) {
            ContextCompat.getColor(
                getBinding().root.context,
                R.color.black_111111
            )
        } else {
            ContextCompat.getColor(getBinding().root.context, R.color.white_F5F5F5)
        }
    }
}

/*
 * Keeps the search client's application Context and its brand key selection in one process-wide
 * object. keyFor maps each Brand to a key name, with a debug variant. init must run before config
 * is first read, because the lazy config reads context. enableExperiments sets the experiment test
 * cell on ConstructorIo.
 */
package soldelio

import android.annotation.SuppressLint
import android.content.Context
import brand2.Brand
import app.ui.widget.AppConfig
import io.constructor.core.ConstructorIo

@SuppressLint("StaticFieldLeak")
object SoldeLioHelper {

    /**
     * Reading config before init throws, because context is a lateinit property. Once read, the
     * AppConfig stays cached even if init later replaces context.
     */
    private val config = lazy {
        AppConfig.getInstance(context)
    }

    private lateinit var context: Context

    private fun activewearKey(isDebug: Boolean) = if (isDebug) {
        "CONSTRUCTOR_IO_ACTIVEWEAR_DEBUG_KEY"
    } else {
        "CONSTRUCTOR_IO_ACTIVEWEAR_KEY"
    }

    private fun premiumKey(isDebug: Boolean) = if (isDebug) {
        "CONSTRUCTOR_IO_PREMIUM_DEBUG_KEY"
    } else {
        "CONSTRUCTOR_IO_PREMIUM_KEY"
    }

    private fun flagshipKey(isDebug: Boolean) = if (isDebug) {
        "CONSTRUCTOR_IO_FLAGSHIP_DEBUG_KEY"
    } else {
        "CONSTRUCTOR_IO_FLAGSHIP_KEY"
    }

    private fun valueKey(isDebug: Boolean) = if (isDebug) {
        "CONSTRUCTOR_IO_VALUE_DEBUG_KEY"
    } else {
        "CONSTRUCTOR_IO_VALUE_KEY"
    }

    /**
     * For example, Brand.OldNavy with isDebug false gives "CONSTRUCTOR_IO_VALUE_KEY", and with
     * isDebug true gives "CONSTRUCTOR_IO_VALUE_DEBUG_KEY".
     */
    fun keyFor(brand: Brand, isDebug: Boolean) = when (brand) {
        Brand.GAP -> {
            flagshipKey(isDebug)
        }

        Brand.OldNavy -> {
            valueKey(isDebug)
        }

        Brand.BananaRepublic -> {
            premiumKey(isDebug)
        }

        Brand.Athleta -> {
            activewearKey(isDebug)
        }
    }

    /**
     * Storing applicationContext rather than the given context keeps the singleton from holding an
     * Activity. A null context throws IllegalStateException, and a repeat call replaces the stored
     * context.
     */
    fun init(context: Context?) {
        context?.let {
            this.context = it.applicationContext
        } ?: throw IllegalStateException("context is null, please init SoldeLioHelper")
    }

    fun enableExperiments() {
        // This must match the testCells pair passed in SoldeLioInitializer.
        ConstructorIo.testCellParams = (listOf("new_search_vendor_experiment" to "new_search_vendor_test"))
    }
}

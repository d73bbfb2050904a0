/*
 * Checks the remote kill switch when the session times out. If a force update is demanded, it
 * records the message in ForceUpdateState and shows the non-cancelable update dialog. attach must
 * run first, because the activity, controller and navigation view are lateinit and reading them
 * earlier throws. The activity serves as the context for config and strings, as the lifecycle
 * owner of the kill switch observation, and as the host of the dialog.
 */
package app.home.shell

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import app.killswitch.KillSwitchChecker
import app.lifecycle.MainNavHost
import app.ui.widget.AppConfig
import com.valvirex.bronga.R
import com.valvirex.bronga.config.BrongaConfig
import com.valvirex.bronga.domain.killswitch.model.KillSwitch
import com.google.android.material.bottomnavigation.BottomNavigationView
import killswitch.KillSwitchApi
import killswitch.KillSwitchRepository
import usecase.KillSwitchUseCase

/**
 * Controller class for managing app update logic.
 */
class AppUpdateController : MainNavHost {

    private lateinit var activity: AppCompatActivity
    private lateinit var navController: NavController
    private lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Attaches the controller to the hosting activity and its navigation views.
     */
    fun attach(
        activity: AppCompatActivity,
        navController: NavController,
        bottomNavigationView: BottomNavigationView
    ) {
        this.activity = activity
        this.navController = navController
        this.bottomNavigationView = bottomNavigationView
    }

    /**
     * Checks the kill switch and displays the update dialog if a force update is required.
     */
    override fun onSessionTimeout() {
        val brand = AppConfig.getInstance().currentBrand
        val brongaConfig = BrongaConfig.getInstance(activity)
        val killSwitchApi = brongaConfig.retrofit.create(KillSwitchApi::class.java)
        // The second repository argument is an agent string. For app name Shop, version 5.2,
        // Android 14 and build 310, it reads Shop/5.2 (Android Version 14 (Build 310)).
        val icontrol = KillSwitchUseCase(
            KillSwitchRepository(
                killSwitchApi,
                brand.getBrandCode(),
                brand.appName
                    .plus("/")
                    .plus(brand.appVersion)
                    .plus(
                        " (Android Version "
                            .plus(Build.VERSION.RELEASE)
                            .plus(" (Build ")
                            .plus(brand.buildNumber)
                    )
                    .plus("))"),
                brongaConfig.clientInfo.id
            )
        )

        val killSwitchChecker = KillSwitchChecker(
            icontrol,
            defaultUserMessage = activity.getString(R.string.error_message_failed_default_message)
        )

        // Each timeout builds a fresh use case and adds another observer tied to the activity's
        // lifecycle. Results are delivered only while the activity is at least started.
        killSwitchChecker.observeKillSwitch(brand.appVersion)
            .asLiveData()
            .observe(activity) { killSwitch -> handleKillSwitch(killSwitch) }
    }

    private fun handleKillSwitch(ks: KillSwitch) {
        // A null forceUpdate counts as no update. The message is stored, the shared live data is
        // posted for other observers, and the dialog shows the stored message read back.
        if (ks.forceUpdate == true) {
            ForceUpdateState.setMessage(ks.userMessage)
            ForceUpdateState.getForceUpdateLiveData().postValue(true)
            val message = ForceUpdateState.getMessage()
            AppUpdateDialogs.showUpdateDialog(message, activity)
        }
    }

    override fun getBottomNavigationView(): BottomNavigationView = bottomNavigationView
    override fun showMessage(userMessage: String) = Unit
}

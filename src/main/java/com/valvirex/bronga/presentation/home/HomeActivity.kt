package com.valvirex.bronga.presentation.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.core.AppDependencies
import app.deeplink.CoachMarkViewModel
import app.deeplink.DeepLinkHelper
import app.home.shell.AppUpdateController
import app.home.shell.ForceUpdateState
import app.lifecycle.MainNavHost
import app.navigation.shell.BottomNavHandler
import app.navigation.shell.NavBarStateApplier
import app.navigation.shell.NavFragmentCallbacks
import app.navigation.shell.NavSharedViewModel
import com.valvirex.bronga.presentation.home.buy.checkout.afterpay.AfterpayCheckoutLauncher
import com.valvirex.bronga.presentation.home.buy.checkout.afterpay.AfterpayViewModel
import com.valvirex.bronga.presentation.home.buy.bag.MyBagFragment
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.valvirex.bronga.presentation.shared.BagViewModel
import address.PayPalPostalAddressMapper
import androidx.work.WorkManager
import checkout.paypal.PayPalCheckoutPresenter
import checkout.paypal.PayPalReturnUrlProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.valvirex.bronga.R
import preferences.CoachMarkPreference

/**
 * The launcher activity. It hosts the main navigation graph (splash, onboarding, then the home
 * shell with its bottom navigation), checks for a forced app update when a session times out,
 * opens app links and drives the coach marks of the bottom navigation.
 */
class HomeActivity : AppCompatActivity(), MainNavHost {

    lateinit var navController: NavController
        private set
    private lateinit var bottomNavigationView: BottomNavigationView
    private lateinit var bottomNavFrame: FrameLayout
    private lateinit var navHostView: View

    private val navSharedViewModel: NavSharedViewModel by viewModels()
    private val coachMarkViewModel: CoachMarkViewModel by viewModels {
        androidx.lifecycle.viewmodel.viewModelFactory {
            addInitializer(CoachMarkViewModel::class) { CoachMarkViewModel(CoachMarkPreference(applicationContext)) }
        }
    }

    /** The payment sheets' Afterpay checkout, opened by the launcher this activity registers as it is created. */
    private val afterpayViewModel: AfterpayViewModel by viewModels()

    /**
     * The payment sheets' PayPal checkout (the bag view model loads its client token): this activity's presenter
     * opens PayPal through Braintree's browser switch and, back here, reads the PayPal account's nonce.
     */
    private val bagViewModel: BagViewModel by viewModels { MyBagFragment.bagViewModelFactory(this) }
    private val payPalReturnUrls by lazy { PayPalReturnUrlProvider(packageName) }
    private var payPalPresenter: PayPalCheckoutPresenter? = null
    private var payPalDeviceData: String? = null
    private var payPalPending = false

    private val bottomNavHandler = BottomNavHandler()
    private val appUpdateController = AppUpdateController()
    private val deepLinkHelper = DeepLinkHelper()
    private var pendingUri: Uri? = null
    /** The home back stack entries whose deepLink argument has been opened: a link opens once, not each time its entry shows again. */
    private val linkOpenedFor = mutableSetOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getStringArrayList(KEY_LINK_OPENED_FOR)?.let(linkOpenedFor::addAll)
        setContentView(buildContentView())
        val afterpayLauncher = AfterpayCheckoutLauncher(this, afterpayViewModel::onCheckoutSuccess, afterpayViewModel::onCheckoutCancelled, afterpayViewModel::onCheckoutError)
        afterpayViewModel.checkoutToken.observe(this) { afterpayLauncher.startCheckout(it) }
        bagViewModel.payPalStart.observe(this) { start -> startPayPal(start) }

        val host = supportFragmentManager.findFragmentById(R.id.home_nav_host) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.home_nav_host, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        navController = host.navController
        if (savedInstanceState == null) {
            navController.graph = navController.navInflater.inflate(R.xml.main_nav_graph)
        } else {
            navController.setGraph(navController.navInflater.inflate(R.xml.main_nav_graph), null)
        }
        deepLinkHelper.registerDeepLinks(navController, isBrandSwitcherOnCenter = false)

        supportFragmentManager.registerFragmentLifecycleCallbacks(NavFragmentCallbacks(navSharedViewModel), true)
        bottomNavHandler.attach(
            navHostFragment = navHostView,
            frameBottomNav = bottomNavFrame,
            navController = navController,
            bottomNavigationView = bottomNavigationView,
            myBagCountText = TextView(this),
            bottomResId = R.menu.home_bottom_nav,
            analyticsService = AppDependencies.provideAnalyticsService(),
        )
        val stateApplier = NavBarStateApplier(bottomNavHandler)
        navSharedViewModel.state.observe(this) { state ->
            stateApplier.applyState(state, bottomNavigationView.height.toFloat())
        }
        navSharedViewModel.darkTheme.observe(this) { bottomNavHandler.updateBagTextColor(it) }

        appUpdateController.attach(this, navController, bottomNavigationView)
        ForceUpdateState.getForceUpdateLiveData().observe(this) { forced ->
            // A forced update keeps the user off the shop until the app is updated.
            bottomNavigationView.isEnabled = forced != true
            val menu = bottomNavigationView.menu
            for (i in 0 until menu.size()) menu.getItem(i).isEnabled = forced != true
        }

        coachMarkViewModel.getCoachMarkState().observe(this) { state ->
            if (state != null && !coachMarkViewModel.isCoachMarkCompleted()) {
                coachMarkViewModel.setCoachMarkShown(true)
                Snackbar.make(bottomNavigationView, R.string.home_coach_mark_bottom_nav, Snackbar.LENGTH_LONG)
                    .setAnchorView(bottomNavigationView)
                    .addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            coachMarkViewModel.updateCoachMarkCompleted(true)
                            coachMarkViewModel.clearCoachMarkState()
                        }
                    })
                    .show()
            }
        }

        navController.addOnDestinationChangedListener { _, destination, arguments ->
            val inHome = destination.isInHome()
            bottomNavFrame.visibility = if (inHome) View.VISIBLE else View.GONE
            if (inHome) {
                // The splash has left the stack: the tabs pop up to the graph's start destination, which is now home.
                navController.graph.setStartDestination(R.id.home_dest)
                // The splash and onboarding hand an app link over as the deepLink argument (the arguments are a copy, so the
                // entry keeps it: it opens for the entry once).
                val entryId = navController.currentBackStackEntry?.id
                val link = arguments?.getString("deepLink")?.takeIf { entryId != null && linkOpenedFor.add(entryId) } ?: pendingUri?.toString()
                pendingUri = null
                link?.let { bottomNavigationView.post { openUri(Uri.parse(it)) } }
            }
        }

        if (savedInstanceState == null) {
            intent?.data?.let { pendingUri = it }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_LINK_OPENED_FOR, ArrayList(linkOpenedFor))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val uri = intent.data ?: return
        // PayPal's return (Braintree's browser switch back): its presenter reads it as the activity resumes.
        if (uri.scheme == payPalReturnUrls.checkoutReturnUrl() || uri.scheme == payPalReturnUrls.homeReturnUrl()) return
        if (navController.currentDestination?.isInHome() == true) openUri(uri) else pendingUri = uri
    }

    /**
     * Opens an app link inside the graph when a destination handles it (a link to the screen already shown leaves it as
     * it is), an in-app search link on the product list of its category, otherwise in another app (the browser): the
     * manifest sends the app's own links here, so a link the graph does not hold would only come back.
     */
    fun openUri(uri: Uri) {
        val link = if (deepLinkHelper.isCategoryLink(uri)) deepLinkHelper.rewriteSearchLink(uri) else uri
        if (deepLinkHelper.isSearchCategoryLink(link)) {
            navController.navigate(R.id.product_list_dest, bundleOf(ProductListFragment.ARG_CATEGORY_ID to link.getQueryParameter("cat")))
            return
        }
        if (navController.graph.hasDeepLink(link)) {
            val shown = navController.currentBackStackEntry
            val match = navController.graph.matchDeepLink(NavDeepLinkRequest.Builder.fromUri(link).build())
            if (match == null || match.destination.id != shown?.destination?.id || !match.hasMatchingArgs(shown?.arguments ?: Bundle())) {
                navController.navigate(link)
            }
            return
        }
        try {
            val view = Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE)
            val handler = packageManager.queryIntentActivities(view, 0).firstOrNull { it.activityInfo.packageName != packageName }
                ?: throw ActivityNotFoundException()
            startActivity(view.setPackage(handler.activityInfo.packageName))
        } catch (e: ActivityNotFoundException) {
            showMessage(getString(R.string.home_link_not_opened))
        }
    }

    /**
     * A session older than a day: check again for a forced update and start over from the splash,
     * which renews the session.
     */
    override fun onSessionTimeout() {
        appUpdateController.onSessionTimeout()
        navController.navigate(
            R.id.splash_dest,
            null,
            NavOptions.Builder().setPopUpTo(R.id.main_nav_graph, true).build(),
        )
    }

    override fun getBottomNavigationView(): BottomNavigationView = bottomNavigationView

    /**
     * Opens PayPal for [start]: a presenter for its flow (the bag's or the checkout's return URL) collects the
     * device data, then sends the shopper to PayPal. Braintree's client schedules its reports with WorkManager,
     * which a device starts from the libraries' manifests; it is started here on first use.
     */
    private fun startPayPal(start: BagViewModel.PayPalCheckoutStart) {
        if (!WorkManager.isInitialized()) WorkManager.initialize(applicationContext, androidx.work.Configuration.Builder().build())
        val presenter = PayPalCheckoutPresenter(this, AppDependencies.provideAnalyticsService(), payPalReturnUrls,
            PayPalPostalAddressMapper(), isHomeBagFlow = start.returnUrl == payPalReturnUrls.homeReturnUrl())
        payPalPresenter = presenter
        presenter.collectDeviceData(start.clientToken) { deviceData ->
            payPalDeviceData = deviceData
            payPalPending = true
            presenter.requestPayPalCheckout(start.bagType, getString(R.string.app_name), bagViewModel::onPayPalError)
        }
    }

    override fun onResume() {
        super.onResume()
        if (payPalPending) {
            payPalPending = false
            payPalPresenter?.requestPayPalNonce { bagViewModel.onPayPalResult(it, payPalDeviceData) }
        }
    }

    override fun showMessage(userMessage: String) {
        Snackbar.make(navHostView, userMessage, Snackbar.LENGTH_LONG).apply {
            if (bottomNavFrame.visibility == View.VISIBLE) setAnchorView(bottomNavFrame)
        }.show()
    }

    override fun onDestroy() {
        if (::navController.isInitialized) bottomNavHandler.detachNavController()
        super.onDestroy()
    }

    private fun NavDestination.isInHome(): Boolean = hierarchy.any { it.id == R.id.home_dest }

    private companion object {
        const val KEY_LINK_OPENED_FOR = "linkOpenedFor"
    }

    /** Nav host over the whole screen and the bottom navigation in a frame at the bottom. */
    private fun buildContentView(): View {
        val root = CoordinatorLayout(this)
        navHostView = FragmentContainerView(this).apply { id = R.id.home_nav_host }
        root.addView(navHostView, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        bottomNavigationView = BottomNavigationView(this).apply {
            id = R.id.home_bottom_nav
            inflateMenu(R.menu.home_bottom_nav)
        }
        bottomNavFrame = FrameLayout(this).apply {
            id = R.id.home_bottom_nav_frame
            visibility = View.GONE
            addView(bottomNavigationView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        root.addView(bottomNavFrame, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
        })
        return root
    }
}

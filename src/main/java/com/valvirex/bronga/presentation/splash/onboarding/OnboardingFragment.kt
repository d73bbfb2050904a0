/*
 * Runs onboarding as one fragment that hosts a Compose view whose content switches on the current
 * step. Taps and activity results go to the navigation view model, which answers through its
 * onboardingNavigation stream. onNavigation turns each answer into a step change, a sign-in
 * launch, a permission request or the move home. Each step has its own animation view model, told
 * apart by its provider key, whose emissions reveal the step's title, texts and buttons. The
 * current step is kept in saved instance state so it survives recreation.
 */
package com.valvirex.bronga.presentation.splash.onboarding

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.FragmentOnboardingBinding
import com.valvirex.bronga.presentation.splash.onboarding.OnboardingNavigationViewModel.OnboardingNavigation
import com.valvirex.bronga.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel
import com.valvirex.bronga.presentation.splash.onboarding.viewModels.OnBoardingAnimationsViewModel.AnimationUiModel
import com.valvirex.bronga.presentation.welcome.WelcomeFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Onboarding: the sign-in step (sign in, join or continue as guest), then the notifications step
 * and the location step, each asking for its permission, then home. OnboardingNavigationViewModel
 * decides each move; the step view models drive the texts and their animation.
 */
class OnboardingFragment : Fragment() {

    /**
     * The step picks both the animation view model and the buttons shown. Its name is saved and
     * read back with valueOf, so renaming an entry makes restoring an earlier saved name throw.
     */
    enum class Step { LOGIN, NOTIFICATIONS, LOCATION }

    /**
     * The binding is set only between onCreateView and onDestroyView, so the fragment does not
     * hold a destroyed view.
     */
    private var binding: FragmentOnboardingBinding? = null
    /**
     * This is Compose state read inside setContent, so an assignment from onNavigation recomposes
     * the view to the new step. It lives on the fragment, not on the view, so it outlasts a view
     * recreation.
     */
    private val step = mutableStateOf(Step.LOGIN)

    /**
     * The setter is private, so only this fragment assigns it. Reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigationViewModel: OnboardingNavigationViewModel
        private set
    /**
     * Holds one instance of the same class for each step, kept apart only by the key each was
     * requested with.
     */
    private lateinit var stepViewModels: Map<Step, OnBoardingAnimationsViewModel>

    /**
     * All three launchers are registered at construction, as the result API requires before the
     * fragment is created. Each hands its raw result to the navigation view model.
     */
    private val signInOrJoin =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            navigationViewModel.onSignInOrCreateAccountResult(it)
        }

    private val notificationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            navigationViewModel.onNotificationPermissionResult(it)
        }

    /**
     * The skip button on the location step reports a denied result to the same handler this
     * launcher uses.
     */
    private val locationPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            navigationViewModel.onLocationPermissionResult(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A factory set in the companion takes precedence. Otherwise OnboardingViewModelFactory
        // builds every view model for the current brand.
        val provider = ViewModelProvider(this, viewModelFactory ?: OnboardingViewModelFactory(requireActivity().application))
        // The provider is scoped to this fragment, so the view models survive configuration
        // changes alongside the saved step.
        navigationViewModel = provider[OnboardingNavigationViewModel::class.java]
        // Each key gets its own instance in the store. The factory reads the same key from the
        // creation extras to decide which step to build.
        stepViewModels = mapOf(
            Step.LOGIN to provider[OnboardingViewModelFactory.LOGIN_KEY, OnBoardingAnimationsViewModel::class.java],
            Step.NOTIFICATIONS to provider[OnboardingViewModelFactory.NOTIFICATIONS_KEY, OnBoardingAnimationsViewModel::class.java],
            Step.LOCATION to provider[OnboardingViewModelFactory.LOCATION_KEY, OnBoardingAnimationsViewModel::class.java],
        )
        // Without saved state the flow starts at LOGIN.
        savedInstanceState?.getString(STATE_STEP)?.let { step.value = Step.valueOf(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentOnboardingBinding.inflate(inflater, container, false)
        binding = b
        // The composition is disposed when the view's lifecycle is destroyed, in step with the
        // binding being cleared in onDestroyView.
        b.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Reading step.value here subscribes the composition to it, so each step change redraws
        // OnboardingStep.
        b.composeView.setContent { OnboardingStep(step.value) }
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to the view lifecycle, so it stops with the view and a recreated
        // view registers a fresh one.
        navigationViewModel.onboardingNavigation.observe(viewLifecycleOwner, OnboardingFragmentObserver(::onNavigation))
        // This runs after observe, so any navigation the call triggers already has an observer to
        // reach.
        navigationViewModel.onViewSuccessfullyCreated()
        // In a debuggable build a long press opens the debug back door.
        if (requireContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            // Returning true consumes the long press.
            view.setOnLongClickListener {
                findNavController().navigate(OnboardingFragmentDirections.actionGlobalBackDoorDest())
                true
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The enum name is read back with Step.valueOf in onCreate.
        outState.putString(STATE_STEP, step.value.name)
    }

    override fun onDestroyView() {
        // Clearing the binding lets the old view be collected while the fragment itself stays
        // alive, for example on the back stack.
        binding = null
        super.onDestroyView()
    }

    /**
     * Step changes only assign the state and let the composition redraw. The sign-in, join and
     * permission branches open a system screen whose answer returns through the launchers above.
     */
    private fun onNavigation(navigation: OnboardingNavigation) {
        when (navigation) {
            // Sign in and join build the same intent, differing only in the join flag, and share
            // one launcher. Both results therefore reach onSignInOrCreateAccountResult.
            OnboardingNavigation.NavigateToSignIn ->
                signInOrJoin.launch(WelcomeFlow.signInIntent(requireContext(), join = false))
            OnboardingNavigation.NavigateToJoin ->
                signInOrJoin.launch(WelcomeFlow.signInIntent(requireContext(), join = true))
            OnboardingNavigation.ShowNotificationsStep -> step.value = Step.NOTIFICATIONS
            OnboardingNavigation.ShowNotificationsPermission -> {
                // From API 33 the view model is told before the system prompt opens. On older
                // versions the branch below answers the permission as granted directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    navigationViewModel.onShowNotificationPermission()
                    notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Before Android 13 notifications need no runtime permission.
                    navigationViewModel.onNotificationPermissionResult(true)
                }
            }
            OnboardingNavigation.ShowLocationsStep -> step.value = Step.LOCATION
            OnboardingNavigation.RequestLocationPermission -> {
                // As with notifications, the view model is told before the request is launched.
                navigationViewModel.onRequestLocationPermission()
                locationPermission.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            OnboardingNavigation.ContinueToHome -> {
                val navController = findNavController()
                // Navigation happens only while onboarding is the current destination. A repeated
                // ContinueToHome, or one arriving after the move, therefore does not call an
                // action from another destination, which navigate would reject with an exception.
                if (navController.currentDestination?.id == R.id.onboarding_dest) {
                    navController.navigate(
                        OnboardingFragmentDirections.actionOnboardingDestToHomeDest(isCompleteOnboarding = true)
                    )
                }
            }
        }
    }

    /**
     * Draws one step. The title appears once AnimateTitle arrives; headings and their descriptions
     * need both BindInformation and AnimateSubTitles; buttons need both BindInformation and
     * AnimateButtons.
     */
    @Composable
    private fun OnboardingStep(current: Step) {
        // getValue cannot fail because the map holds an entry for every Step.
        val viewModel = stepViewModels.getValue(current)
        // These values are keyed on the step, so moving to another step resets all four and the
        // new step starts hidden.
        var info by remember(current) { mutableStateOf<AnimationUiModel.BindInformation?>(null) }
        var title by remember(current) { mutableStateOf<AnimationUiModel.AnimateTitle?>(null) }
        var showSubtitles by remember(current) { mutableStateOf(false) }
        var showButtons by remember(current) { mutableStateOf(false) }

        // The effect restarts when the step changes, which cancels the previous step's collector.
        LaunchedEffect(current) {
            // Collect first: the step flow has no replay, so onShowStep's events would be lost.
            launchCollect(viewModel) { model ->
                when (model) {
                    is AnimationUiModel.BindInformation -> info = model
                    is AnimationUiModel.AnimateTitle -> title = model
                    // These cues only switch visibility on. Only a step change, through the
                    // remember keys, turns them off again.
                    AnimationUiModel.AnimateSubTitles -> showSubtitles = true
                    AnimationUiModel.AnimateButtons -> showButtons = true
                }
            }
            // onShowStep runs once per launch of the effect. Recomposing the same step does not
            // call it again, but a step change or a recreated view does.
            viewModel.onShowStep()
        }

        // The test tag carries the step's lowercase name, for example onboarding_notifications.
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp).testTag("onboarding_${current.name.lowercase()}"),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // After the title's fade-in finishes, the view model is told through
            // onTitleAnimationEnd.
            title?.let { t ->
                AnimatedFadeIn(onAnimationEnd = { viewModel.onTitleAnimationEnd() }) {
                    TitleOnboarding(title = t.onBoardingTitle.mainTitle, description = t.onBoardingTitle.abbreviation)
                }
            }
            // info is copied to a local val so the null check below smart-casts it; a delegated
            // var cannot be smart-cast.
            val texts = info
            if (showSubtitles && texts != null) {
                val d = texts.dataDescription
                // Pairs with an empty heading are dropped, and a description is drawn only when it
                // is non-empty. For OnboardingDescriptions(title = "Hi"), only the heading Hi is
                // drawn.
                listOf(d.title to d.titleDescription, d.rewardsTitle to d.rewardsDescription,
                    d.fastCheckoutTitle to d.fastCheckoutDescription)
                    .filter { it.first.isNotEmpty() }
                    .forEach { (heading, description) ->
                        TextTitleOnboarding(heading)
                        if (description.isNotEmpty()) TextDescriptionOnboarding(description)
                    }
            }
            // The buttons also wait for the texts, because the guest, next and skip labels come
            // from them.
            if (showButtons && texts != null) {
                when (current) {
                    Step.LOGIN -> {
                        // Taps only report to the navigation view model; any move that follows
                        // arrives through onNavigation.
                        Button(onClick = navigationViewModel::onSignInClicked, modifier = Modifier.testTag("sign_in")) {
                            Text(getString(R.string.onboarding_sign_in))
                        }
                        Button(onClick = navigationViewModel::onJoinClicked, modifier = Modifier.testTag("join")) {
                            Text(getString(R.string.onboarding_join))
                        }
                        TextButton(onClick = navigationViewModel::onContinueAsGuestClicked, modifier = Modifier.testTag("guest")) {
                            Text(texts.textContinue.toString())
                        }
                    }
                    Step.NOTIFICATIONS -> {
                        Button(onClick = navigationViewModel::onAcceptNotificationsClicked, modifier = Modifier.testTag("next")) {
                            Text(texts.textNext)
                        }
                        TextButton(onClick = navigationViewModel::onSkipNotificationsClicked, modifier = Modifier.testTag("skip")) {
                            Text(texts.textContinue.toString())
                        }
                    }
                    Step.LOCATION -> {
                        Button(onClick = navigationViewModel::onAcceptLocationClicked, modifier = Modifier.testTag("next")) {
                            Text(texts.textNext)
                        }
                        // Skipping the location step answers as a denied permission: onboarding ends.
                        TextButton(onClick = { navigationViewModel.onLocationPermissionResult(false) }, modifier = Modifier.testTag("skip")) {
                            Text(texts.textContinue.toString())
                        }
                    }
                }
            }
        }
    }

    /**
     * The collector starts undispatched, so it runs up to its first suspension inside collect
     * before launch returns. It is therefore already collecting when onShowStep is called.
     */
    private fun CoroutineScope.launchCollect(
        viewModel: OnBoardingAnimationsViewModel,
        onEach: (AnimationUiModel) -> Unit,
    ) = launch(start = CoroutineStart.UNDISPATCHED) {
        viewModel.stepUiModel.collect { onEach(it) }
    }

    companion object {
        /**
         * This is the Bundle key of the saved step name.
         */
        private const val STATE_STEP = "onboarding_step"

        /** Replaces the default factory (tests, or a host that builds the view models itself). */
        @JvmStatic
        var viewModelFactory: ViewModelProvider.Factory? = null
    }
}

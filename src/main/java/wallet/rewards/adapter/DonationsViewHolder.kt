/*
 * Renders the donation card: bind copies a DonationsItem into the views and switches the
 * organization and amount controls between an enabled and a disabled state. Choosing an amount in
 * the auto-complete field reports its label through onPointsSelected, and the apply button is
 * enabled only when that label is non-empty and an organization other than the default name is
 * set. bind also takes an earlier chosen label and puts it back into the field. The apply button
 * turns the shown label into a PointsConversionItem from the bound item and passes it to
 * donateAction. Tapping the organization row only calls organizationSelectionAction.
 */
package wallet.rewards.adapter

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import brand2.Brand
import app.config.BrandConfig
import app.ui.PriceFormatter
import app.ui.hide
import app.ui.onDebouncedClick
import app.ui.setTextChangeListener
import app.ui.show
import app.ui.underlineText
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ItemWalletRewardsDonationsBinding
import com.valvirex.bronga.domain.home.shared.rewards.model.PointsConversionItem
import com.valvirex.bronga.presentation.home.profile.wallet.rewards.redeem.model.MyRewardsEarnAndRedeemItem

internal class DonationsViewHolder(
    private val binding: ItemWalletRewardsDonationsBinding,
    private val donateAction: (PointsConversionItem) -> Unit,
    private val organizationSelectionAction: () -> Unit,
    private val onPointsSelected: (selection: String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once from resources when the holder is built; an organization equal to this text means
     * none has been chosen yet.
     */
    private val defaultOrganizationName = itemView.context.getString(R.string.rewards_donate_default_organization)
    /**
     * Assigned only in bind; the click and text handlers that read it need a bind to have happened
     * first.
     */
    private lateinit var localItem: MyRewardsEarnAndRedeemItem.DonationsItem

    init {
        binding.layoutDonation.buttonApply.onDebouncedClick {
            onDonateClicked()
        }
        binding.layoutDonation.textLearnMore.movementMethod = LinkMovementMethod.getInstance()
        binding.layoutDonation.autoCompleteDonateAmount.setTextChangeListener { text, _, _, _ ->
            onAmountTextChanged(text)
        }
        // Passes an explicit interval argument instead of relying on the helper's default.
        binding.containerSelectOrganization.onDebouncedClick(
            interval = 500L
        ) {
            onOrganizationClicked()
        }
        // Runs on every text change, including the one bind makes; a name other than the default,
        // compared ignoring case, enables the amount field, which setActiveState itself never
        // enables.
        binding.textOrganizationName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                if (!s.toString().equals(defaultOrganizationName, ignoreCase = true)) {
                    binding.layoutDonation.inputDonateAmount.isEnabled = true
                    binding.layoutDonation.autoCompleteDonateAmount.isEnabled = true
                }
            }
        })
        binding.layoutDonation.textLearnMore.show()
    }

    /**
     * Shows the disclaimer and disables the organization and amount controls; bind calls it after
     * setting the organization name, so it overrides any enabling the watcher has just done.
     */
    private fun setInactiveState(inactiveColor: ColorStateList?) {
        binding.layoutDonation.textDisclaimer.show()
        binding.containerSelectOrganization.isEnabled = false
        binding.textOrganizationName.isEnabled = false
        binding.layoutDonation.inputDonateAmount.isEnabled = false
        // Passing false as the filter flag clears the chosen amount without running the
        // drop-down's filter.
        binding.layoutDonation.autoCompleteDonateAmount.setText(null, false)
        binding.layoutDonation.autoCompleteDonateAmount.isEnabled = false
        inactiveColor?.let { androidx.core.widget.ImageViewCompat.setImageTintList(binding.iconSelectOrganization, it) }
    }

    /**
     * Finds the amount whose label equals the field text. The field takes no typing: its text is a
     * label chosen from its drop-down (or restored from an earlier choice).
     */
    private fun getSelectedPointsConversion() =
        localItem.amountsList.first { it.label == binding.layoutDonation.autoCompleteDonateAmount.text.toString() }

    /**
     * Compares case-sensitively against the default name, unlike the watcher's case-insensitive
     * check.
     */
    private fun hasOrganizationChanged() =
        localItem.selectedOrganization != defaultOrganizationName

    private fun onDonateClicked() {
        // first throws NoSuchElementException when no label matches, so this relies on the button
        // being enabled only once an amount has been chosen.
        donateAction(getSelectedPointsConversion())
    }

    private fun onAmountTextChanged(text: CharSequence?) {
        val amountSelected = !text.isNullOrEmpty()
        // Example: text "500" with organization "A" enables the button and reports "500"; empty
        // text disables the button and reports nothing.
        binding.layoutDonation.buttonApply.isEnabled = amountSelected && hasOrganizationChanged()
        if (amountSelected) onPointsSelected(text.toString())
    }

    private fun onOrganizationClicked() {
        organizationSelectionAction()
    }

    private fun setActiveState(
        donationAmountsAdapter: ArrayAdapter<PointsConversionItem>,
        activeColor: ColorStateList?,
        pointsSelection: String?
    ) {
        binding.layoutDonation.textDisclaimer.hide()
        binding.containerSelectOrganization.isEnabled = true
        binding.textOrganizationName.isEnabled = true
        activeColor?.let { androidx.core.widget.ImageViewCompat.setImageTintList(binding.iconSelectOrganization, it) }
        // Restores the earlier label with filter false so the list is not narrowed to it; a null
        // selection leaves the field empty.
        binding.layoutDonation.autoCompleteDonateAmount.setText(pointsSelection, false)
        binding.layoutDonation.autoCompleteDonateAmount.setAdapter(donationAmountsAdapter)
    }

    fun bind(donationsItem: MyRewardsEarnAndRedeemItem.DonationsItem, previousPointsSelection: String?) {
        this.localItem = donationsItem
        binding.layoutDonation.textPointsBalance.text =
            itemView.context.getString(R.string.points_balance, PriceFormatter.formatPoints(donationsItem.pointsBalance))
        binding.layoutDonation.inputDonateAmount.setHint(donationsItem.donateAmountHintRes)
        // The brand checks below underline the text set here, so they have to run after these
        // setText calls.
        binding.layoutDonation.buttonApply.setText(donationsItem.donateRes)
        if (BrandConfig.getInstance().brand == Brand.GAP) {
            binding.layoutDonation.buttonApply.text = binding.layoutDonation.buttonApply.text.underlineText
        }
        binding.layoutDonation.textLearnMore.text = donationsItem.learnMore
        binding.textOrganizationName.text = donationsItem.selectedOrganization

        if (BrandConfig.getInstance().brand == Brand.Athleta) {
            binding.layoutDonation.textLearnMore.text = donationsItem.learnMore.underlineText
            binding.layoutDonation.buttonApply.text = binding.layoutDonation.buttonApply.text.underlineText
        }
        if (donationsItem.isDonateSelectorEnabled) {
            setActiveState(donationsItem.amountsAdapter, donationsItem.activeColor, previousPointsSelection)
        } else {
            setInactiveState(donationsItem.inactiveColor)
        }
    }
}

/*
 * Settings screen fragment that holds its view binding from onCreateView until onDestroyView.
 * onViewCreated wires buttons that open the styling, backup and statistics screens. Each switch
 * starts from its stored value and writes changes back, and some switches also update RunesArray
 * flags or notify the host activity. The premium status flow is collected for the life of the view
 * to show or hide the remove-ads entry. A successful styling result refreshes the home-screen
 * widgets and recreates the activity so the new look is applied.
 */
package com.zennetro.odinrunedivination.start.single.fragments.settings

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.backup.BackupActivity
import com.zennetro.odinrunedivination.databinding.NewStartSettingsViewBinding
import com.zennetro.odinrunedivination.premium.PremiumActivityContract
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.start.single.NewStartActivity
import com.zennetro.odinrunedivination.statistic.StatisticActivity
import com.zennetro.odinrunedivination.theme.StylingActivity
import com.zennetro.odinrunedivination.theme.ThemeSetter
import com.zennetro.odinrunedivination.utils.SharedHelper
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.widget.RODWidgetUpdater

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewStartSettingsFragment: Fragment() {
    /**
     * Nullable and cleared in onDestroyView so the fragment does not keep a destroyed view
     * hierarchy.
     */
    private var binding: NewStartSettingsViewBinding? = null
    /**
     * Lazy so that context is read on first use, after the fragment is attached, rather than at
     * construction, when it is still null.
     */
    private val sharedHelper by lazy { SharedHelper(this.context) }

    /**
     * Registered as a field initializer because activity-result launchers have to be registered
     * before the fragment is created.
     */
    private val stylingRequest =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {
            // Other result codes are ignored. On RESULT_OK, all widgets are updated before the
            // recreate so they match the new colors.
            if (it.resultCode == RESULT_OK) {
                RODWidgetUpdater.updateAllWidgets(requireActivity().applicationContext)
                activity?.recreate()
            }
        }

    /**
     * The result callback is empty; the visibility of the remove-ads entry follows
     * premiumStatusFlow instead.
     */
    private val premiumRequest = registerForActivityResult(PremiumActivityContract()) {}


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return NewStartSettingsViewBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertion holds because onCreateView has just assigned binding; the lambda
        // parameter shadows the field.
        binding!!.also { binding ->
            binding?.newStartStylingButton?.setOnClickListener {
                stylingRequest.launch(Intent(context, StylingActivity::class.java))
            }

            binding?.newStartBackupButton?.setOnClickListener {
                startActivity(Intent(view.context, BackupActivity::class.java))
            }

            binding?.newStartStatsButton?.setOnClickListener {
                startActivity(Intent(view.context, StatisticActivity::class.java))
            }

            binding?.settingsBlankRune?.apply {
                // isChecked is assigned before the listener is attached, so setting the initial
                // state does not write back to preferences.
                isChecked = sharedHelper.isBlankEnabled
                setOnCheckedChangeListener { _, isChecked ->
                    sharedHelper.setBlankRuneEnabled(isChecked)
                }
            }

            binding?.settingsDisableHaptic?.apply {
                isChecked = sharedHelper.isHapticDisabled
                setOnCheckedChangeListener { _, isChecked ->
                    sharedHelper.isHapticDisabled = isChecked
                }
            }

            binding?.settingsNotify?.apply {
                isChecked = sharedHelper.isNotificationsEnabled
                setOnCheckedChangeListener { _, isChecked ->
                    sharedHelper.isNotificationsEnabled = isChecked
                }
            }

            binding?.settingsWithoutReversed?.apply {
                isChecked = sharedHelper.isOnlyUpperEnabled
                setOnCheckedChangeListener { _, isChecked ->
                    sharedHelper.setWithoutReversed(isChecked)
                    // Updates the in-memory RunesArray flag along with the stored preference.
                    RunesArray.onlyUpper = isChecked
                }
            }

            binding?.settingsFastPick?.apply {
                isChecked = sharedHelper.isFastPickEnabled
                setOnCheckedChangeListener { _, isChecked ->
                    sharedHelper.isFastPickEnabled = isChecked
                    RunesArray.fastPick = isChecked
                }
            }

            binding?.settingsDailyWOReversed?.apply {
                // Inside apply, context is the switch's own context.
                isChecked =
                    SharedHelper.isDailyWithoutReversed(context)
                setOnCheckedChangeListener { _, isChecked ->
                    (activity as? NewStartActivity)?.runesPouchChanged?.invoke()
                    sharedHelper.setDailyWoReversed(isChecked)
                }
            }

            binding?.settingsForceDarkTheme?.apply {
                // A single ThemeSetter instance is looked up once and captured by the listener.
                val instance = ThemeSetter.getInstance(requireContext())
                isChecked = instance.isForcedDark()
                setOnCheckedChangeListener { _, isChecked ->
                    instance.setForceDarkTheme(isChecked)
                }
            }

            // The collection runs in the view lifecycle scope, so it is cancelled when the view is
            // destroyed. collectLatest handles each new status value.
            viewLifecycleOwner.lifecycleScope.launch {
                AppMain.billingHelper.premiumStatusFlow
                    .collectLatest { hasPremium ->
                        if (hasPremium) {
                            binding?.settingsRemoveAds?.let {
                                it.hide()
                            }
                        } else {
                            binding?.settingsRemoveAds?.let {
                                it.visible()
                            }
                        }
                    }
            }

            // Tapping launches the premium contract with Unit as its input.
            binding?.settingsRemoveAds?.apply {
                setOnClickListener {
                    premiumRequest.launch(Unit)
                }
            }
        }
    }
}

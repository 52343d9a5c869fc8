/*
 * Shows the list of daily runes and lets the user turn on rune-of-day notifications. While the
 * fragment is resumed, it copies each list from RuneOfDayHelper's flow into the adapter and pushes
 * theme colors into the same adapter. Tapping a row opens the rune-of-day activity with the tapped
 * position. On the first resume after install, a one-time dialog offers notifications. Accepting
 * leads through the notification permission request to a time picker, whose chosen time is saved
 * and then used to schedule notifications.
 */
package com.zennetro.odinrunedivination.start.single.fragments.daily

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.databinding.NewStartDailyFragmentBinding
import com.zennetro.odinrunedivination.runeofday.OpenRODActivityContract
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper
import com.zennetro.odinrunedivination.runeofday.notifications.Notifications33Helper
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.theme.ThemeSharedPrefs
import com.zennetro.odinrunedivination.utils.SharedHelper
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NewStartDailyFragment : Fragment(R.layout.new_start_daily_fragment) {
    /**
     * Non-null only between onCreateView and onDestroyView; cleared there so the fragment does not
     * keep the destroyed view hierarchy.
     */
    private var binding: NewStartDailyFragmentBinding? = null
    val rodAdapter = NewStartDailyAdapter()
    internal val rodHelper: RuneOfDayHelper by lazy { RuneOfDayHelper.getInstance(requireContext()) }
    private val sharedHelper: SharedHelper by lazy { SharedHelper(requireContext()) }

    /**
     * Registered as a field initializer because result launchers must exist before the fragment
     * starts; a grant reenters showTimePickDialog.
     */
    private val notificationsPermissionRequest = Notifications33Helper.registerForNotificationPermission(this) { result ->
        if (result) { //permission granted
            showTimePickDialog()
        }
    }
    private val openRuneOfDayActivity = registerForActivityResult(OpenRODActivityContract()){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the fragment lifecycle rather than the view's, so updates continue across view
        // recreation; collectLatest drops a pending list when a newer one arrives.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                rodHelper.dailyRunesFlow.collectLatest {
                    rodAdapter.data = it
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NewStartDailyFragmentBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with (binding!!) {
            newStartDailyTabRecycler.adapter = rodAdapter
            // Only the row position reaches the contract, and the activity result is ignored.
            rodAdapter.onItemTap = { _, position ->
                openRuneOfDayActivity.launch(position)
            }

        }

        // Runs in the fragment scope; because the hint check clears its own flag, the promo dialog
        // appears at most once.
        lifecycleScope.launchWhenResumed {
            if (isNeedFirstNotificationHint()) {
                val builder = AlertDialog.Builder(view.context, StylingHelper.getAlertDialogSmallTheme())
                with (builder) {
                    setTitle(R.string.runeofday_activity_title)
                    setMessage(R.string.runeofday_promo_message)
                    setPositiveButton(R.string.runeofday_enable_notify) { _, _ ->
                        showTimePickDialog()
                    }
                }
                builder.create().show()
            }
        }
        // Null color values are skipped, leaving the adapter's current colors unchanged.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            ThemeSharedPrefs.getInstance(requireContext()).colorsFlow.collectLatest {
                if (it != null) rodAdapter.updateColors(it)
            }
        }
    }

    private fun showTimePickDialog() {
        // The launcher is passed in so the helper can request permission, whose grant callback
        // calls this method again.
        Notifications33Helper.showPermissionRequest(requireContext(), notificationsPermissionRequest) {
            val dialog = TimePickerDialog(requireContext(),
                StylingHelper.getAlertDialogSmallTheme(),
                { _, hour, minutes ->
                    sharedHelper.saveRODTime(hour, minutes)
                    RuneOfDayHelper.scheduleNotifications(requireContext())
                }, SharedHelper.getSavedRODHour(requireContext()), SharedHelper.getSavedRODMinutes(requireContext()),
                Locale.getDefault() != Locale.US)
            dialog.setTitle(R.string.notification_time)
            dialog.show()
        }
    }

    private fun isNeedFirstNotificationHint(): Boolean {
        val prefs = requireContext().getSharedPreferences("notify_promo", AppCompatActivity.MODE_PRIVATE)
        // Defaults to true when the key is absent, then writes false, so only the first call ever
        // returns true.
        val result = prefs.getBoolean("promo_key", true)
        if (result) prefs.edit().putBoolean("promo_key", false).apply()
        return result
    }
}

/*
 * Lets the user pick one of the saved day runes to show in a newly placed home-screen widget.
 * onCreate reads the widget id from the launching intent and fills a list of saved runes. A tap
 * goes through a premium check, then an optional notification-permission prompt on Android 13 and
 * later, then saveAndInitWidget. saveAndInitWidget stores the id and rune pair in WidgetsDatabase
 * and refreshes the widget through RODWidgetUpdater. Only after those steps is RESULT_OK reported,
 * so every other exit leaves the result as cancelled.
 */
package com.zennetro.odinrunedivination.widget

import android.Manifest
import android.appwidget.AppWidgetManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.RuneOfDayWidgetConfigureBinding
import com.zennetro.odinrunedivination.databinding.RuneOfDayWidgetConfigureItemBinding
import com.zennetro.odinrunedivination.premium.PremiumActivity
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper
import com.zennetro.odinrunedivination.runeofday.SavedDayRuneModel
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.LoadingDialog
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.setImageByRuneId
import com.zennetro.odinrunedivination.utils.show
import com.zennetro.odinrunedivination.widget.db.WidgetsDatabase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RuneOfDayWidgetConfigureActivity : AppCompatActivity() {

    private lateinit var binding: RuneOfDayWidgetConfigureBinding
    /**
     * Stays INVALID_APPWIDGET_ID unless the intent supplies an id, and is the key stored alongside
     * dayRune.
     */
    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Set from the tapped item's runeId before the premium check, so the rune saved is the last
     * one tapped.
     */
    var dayRune: Int = 1

    override fun onCreate(icicle: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(icicle)
        // Setting the result to cancelled before anything else means an early finish or a back
        // press reports a failed configuration to the widget host.
        setResult(RESULT_CANCELED)
        binding = RuneOfDayWidgetConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Find the widget id from the intent.
        val intent = intent
        val extras = intent.extras
        if (extras != null) {
            appWidgetId = extras.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
        // If this activity was started with an intent without an app widget ID,
        // finish with an error.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        val adapter = Adapter()
        // Rebinds every row when premium status emits true, so the premium badges drawn in bind
        // disappear after a purchase made in PremiumActivity; false emissions change nothing.
        lifecycleScope.launch {
            AppMain.billingHelper.premiumStatusFlow.collectLatest {
                if(it)
                    adapter.notifyDataSetChanged()
            }
        }

        adapter.data = RuneOfDayHelper.getInstance(this)
            .getAllSavedDayRunes(this)

        // Non-premium users only get the upsell dialog and nothing is saved; premium users
        // continue to the permission step and then saving.
        adapter.onTapCallback = { item ->
            dayRune = item.runeId
            if(!AppMain.billingHelper.isPremiumUser()){
                val builder = AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme())
                builder.setMessage(getString(R.string.widget_premium_message))
                builder.setPositiveButton(R.string.buy_premium) { _, _ ->
                    PremiumActivity.launch(this)
                }
                builder.setNegativeButton(R.string.cancel, null)
                builder.create().show()
            }else{
                showPermissionRequestDialog { saveAndInitWidget() }
            }
        }

        binding.rodWidgetConfigureRV.adapter = adapter
    }

    fun saveAndInitWidget(){
        val dialog = LoadingDialog(this)
        lifecycleScope.launch {
            dialog.show()
            WidgetsDatabase.getInstance(this@RuneOfDayWidgetConfigureActivity)
                .saveRODWidgetId(appWidgetId, dayRune)
            RODWidgetUpdater.updateWidgets(this@RuneOfDayWidgetConfigureActivity, appWidgetId)
            dialog.hide()
            // Runs inside the coroutine after the database write and widget update, so OK is
            // reported only once the widget is set up.
            setResult(AppCompatActivity.RESULT_OK)
            finish()
        }
    }

    /**
     * On Android 13 and later without notification permission, a dialog is shown. "Later" calls
     * onClose directly, while "provide" launches the system request, whose result callback calls
     * saveAndInitWidget itself rather than onClose. On older versions, or when permission is
     * already granted, onClose runs at once.
     */
    private fun showPermissionRequestDialog(onClose: () -> Unit){
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val builder = AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme())
                builder.setMessage(getString(R.string.widget_update_notification_perm_message))
                builder.setPositiveButton(R.string.provide) { _, _ ->
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                        requestPermissionCallback.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
                builder.setNegativeButton(R.string.later) { _, _ -> onClose() }
                builder.show()
                return
            }
        }
        onClose()
    }

    /**
     * Registered in a property initializer so it exists before the activity starts, as the
     * Activity Result API requires. The callback ignores the granted flag, so saving happens
     * whether or not permission was given.
     */
    private val requestPermissionCallback: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()){  saveAndInitWidget() }

    class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {

        /**
         * Assigning a new list redraws all rows at once, with no per-item change tracking.
         */
        var data: List<SavedDayRuneModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        var onTapCallback: ((SavedDayRuneModel) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rune_of_day_widget_configure_item, parent, false)

            return ViewHolder(view)
        }

        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v){
            private val binding = RuneOfDayWidgetConfigureItemBinding.bind(v)
            fun bind(item: SavedDayRuneModel){
                binding.rodWidgetConfigureItemTitle.text = item.runeTitle
                binding.rodWidgetConfigureItemImage.apply {
                    StylingHelper.setSavedColor(arrayOf(this))
                    setImageByRuneId(item.runeImgInt)
                }
                // The premium flag is read each time a row binds, which is why a full dataset
                // refresh is enough to update the badges.
                binding.rodWidgetConfigureItemPremium.let {
                    if (AppMain.billingHelper.isPremiumUser())
                        it.hide()
                    else
                        it.show()
                }
                // The callback is looked up at click time, so one assigned after binding still
                // takes effect.
                binding.root.setOnClickListener { onTapCallback?.invoke(item) }
            }
        }
    }
}

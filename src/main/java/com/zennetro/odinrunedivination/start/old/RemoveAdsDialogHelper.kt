/*
 * Shows a remove-ads dialog with three purchase options. A seek bar snaps to one of three
 * positions, and each position selects a product and updates the price label. A buy button
 * purchases the selected product, and a restore button looks up earlier purchases. The constructor
 * wires up every listener. Each show() creates a new dialog. Purchase and restore success run the
 * callback from setOnRemovedCallback, then dismiss the dialog.
 */
package com.zennetro.odinrunedivination.start.old

import android.app.Activity
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.SkuDetails
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.DialogViewAdsBinding
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.toLog
import com.zennetro.odinrunedivination.utils.toast
import com.zennetro.odinrunedivination.utils.billing.PurchaseResult
import com.zennetro.odinrunedivination.utils.billing.SkuTypes

class RemoveAdsDialogHelper(val activity: Activity) {

    /**
     * Stays null until show(), so dismiss() before that does nothing.
     */
    private var alertDialog: AlertDialog? = null
    private val view = View.inflate(activity, R.layout.dialog_view_ads,null)
    private val builder = AlertDialog.Builder(activity, StylingHelper.getAlertDialogSmallTheme())
    var callback: (() -> Unit)? = null
    /**
     * Starts on the standard product to match the seek bar's middle position. It is null when
     * skuList is not loaded or has no match, and then the buy button does nothing.
     */
    var chosenType: SkuDetails? = AppMain.billingHelper.skuList?.firstOrNull{ it.sku == SkuTypes.standardSku }
    /**
     * Indexes 0, 1 and 2 label the min, standard and max positions, so the array needs at least
     * three entries.
     */
    val pricesTitleArray = activity.resources.getStringArray(R.array.prices)

    private val binding by lazy {
        DialogViewAdsBinding.bind(view)
    }

    init {
        builder.setTitle(R.string.remove_ads)
        initSeekbar()
        initBuyButton()
        initRestoreButton()
        builder.setView(view)
        builder.setNegativeButton(R.string.cancel, null)
    }

    fun setOnRemovedCallback(callback: () -> Unit): RemoveAdsDialogHelper{
        this.callback = callback
        return this
    }

    fun show(){
        alertDialog = builder.create()
        alertDialog?.show()
    }

    private fun initSeekbar() = with(binding){
        // Uses a range of 0 to 100 where 50 means standard, matching the initial chosenType and
        // pricesTitleArray[1].
        adsPriceBar.max = 100
        adsPriceBar.incrementProgressBy(50)
        adsPriceBar.progress = 50
        adsPriceTag.text = pricesTitleArray[1]
        adsPriceCost.text = chosenType?.price

        adsPriceBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are snapped. Setting progress at the snapped value re-enters
                // this listener with fromUser false, which stops it from recursing.
                if (fromUser) {
                    var location = 0 // snapped position: 0 - min, 50 - standard, 100 - max
                    // For example, a progress of 42 snaps to 50 (standard), 25 snaps to 0 (min)
                    // and 80 snaps to 100 (max).
                    when (progress) {
                        in 31..70 -> location = 50
                        in 0..30 -> location = 0
                        in 71..100 -> location = 100
                    }
                    adsPriceBar.progress = location
                    val chosenType = if (location == 0) {
                        SkuTypes.minSku
                    } else if (location == 100) {
                        SkuTypes.maxSku
                    } else {
                        SkuTypes.standardSku
                    }
                    // The lookup is null if the product is missing, which clears the price text
                    // and disables buying.
                    val sku = activity.let { AppMain.billingHelper.skuList?.firstOrNull { it.sku == chosenType } }
                    this@RemoveAdsDialogHelper.chosenType = sku

                    val priceName = if (location == 0) {
                        pricesTitleArray[0]
                    } else if (location == 100) {
                        pricesTitleArray[2]
                    } else {
                        pricesTitleArray[1]
                    }
                    adsPriceTag.text = priceName
                    toLog(this,this@RemoveAdsDialogHelper.chosenType)
                    adsPriceCost.text = this@RemoveAdsDialogHelper.chosenType?.price
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun initBuyButton() = with(binding){
        removeAds.setOnClickListener {
            // Clicks are ignored while no product is selected.
            chosenType?.let {
                AppMain.billingHelper.purchase(activity, it) { result ->
                    when(result){
                        is PurchaseResult.Pending ->{
                            toast(activity, activity.getString(R.string.purc_pending))
                            // A pending purchase closes the dialog without running the callback.
                            dismiss()
                        }
                        is PurchaseResult.Purchased -> {
                            toast(activity, activity.getString(R.string.ads_bought))
                            callback?.invoke()
                            dismiss()
                        }
                        else -> {
                            // Any other result keeps the dialog open, so the user can retry or
                            // pick another option.
                            toast(activity, activity.getString(R.string.purc_unsuccessful))
                        }
                    }
                }
            }
        }
    }

    private fun initRestoreButton() = with(binding){
        restorePurch.setOnClickListener {
            // Swaps the button for a progress indicator until the query answers, so restore can't
            // be pressed twice.
            showRestoreProgress()
            AppMain.billingHelper.queryPurchases { result ->
                hideRestoreProgress()
                // Only NotFound and Restored give feedback. Any other result just restores the
                // button.
                when(result){
                    is PurchaseResult.NotFound -> {
                        toast(activity, activity.getString(R.string.ads_error_no_purchases))
                    }
                    is PurchaseResult.Restored ->{
                        toast(activity, activity.getString(R.string.ads_restored))
                        callback?.invoke()
                        dismiss()
                    }
                }
            }
        }
    }

    private fun showRestoreProgress() = with(binding){
        removeAdsProgress.visible()
        restorePurch.hide()
    }

    private fun hideRestoreProgress() = with(binding){
        removeAdsProgress.hide()
        restorePurch.visible()
    }

    fun dismiss() {
        // Exceptions thrown while dismissing are printed instead of being thrown to the click
        // handler.
        try {
            alertDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

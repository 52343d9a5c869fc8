/*
 * Builds and runs a remove-ads purchase dialog: the constructor inflates the layout, wires the
 * price seek bar and the buy and restore buttons, and prepares an AlertDialog builder, and show()
 * then creates and displays the dialog. The seek bar snaps to three stops that map to three SKUs
 * taken from AppMain.billingHelper.skuList. chosenType holds the current pick, and the buy button
 * passes it to the billing helper. A finished purchase or restore fires the optional callback from
 * setOnRemovedCallback and then closes the dialog, so the callback should be set before the user
 * acts.
 */
package com.zennetro.odinrunedivination.start

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatSeekBar

import com.android.billingclient.api.SkuDetails
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.spreads.freestyle.visible
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.toLog
import com.zennetro.odinrunedivination.utils.toast
import com.zennetro.odinrunedivination.utils.billing.PurchaseResult
import com.zennetro.odinrunedivination.utils.billing.SkuTypes

class RemoveAdsDialogHelper(private val activity: Activity) {

    private val view = View.inflate(activity, R.layout.dialog_view_ads, null)
    private val builder = AlertDialog.Builder(activity, StylingHelper.getAlertDialogSmallTheme())
    /**
     * Starts on the standard SKU to match the middle seek bar stop; it stays null if the SKU list
     * is not loaded or lacks that SKU.
     */
    private var chosenType: SkuDetails? = AppMain.billingHelper.skuList?.firstOrNull { it.sku == SkuTypes.standardSku }
    /**
     * Index 0, 1 and 2 label the low, standard and high stops, so the array needs at least three
     * entries.
     */
    private val pricesTitleArray = activity.resources.getStringArray(R.array.prices)
    /**
     * Set only by show(); calling dismiss() before show() does nothing.
     */
    private var alertDialog: AlertDialog? = null
    private var callback: (() -> Unit)? = null

    init {
        //Формирование диалогового окна
        builder.setTitle(R.string.remove_ads)
        // Wiring runs before setView, so the view is complete when show() creates the dialog.
        initSeekbar()
        initBuyButton()
        initRestoreButton()
        builder.setView(view)
        builder.setNegativeButton(R.string.cancel, null)
    }

    /**
     * Returns this so the call can be chained before show().
     */
    fun setOnRemovedCallback(callback: () -> Unit): RemoveAdsDialogHelper {
        this.callback = callback
        return this
    }

    /**
     * Each call creates a new dialog from the same builder and view and overwrites alertDialog, so
     * only the latest dialog can be closed through dismiss().
     */
    fun show() {
        alertDialog = builder.create()
        alertDialog?.show()
    }

    private fun initSeekbar() {
        view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).max = 100
        // Progress 50 is the middle of the three stops 0, 50 and 100.
        view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).incrementProgressBy(50)
        view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).progress = 50
        view.findViewById<TextView>(R.id.adsPriceTag).text = pricesTitleArray[1]
        view.findViewById<TextView>(R.id.adsPriceCost).text = chosenType?.price
        view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    //Изменение значения от пользователя
                    val i = when {
                        progress > 70 -> 100
                        progress < 31 -> 0
                        else -> 50
                    }
                    // Setting progress from code calls this listener again with fromUser false,
                    // and the guard above stops that call from repeating the work.
                    view.findViewById<AppCompatSeekBar>(R.id.adsPriceBar).progress = i

                    //Выбор покупки
                    chosenType = when (i) {
                        // first throws if a loaded list has no matching SKU, unlike the
                        // firstOrNull used for the initial pick; a null list yields null.
                        0 -> AppMain.billingHelper.skuList?.first { it.sku == SkuTypes.minSku }
                        100 -> AppMain.billingHelper.skuList?.first { it.sku == SkuTypes.maxSku }
                        else -> AppMain.billingHelper.skuList
                            ?.first { it.sku == SkuTypes.standardSku }
                    }


                    view.findViewById<TextView>(R.id.adsPriceTag).text = when (i) {
                        0 -> pricesTitleArray[0]
                        100 -> pricesTitleArray[2]
                        else -> pricesTitleArray[1]
                    }
                    toLog(this, chosenType)
                    view.findViewById<TextView>(R.id.adsPriceCost).text =
                        chosenType?.price
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {


            }
        })
    }

    private fun initBuyButton() {
        view.findViewById<AppCompatButton>(R.id.remove_ads).setOnClickListener {
            // With no chosen SKU the click does nothing.
            if (chosenType != null)
                AppMain.billingHelper.purchase(activity, chosenType!!) { purchaseResult ->
                    when (purchaseResult) {
                        is PurchaseResult.Pending -> {
                            toast(
                                activity,
                                activity.getString(R.string.purc_pending)
                            )
                            // Pending closes the dialog without invoking the callback.
                            dismiss()
                        }
                        is PurchaseResult.Purchased -> {
                            toast(
                                activity,
                                activity.getString(R.string.ads_bought)
                            )
                            // The callback runs before dismiss, while the dialog is still showing.
                            callback?.invoke()
                            dismiss()
                        }
                        else ->
                            toast(
                                activity,
                                activity.getString(R.string.purc_unsuccessful)
                            )
                    }
                }
        }
    }

    private fun initRestoreButton() {
        view.findViewById<AppCompatButton>(R.id.restore_purch).setOnClickListener {
            // Swaps the restore button for a spinner, so it cannot be pressed again until the
            // query answers.
            showRestoreProgress()
            //Запрос покупок в PlayMarket
            AppMain.billingHelper.queryPurchases() { result ->
                hideRestoreProgress()

                // The spinner is hidden for every result; results other than NotFound and Restored
                // show no message and leave the dialog open.
                when (result) {
                    is PurchaseResult.NotFound -> {
                        toast(
                            activity,
                            activity.getString(R.string.ads_error_no_purchases)
                        )
                    }
                    is PurchaseResult.Restored -> {
                        toast(
                            activity,
                            activity.getString(R.string.ads_restored)
                        )
                        callback?.invoke()
                        dismiss()
                    }
                    else -> {}
                }
            }
        }
    }

    private fun showRestoreProgress() {
        view.findViewById<AppCompatButton>(R.id.restore_purch).hide()
        view.findViewById<ProgressBar>(R.id.removeAdsProgress).visible()
    }

    private fun hideRestoreProgress() {
        view.findViewById<ProgressBar>(R.id.removeAdsProgress).hide()
        view.findViewById<AppCompatButton>(R.id.restore_purch).visible()
    }

    /**
     * Any exception from dismissing is printed and swallowed, so the billing callbacks can call
     * this without crashing.
     */
    fun dismiss() {
        try {
            alertDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

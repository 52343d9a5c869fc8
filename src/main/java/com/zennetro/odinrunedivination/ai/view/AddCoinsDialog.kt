/*
 * Builds a dialog that offers two ways to get coins: watching a rewarded ad, or buying the 30-coin
 * product through AppMain.billingHelper. The builder and its inflated view are made once, in init.
 * Each show() creates and stores a dialog in alertDialog, which the ad and purchase callbacks
 * later dismiss. The ad path shows a loading dialog, fetches an ad and, once the activity is
 * resumed, shows it; earning the reward adds 2 coins through FirestoreDatabase. The purchase path
 * looks up the SKU on each click and reports the outcome with toasts.
 */
package com.zennetro.odinrunedivination.ai.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.ai.data.FirestoreDatabase
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.AddCoinDialogViewBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.AdHelper
import com.zennetro.odinrunedivination.utils.LoadingDialog
import com.zennetro.odinrunedivination.utils.billing.PurchaseResult
import com.zennetro.odinrunedivination.utils.billing.SkuTypes
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.showAlertDialog
import com.zennetro.odinrunedivination.utils.toast
import com.google.android.gms.ads.rewarded.RewardedAd

class AddCoinsDialog(val activity: AppCompatActivity) {
    private val builder: AlertDialog.Builder
    /**
     * Null until show() runs; each show() replaces it with a new dialog from the same builder.
     */
    var alertDialog: AlertDialog? = null

    init {
        builder =
            AlertDialog.Builder(activity, StylingHelper.getAlertDialogSmallTheme()).apply {
                setTitle(R.string.add_coin_title)
                // getView runs only here, so the price text and the listeners are bound when the
                // object is constructed; later changes to the SKU list don't refresh them.
                setView(getView(context))
            }
    }

    @SuppressLint("SetTextI18n")
    private fun getView(context: Context): View {
        val mView = View.inflate(context, R.layout.add_coin_dialog_view, null)
        val binding = AddCoinDialogViewBinding.bind(mView)
        binding.addCoinDialogWatchAds.setOnClickListener {
            val dr = LoadingDialog(context)
            dr.show()

            AdHelper.getRewardedAds(context) { rewAds: RewardedAd?, error: Int? ->
                activity.lifecycleScope.launchWhenResumed {
                    dr.hide()
                    if (rewAds != null) {
                        // The trailing lambda is the reward callback, so coins are added and the
                        // dialog closed only when the reward is earned.
                        rewAds.show(activity) {
                            FirestoreDatabase.addCoins(2)
                            alertDialog?.dismiss()
                        }
                    } else {
                        // Error code 3 gets its own message; any other code, or a null error, gets
                        // the generic ad-loading message.
                        if (error == 3) {
                            val cntMes = context.getString(R.string.error_coin_ads)
                            context.showAlertDialog(cntMes)
                        } else {
                            val cntMes = context.getString(R.string.error_loading_ads)
                            context.showAlertDialog(cntMes)
                        }
                    }
                }
            }
        }

        // With no SKU list or no matching SKU, the price argument passed to the string is null.
        binding.addCoinDialogBuyTitle.text = context.getString(
            R.string.add_30_coins_title_message,
            AppMain.billingHelper.skuList?.firstOrNull { it.sku == SkuTypes.get30CoinsSku() }?.price
        )
        // If no product details are loaded, the buy option is hidden and no purchase listener is
        // set.
        if (AppMain.billingHelper.skuList.isNullOrEmpty()) {
            binding.addCoinDialogBuyContainer.hide()
        } else {
            binding.addCoinDialogBuyCoins.setOnClickListener {
                val coinsProduct =
                    AppMain.billingHelper.skuList
                        ?.firstOrNull { skuDetails -> skuDetails.sku == SkuTypes.get30CoinsSku() }
                // The list can be non-empty and still lack the 30-coin SKU, so the lookup is
                // repeated on each click and a null result stops with an error toast.
                if (coinsProduct == null) {
                    toast(activity, activity.getString(R.string.error_billing_connection))
                    return@setOnClickListener
                }
                // Only Purchased closes the dialog; Pending leaves it open, and every other result
                // shows a failure toast.
                AppMain.billingHelper.purchase(activity, coinsProduct) { result ->
                    when (result) {
                        is PurchaseResult.Pending -> {
                            toast(activity, activity.getString(R.string.purc_pending))
                        }
                        is PurchaseResult.Purchased -> {
                            toast(activity, activity.getString(R.string.coins_purchased))
                            alertDialog?.dismiss()
                        }
                        else -> {
                            toast(activity, activity.getString(R.string.purc_unsuccessful))
                        }
                    }
                }
            }
        }
        return mView
    }

    fun show() {
        alertDialog = builder.create()
        alertDialog?.show()
    }

    private fun loadRewardedAd(context: Context) {
    }
}

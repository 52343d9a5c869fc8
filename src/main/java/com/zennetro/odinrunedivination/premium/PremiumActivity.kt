/*
 * Shows a premium purchase screen backed by AppMain.billingHelper and reports the outcome through
 * the activity result. The result starts as canceled and becomes RESULT_OK only after a completed
 * purchase, or when the user confirms a restore. Premium details are read twice: once at creation
 * to set up the buy button, and again on each resume, where a null value blocks the screen with a
 * dialog that closes it. The purchase and restore callbacks turn each PurchaseResult into a dialog
 * or a snackbar.
 */
package com.zennetro.odinrunedivination.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.PremiumActivityBinding
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.billing.PurchaseResult
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

class PremiumActivity : AppCompatActivity() {

    private lateinit var binding: PremiumActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before inflation so the inflated views
        // pick it up.
        setTheme(StylingHelper.getCurrentThemeFlow())
        super.onCreate(savedInstanceState)
        binding = PremiumActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Canceled is the default, so leaving through the close button, the back key or the
        // no-details dialog gives false to PremiumActivityContract.
        setResult(Activity.RESULT_CANCELED)
        lifecycleScope.launch {
            // The block runs only while the activity is resumed, so the details check repeats
            // after the user returns to the screen.
            whenResumed {
                val details = AppMain.billingHelper.getPremiumDetails()
                if (details == null) {
                    // This dialog cannot be dismissed, and its only button finishes the activity.
                    // The window dim of 0.9 hides most of the screen behind it.
                    with(AlertDialog.Builder(this@PremiumActivity, StylingHelper.getAlertDialogSmallTheme())) {
                        setTitle(getString(R.string.prem_error_no_internet_title))
                        setMessage(getString(R.string.prem_error_no_internet_message))
                        setPositiveButton(R.string.notice_ok) { _, _ ->
                            finish()
                        }
                        setCancelable(false)
                    }.show()?.window?.setDimAmount(0.9f)
                }
            }
        }

        binding.buttonClose.setOnClickListener {
            finish()
        }

        // If the details are null here, the buy button keeps its layout text and gets no listener.
        val premiumDetails = AppMain.billingHelper.getPremiumDetails()
        if (premiumDetails != null) {
            val buyBtn = binding.buyNowButton
            // The price string from the details fills the placeholder in buy_now_for_s.
            buyBtn.text = getString(R.string.buy_now_for_s, premiumDetails.price)
            buyBtn.setOnClickListener {
                AppMain.billingHelper.purchase(this, premiumDetails) {
                    when (it) {
                        is PurchaseResult.Purchased -> {
                            // OK is set as soon as the purchase succeeds, so the caller sees true
                            // however the activity is closed afterwards.
                            setResult(Activity.RESULT_OK)
                            with(AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme())) {
                                setTitle(buyBtn.context.getString(R.string.prem_purchased))
                                setPositiveButton(R.string.done) { _, _ ->
                                    finish()
                                }
                                setCancelable(false)
                            }.show()
                        }

                        is PurchaseResult.Pending -> {
                            // A pending purchase leaves the result as canceled. Done only closes
                            // the screen.
                            with(AlertDialog.Builder(this, StylingHelper.getAlertDialogSmallTheme())) {
                                setTitle(buyBtn.context.getString(R.string.purc_pending))
                                setPositiveButton(R.string.done) { _, _ ->
                                    finish()
                                }
                                setCancelable(false)
                            }.show()
                        }

                        else -> {}
                    }
                }
            }
        }

        val restoreBtn = binding.restorePurchaseButton
        restoreBtn.setOnClickListener {
            AppMain.billingHelper.queryPurchases {
                if (it == PurchaseResult.Restored) {
                    // Only Restored counts as success here.
                    with(AlertDialog.Builder(this@PremiumActivity, StylingHelper.getAlertDialogSmallTheme())) {
                        setTitle(getString(R.string.ads_restored))
                        setPositiveButton(R.string.done) { _, _ ->
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        setCancelable(false)
                    }.show()
                } else {
                    // Any result other than Restored shows this short snackbar.
                    Snackbar.make(window.decorView, R.string.ads_error_no_purchases, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {
        /**
         * Starts the screen without waiting for a result. Use PremiumActivityContract to get the
         * purchased/restored flag back.
         */
        fun launch(context: Context) {
            context.startActivity(
                Intent(context, PremiumActivity::class.java)
            )
        }
    }
}

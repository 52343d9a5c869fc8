/*
 * Gathers user consent through the User Messaging Platform and starts Mobile Ads once consent
 * allows ad requests. requestConsentAndInitAds refreshes the consent information and shows a form
 * if one is required. It checks canRequestAds both right after the update and after the form
 * closes. initMobileAds guards with an atomic flag so these two paths start the SDK only once, and
 * canShowAds reads the same stored ConsentInformation.
 */
package com.zennetro.odinrunedivination.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

class ConsentHelper {
    private var consentInfo: ConsentInformation? = null
    /**
     * Set to true by the first initMobileAds call that passes the guard and never reset.
     */
    private val isAdsInitialized = AtomicBoolean(false)

    fun requestConsentAndInitAds(context: Activity) {
        consentInfo = UserMessagingPlatform.getConsentInformation(context)
        consentInfo?.run {
            requestConsentInfoUpdate(
                context,
                ConsentRequestParameters.Builder().build(),
                {
                    // The callback runs after the form closes or when no form was needed, with a
                    // non-null error on failure; the error is only logged and the canRequestAds
                    // check still runs.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(context) {
                        it?.run {
                            Log.w("tdiv_", "%s: %s".format(errorCode, message))
                        }
                        consentInfo?.run {
                            if (canRequestAds()) {
                                initMobileAds(context)
                            }
                        }
                    }
                    // This check also runs straight after the update, so consent given in an
                    // earlier session lets ads start without waiting for the form callback.
                    consentInfo?.run {
                        if (canRequestAds()) {
                            initMobileAds(context)
                        }
                    }
                },
                { requestConsentError ->
                    Log.w("tdiv_", "%s: %s".format(requestConsentError.errorCode, requestConsentError.message))
                },
            )

        }

    }

    private fun initMobileAds(context: Context) {
        // getAndSet returns the old value and sets true atomically, so any later call from either
        // consent path returns here.
        if (isAdsInitialized.getAndSet(true)) {
            return
        }
        MobileAds.initialize(context)
        MobileAds.setAppVolume(0.1f)
        val configuration = RequestConfiguration.Builder()
            .setTestDeviceIds(listOf("53A6BF859D015CF69D97EA2741574E1E"))
            .build()
        MobileAds.setRequestConfiguration(configuration)
    }

    /**
     * Returns false until requestConsentAndInitAds has stored the consent information.
     */
    fun canShowAds(): Boolean = consentInfo?.canRequestAds() ?: false
}

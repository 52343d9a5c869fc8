/*
 * Runs the app's main screen: five pages in a ViewPager2, chosen from a bottom navigation bar that
 * also sets the toolbar title for each page. onCreate holds the splash screen by blocking drawing
 * until the view model's copy finishes, then applies the theme and ads consent and loads the
 * rune-selection flags from SharedHelper into RunesArray. It then wires up the pages and the
 * navigation bar. An intent carrying FROM_NOTIFY, at launch or through onNewIntent, switches to
 * the daily page, and Back returns to page 0 before leaving the screen. A coroutine reruns daily
 * rune generation each time the activity reaches STARTED.
 */
package com.zennetro.odinrunedivination.start.single

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.RunesArray
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.ActivityNewStartBinding
import com.zennetro.odinrunedivination.runeofday.RuneOfDayHelper
import com.zennetro.odinrunedivination.start.single.fragments.NewStartActivityAdapter
import com.zennetro.odinrunedivination.theme.ThemeSetter
import com.zennetro.odinrunedivination.utils.RateHelper
import com.zennetro.odinrunedivination.utils.SharedHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewStartActivity : AppCompatActivity() {

    /**
     * Public hook that nothing here assigns or calls; other code may set it and invoke it.
     */
    var runesPouchChanged: (() -> Unit)? = null
    private lateinit var binding: ActivityNewStartBinding
    private val copyVM: MeaningsCopyVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen has to run before super.onCreate for the splash screen to take over.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityNewStartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The copy starts before the pre-draw listener below is attached, and that listener reads
        // isCopyEnded on every pre-draw pass.
        copyVM.copy()

        // Start observing the copy process
        val content = findViewById<View>(android.R.id.content)
        content.viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Prevent the first frame from being drawn by returning false
                    return if (copyVM.isCopyEnded.get()) {
                        // The copy process is complete, allow drawing the first frame
                        content.viewTreeObserver.removeOnPreDrawListener(this)
                        true
                    } else {
                        // The copy process is still ongoing, keep the splash screen
                        false
                    }
                }
            }
        )

        ThemeSetter.getInstance(this).initTheme()

        AppMain.consentHelper.requestConsentAndInitAds(this)

        setSupportActionBar(binding.toolbar)


        // Copies the three stored preferences into RunesArray's shared fields before the pages are
        // created.
        SharedHelper(this).apply {
            RunesArray.blankRune = isBlankEnabled()
            RunesArray.onlyUpper = isOnlyUpperEnabled()
            RunesArray.fastPick = isFastPickEnabled()
        }

        with(binding.newStartViewPager) {
            adapter = NewStartActivityAdapter(this@NewStartActivity)
            // Swiping is turned off, so only the navigation bar changes pages.
            isUserInputEnabled = false
            // Whenever the transformer runs, the page fades from transparent to opaque over 100
            // ms.
            setPageTransformer { page: View, position: Float ->
                page.alpha = 0f;
                page.animate().alpha(1f).setDuration(100).start();
            }
        }


        binding.newStartNavigationBar.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.nsMenuReading -> {
                    // Only the reading page animates the page change; the other items jump
                    // straight to their page.
                    binding.newStartViewPager.setCurrentItem(0, true)
                    binding.toolbar.title = getString(R.string.app_name)
                }


                R.id.nsMenuDaily -> {
                    with(binding.newStartViewPager) {
                        setCurrentItem(1, false)
                    }
                    binding.toolbar.title = getString(R.string.runeofday_activity_title)
                }


                R.id.nsMenuLearn -> {
                    binding.newStartViewPager.setCurrentItem(2, false)
                    binding.toolbar.title = getString(R.string.learn_runes)
                }

                R.id.nsMenuAI -> {
                    binding.newStartViewPager.setCurrentItem(3, false)
                    binding.toolbar.title = getString(R.string.ai_title)

                }
                R.id.nsMenuSettings -> {
                    binding.newStartViewPager.setCurrentItem(4, false)
                    // Settings takes the menu item's own title rather than a string resource.
                    binding.toolbar.title = it.title
                }
            }
            // Returning true shows the tapped item as selected.
            return@setOnItemSelectedListener true
        }
        // Setting selectedItemId fires the listener above, so page 0 and its title are in place at
        // startup.
        binding.newStartNavigationBar.selectedItemId = R.id.nsMenuReading

        RuneOfDayHelper.scheduleNotifications(this)
        RateHelper.init(this, null)

        // Runs after the listener is set, so selecting the daily item also switches the page.
        handleIntent(intent)

        // repeatOnLifecycle cancels the block on STOP and restarts it on every START, running on
        // the Default dispatcher.
        lifecycleScope.launch(Dispatchers.Default) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                val runeOfDayHelper = RuneOfDayHelper.getInstance(this@NewStartActivity)
                runeOfDayHelper.generateNewRunesIfNeeded(this@NewStartActivity)
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onBackPressed() {
        // If the current fragment inside the ViewPager is not the first, navigate to the main fragment of ViewPager
        if (binding.newStartViewPager.currentItem != 0)
            binding.newStartNavigationBar.selectedItemId = R.id.nsMenuReading
        else
            super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun handleIntent(intent: Intent?) {
        // A missing intent or a missing extra both count as false.
        if (intent?.getBooleanExtra("FROM_NOTIFY", false) == true) {
            binding.newStartNavigationBar.selectedItemId = R.id.nsMenuDaily
        }
    }




}

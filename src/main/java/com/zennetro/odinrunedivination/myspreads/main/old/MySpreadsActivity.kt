/*
 * Shows the user's saved spreads in a list fed by live database data, and lets each one be opened,
 * edited, deleted, shared as a file, uploaded, or reused as a reading. The activity observes
 * getMySpreadsData, swaps the adapter's contents on each emission and, when the count grows,
 * scrolls to the top and shows a cloud intro dialog. Sharing writes a spread as Base64-encoded
 * Gson JSON to a cache file, and importing reverses that in onActivityResult and saves the result
 * to the database. The observer then refreshes the list. The create button fades in near the top
 * of the list and out further down, and sends non-premium users with more than one spread to the
 * premium screen.
 */
package com.zennetro.odinrunedivination.myspreads.main.old

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.ActivityMySpreadsBinding
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.myspreads.MySpreadRepository
import com.zennetro.odinrunedivination.myspreads.create.CreateSpreadActivity
import com.zennetro.odinrunedivination.myspreads.main.old.cloud.CloudHelper
import com.zennetro.odinrunedivination.myspreads.show.ShowSpreadActivity
import com.zennetro.odinrunedivination.premium.PremiumActivity
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.AdHelper
import com.zennetro.odinrunedivination.utils.InnerFileProvider
import com.zennetro.odinrunedivination.utils.fadeIn
import com.zennetro.odinrunedivination.utils.fadeOut
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.initBackButton
import com.zennetro.odinrunedivination.utils.show
import com.zennetro.odinrunedivination.utils.toast
import com.google.gson.Gson
import java.io.File

class MySpreadsActivity : AppCompatActivity() {

    lateinit var b: ActivityMySpreadsBinding

    /**
     * These custom menu ids are matched in onOptionsItemSelected and must stay distinct from each
     * other and from android.R.id.home.
     */
    private val importSpreadMenuId = 7
    private val importSpreadCloudMenuId = 3

    /**
     * Ties the file-picker result back to the import branch of onActivityResult.
     */
    private val requestCodeImport = 777
    private val db: SQLiteMain by lazy { SQLiteMain.getINSTANCE(this) }
    val cloudHelper: CloudHelper by lazy { CloudHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so that views inflated afterwards pick it up.
        setTheme(StylingHelper.getCurrentTheme())
        super.onCreate(savedInstanceState)
        b = ActivityMySpreadsBinding.inflate(layoutInflater)
        setContentView(b.root)
        supportActionBar?.initBackButton()

        b.msMainRecycler.layoutManager = LinearLayoutManager(this)
        b.msMainRecycler.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        val adapter = MySpreadsAdapter()
        db.getMySpreadsData().observe(this) {
            val oldCount = adapter.itemCount
            adapter.swapData(it)
            // Any emission with more spreads than the adapter held before counts as growth. For
            // example, going from 3 to 4 after a create or import scrolls to the top and shows the
            // dialog, while a delete from 4 to 3 does neither.
            if (it.size > oldCount) {
                b.msMainRecycler.smoothScrollToPosition(0)
                IntroLoadToCloudDialog(this).show()
            }
        }
        adapter.setOnClickListener {
            // A spread with more than 24 items gets an error toast instead of opening. So 25 items
            // are blocked and 24 are shown.
            if (it.items.size > 24) toast(this, getString(R.string.error_my_spread_not_enough_runes))
            else ShowSpreadActivity.launch(this, it)
        }
        adapter.setOnLongTapListener { view, mySpreadModel ->
            SpreadPopupMenu(view)
                .setOnEditClickListener {
                    CreateSpreadActivity.launch(this, mySpreadModel)
                }
                .setOnDeleteClickListener {
                    MySpreadRepository.deleteSpread(this, mySpreadModel)
                }
                .setOnShareClickListener {
                    // Same encoding that onActivityResult decodes: model to JSON to bytes to
                    // Base64.
                    val data = Gson().toJson(mySpreadModel).toByteArray()
                    val base64 = Base64.encode(data, Base64.DEFAULT)
                    // The file name uses the spread's id, so sharing the same spread again
                    // overwrites its cache file.
                    val tempFile = File(cacheDir, "${mySpreadModel._id}_spread.tds")
                    tempFile.writeBytes(base64)
                    // The cache file is exposed through the app's FileProvider authority so the
                    // receiving app can read it via a content URI.
                    val uri = FileProvider.getUriForFile(this, InnerFileProvider.name, tempFile)
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = "file/*"
                    }
                    startActivity(sendIntent)
                }
                .setOnCloudClickListener {
                    cloudHelper.uploadToCloud(mySpreadModel)
                }
                .setOnAsReadingClickListener {
                    // A copy without the id is passed on, so the listed spread keeps its own.
                    CreateSpreadActivity.launchForReading(this, mySpreadModel.copy(_id = null))
                }
                .show()
        }
        b.msMainRecycler.adapter = adapter

        b.msMainRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            val layoutManager = b.msMainRecycler.layoutManager as? LinearLayoutManager
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Position 0 or 1 shows the button and positions above 2 hide it, while exactly 2
                // leaves it as it is, which prevents flicker at the boundary. A value of -1, when
                // no item is fully visible, also falls into the show branch.
                if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() < 2) {
                    if (b.msCreateSpread.visibility == View.GONE) {
                        b.msCreateSpread.fadeIn { b.msCreateSpread.show() }
                    }
                } else if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() > 2) {
                    if (b.msCreateSpread.visibility == View.VISIBLE) {
                        b.msCreateSpread.fadeOut { b.msCreateSpread.hide() }
                    }
                }
            }
        })

        b.msCreateSpread.setOnClickListener {
            // Non-premium users may create while they have 0 or 1 spreads; with 2 or more they are
            // sent to the premium screen.
            if (adapter.itemCount > 1 && !AppMain.billingHelper.isPremiumUser()) PremiumActivity.launch(this)
            else CreateSpreadActivity.launch(this)
        }
        AdHelper.canShowAds = true
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Order values 1 and 2 place the file import above the cloud import.
        menu?.add(0, importSpreadMenuId, 1, getString(R.string.import_spread))
        menu?.add(0, importSpreadCloudMenuId, 2, getString(R.string.import_from_cloud))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == importSpreadMenuId) {
            // The picked file comes back in onActivityResult with requestCodeImport.
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).apply { type = "application/*" }, requestCodeImport)
            return true
        } else if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else if (item.itemId == importSpreadCloudMenuId) {
            cloudHelper.downloadFromCloud()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeImport && resultCode == RESULT_OK && data?.data != null) {
            try {
                // A null stream leaves base64 null, so the !! below throws and the catch block
                // handles it.
                val base64 = contentResolver.openInputStream(data.data!!)?.use { it.readBytes() }
                val data = String(Base64.decode(String(base64!!), Base64.DEFAULT))
                val model = Gson().fromJson<MySpreadModel>(data, MySpreadModel::class.java)
                // The imported spread is saved without a preview path.
                model.previewPath = null
                db.saveMySpread(model)
            } catch (e: Exception) {
                e.printStackTrace()
                toast(this, getString(R.string.error_myspread_import_file))
            }
        }
    }
}

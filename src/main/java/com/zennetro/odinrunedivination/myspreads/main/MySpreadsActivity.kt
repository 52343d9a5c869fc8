/*
 * Shows the user's saved spreads in a list and lets them view, edit, delete, share, create or
 * import spreads. A LiveData stream from the database feeds the adapter, and the adapter's click
 * and long-tap callbacks open the other screens or the popup menu. Sharing turns a spread into
 * JSON with Gson, Base64-encodes it into a cache file and sends it through a FileProvider URI.
 * Importing runs these steps in reverse on a file picked from the options menu, with the result
 * handled in onActivityResult.
 */
package com.zennetro.odinrunedivination.myspreads.main

import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.myspreads.MySpreadRepository
import com.zennetro.odinrunedivination.myspreads.create.CreateSpreadActivity
import com.zennetro.odinrunedivination.myspreads.show.ShowSpreadActivity
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.InnerFileProvider
import com.zennetro.odinrunedivination.utils.fadeIn
import com.zennetro.odinrunedivination.utils.fadeOut
import com.zennetro.odinrunedivination.utils.hide
import com.zennetro.odinrunedivination.utils.initBackButton
import com.zennetro.odinrunedivination.utils.show
import com.zennetro.odinrunedivination.utils.toast
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_my_spreads.*

import java.io.File

class MySpreadsActivity : AppCompatActivity() {

    /**
     * Menu id used both when the import entry is added and when the selected item is matched in
     * onOptionsItemSelected.
     */
    private val importSpreadMenuId = 7
    /**
     * Pairs startActivityForResult with onActivityResult; both places must use this same value.
     */
    private val requestCodeImport = 777

    /**
     * The database instance is fetched lazily, on first use inside onCreate, once the activity
     * context is usable.
     */
    private val db by lazy { SQLiteMain.getINSTANCE(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        setTheme(StylingHelper.getCurrentTheme())
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_spreads)

        // Set up back button
        supportActionBar?.initBackButton()

        msMainRecycler.layoutManager = LinearLayoutManager(this)
        msMainRecycler.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        val adapter = MySpreadsAdapter()

        // Observe changes in the database
        db.getMySpreadsData().observe(this, Observer { list ->
            val count = adapter.itemCount
            // The count was read before this swap, so growth can be detected. For example, 3 items
            // shown and 4 received scrolls to position 0, while an equal or smaller list (an edit
            // or a delete) leaves the scroll position alone.
            adapter.swapData(list)

            // Scroll on the top if there are new items inserted
            if (list.size > count)
                msMainRecycler.smoothScrollToPosition(0)
        })

        // Click on the item
        adapter.setOnClickListener {

            // Don't allow to show the spread if it contains more than 24 runes
            if (it.items.size > 24) {
                toast(this, getString(R.string.error_my_spread_not_enough_runes))
                return@setOnClickListener
            }

            ShowSpreadActivity.launch(this, it)
        }

        // Long click on the item
        adapter.setOnLongTapListener { v, item ->

            SpreadPopupMenu(v)
                    .setOnEditClickListener {
                        CreateSpreadActivity.launch(this, item)
                    }
                    .setOnDeleteClickListener {
                        MySpreadRepository.deleteSpread(this, item)
                    }
                    .setOnShareClickListener {

                        // Share format is model to JSON to Base64 bytes. onActivityResult undoes
                        // exactly these steps, so the two must be changed together.
                        val json = Gson().toJson(item)
                        val encoded = Base64.encode(json.toByteArray(), Base64.DEFAULT)
                        // The file is named after the spread id inside cacheDir, so sharing the
                        // same spread again overwrites the same file.
                        val file = File(cacheDir, "${item._id}_spread.tds")
                        file.writeBytes(encoded)

                        // FileProvider throws if no provider is declared with this authority or if
                        // that provider does not expose cacheDir.
                        val fileURI = FileProvider.getUriForFile(this, InnerFileProvider.name, file)

                        val intent = Intent(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_STREAM, fileURI)
                        intent.type = "file/*"
                        startActivity(intent)
                    }
                    .show()
        }

        msMainRecycler.adapter = adapter

        // Show/Hide 'Create' button on scrolling
        msMainRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The cast is resolved once. If the layout manager is not a LinearLayoutManager this
            // is null, and onScrolled then returns early.
            val layoutManager = msMainRecycler.layoutManager as? LinearLayoutManager

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This returns -1 when no item is fully visible, and -1 counts as below 2, so the
                // button is shown in that case.
                val visibleElement = layoutManager?.findFirstCompletelyVisibleItemPosition() ?: return

                // Show the 'Create' button near the top of the list, hide it further down
                if (visibleElement < 2 && msCreateSpread.isGone) {
                    // Positions 0 and 1 show the button and positions above 2 hide it. At exactly
                    // 2 nothing changes. The isGone and isVisible checks stop the fade from
                    // restarting on every scroll event.
                    msCreateSpread.fadeIn { msCreateSpread.show() }
                } else if (visibleElement > 2 && msCreateSpread.isVisible) {
                    msCreateSpread.fadeOut { msCreateSpread.hide() }
                }
            }
        })

        // Click on 'Add' button
        msCreateSpread.setOnClickListener {
            CreateSpreadActivity.launch(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The entry is added with order 1 and no group, before the superclass handles the menu.
        menu?.add(Menu.NONE, importSpreadMenuId, 1, getString(R.string.import_spread))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == importSpreadMenuId) {
            val intent = Intent()
                    .setType("application/*")
                    .setAction(Intent.ACTION_GET_CONTENT)

            // The picked file comes back to onActivityResult under requestCodeImport.
            startActivityForResult(intent, requestCodeImport)
        }

        if (item.itemId == android.R.id.home) {
            // Home closes this screen, and the call still falls through to super.
            this.finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handling result on Import Spread file
        if (requestCode == requestCodeImport && resultCode == RESULT_OK && data?.data != null) {

            try {
                val inputStream = contentResolver.openInputStream(data.data!!)
                val sourceFile = inputStream?.use { it.readBytes() }
                // The file bytes are turned into a String with the platform default charset and
                // then Base64-decoded. A null stream (through the !!), bad Base64 or bad JSON all
                // end in the catch below, which shows an error toast.
                val decodedValue = Base64.decode(String(sourceFile!!), Base64.DEFAULT)

                // Overwrite the previewPath, because of this spread contained another image for the preview
                val item = Gson().fromJson(String(decodedValue), MySpreadModel::class.java)
                item.previewPath = null

                db.saveMySpread(item)
            } catch (e: Exception) {
                e.printStackTrace()
                toast(this, getString(R.string.error_myspread_import_file))
            }
        }
    }
}

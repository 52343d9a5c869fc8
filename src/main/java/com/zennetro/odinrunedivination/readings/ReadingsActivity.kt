/*
 * Lists saved readings and lets the user open, create or delete them. The readings come as
 * LiveData from AppMain.db, observed with the activity's lifecycle. Each emission replaces the
 * adapter's whole list and scrolls to the top when the list grew. Each row shows the title and an
 * asynchronously loaded preview and hides the rune count container. A tap opens
 * ShowSpreadActivity, and a long press offers deletion through a popup. The up button finishes the
 * activity.
 */
package com.zennetro.odinrunedivination.readings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetro.odinrunedivination.R
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.databinding.ActivityMySpreadsBinding
import com.zennetro.odinrunedivination.databinding.MyspreadsMainItemBinding
import com.zennetro.odinrunedivination.myspreads.MySpreadModel
import com.zennetro.odinrunedivination.myspreads.MySpreadRepository
import com.zennetro.odinrunedivination.myspreads.create.CreateSpreadActivity
import com.zennetro.odinrunedivination.myspreads.main.old.SpreadPopupMenu
import com.zennetro.odinrunedivination.myspreads.show.ShowSpreadActivity
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.fadeOutIn
import com.zennetro.odinrunedivination.utils.hide

class ReadingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMySpreadsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(StylingHelper.getCurrentTheme())
        super.onCreate(savedInstanceState)

        binding = ActivityMySpreadsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val adapter = ReadingsAdapter()
        binding.msMainRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }

        // Scroll to the top when a new reading has been added
        val listener = Observer<List<MySpreadModel>> {
            // The count is taken before the swap. For example, if 3 rows are shown and 4 arrive, 3
            // < 4 and the list scrolls to 0; going from 4 to 3 after a delete keeps the scroll
            // position.
            val prevCount = adapter.itemCount
            adapter.swapData(it)
            if (prevCount < adapter.itemCount) {
                binding.msMainRecycler.scrollToPosition(0)
            }
        }
        // The activity is the lifecycle owner, so the listener gets updates only while the
        // activity is active and is removed when it is destroyed.
        AppMain.db.getReadingsData().observe(this, listener)

        binding.msMainCreateText.setText(getString(R.string.add_reading))
        binding.msCreateSpread.setOnClickListener {
            CreateSpreadActivity.launchForReading(this)
        }

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    class ReadingsAdapter : RecyclerView.Adapter<ReadingsAdapter.ViewHolder>() {

        /**
         * The list starts empty, so getItemCount returns 0 until the first LiveData emission.
         */
        private var data: List<MySpreadModel> = listOf()

        fun swapData(newData: List<MySpreadModel>) {
            data = newData
            // Full refresh with no diffing, so every visible row rebinds and starts a new preview
            // load.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.myspreads_main_item, parent, false))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(data[position])
        }

        override fun getItemCount(): Int = data.size

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            private val binding = MyspreadsMainItemBinding.bind(view)

            fun bind(item: MySpreadModel) {
                binding.apply {
                    msItemTitle.setText(item.title)
                    // The preview arrives through a callback. A recycled row drops the image it
                    // showed, and a preview is set only while the row still shows its reading.
                    msItemPreview.setImageDrawable(null)
                    // The tag records which item the row is showing. The checks use ===, so a
                    // rebind with an equal but different object still counts as stale.
                    msItemPreview.tag = item
                    MySpreadRepository.getPreviewForSpread(item.previewPath) { bitmap ->
                        if (bitmap != null && msItemPreview.tag === item) {
                            fadeOutIn(msItemPreview) {
                                // Checked again after the fade, because the row can be rebound
                                // while the animation runs.
                                if (msItemPreview.tag === item) msItemPreview.apply {
                                    // Tint and color filter are cleared so that nothing set on the
                                    // view recolors the loaded bitmap.
                                    imageTintList = null
                                    colorFilter = null
                                    setImageBitmap(bitmap)
                                }
                            }
                        }
                    }
                    msItemRunesCountContainer.hide()
                }
                itemView.setOnClickListener {
                    ShowSpreadActivity.launch(it.context, item, isReading = true)
                }
                itemView.setOnLongClickListener {
                    SpreadPopupMenu(it, isReading = true)
                        .setOnDeleteClickListener {
                            // The !! throws if the reading has no _id.
                            AppMain.db.deleteReading(item._id!!)
                        }
                        .show()
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    true
                }
            }
        }
    }
}

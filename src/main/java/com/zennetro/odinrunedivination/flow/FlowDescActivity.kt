package com.zennetro.odinrunedivination.flow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.zennetro.odinrunedivination.databinding.ActivityFlowDescBinding
import com.zennetro.odinrunedivination.theme.spreads_bg.SetDescriptionFlowBackground
import java.io.Serializable

/**
 * Reads a whole spread as a flow: one page per position (its title as the tab, the drawn rune's
 * image, name and meaning), opened at the given position, under the spread's title.
 */
class FlowDescActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFlowDescBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the description theme or background before the views are inflated.
        SetDescriptionFlowBackground(this)
        super.onCreate(savedInstanceState)
        binding = ActivityFlowDescBinding.inflate(layoutInflater)
        setContentView(binding.root)

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = intent.getSerializableExtra(EXTRA_LIST) as? List<FlowDescModel> ?: emptyList()
        val title = intent.getStringExtra(EXTRA_TITLE)

        binding.spreadTitle.text = title ?: ""
        binding.closeButton.setOnClickListener { finish() }

        val adapter = FlowDescAdapter(this)
        adapter.swapData(list)
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = adapter.getTitle(position)
        }.attach()

        // The position is applied only on the first start; after recreation the pager keeps its own.
        if (savedInstanceState == null) {
            binding.viewPager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
        }
    }

    companion object {
        private const val EXTRA_LIST = "list"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_TITLE = "title"

        /**
         * Opens the flow of the given spread positions at page position (0 is the first), with
         * the spread's title above the tabs when one is given.
         */
        @JvmStatic
        @JvmOverloads
        fun launchFlow(context: Context, list: List<FlowDescModel>, position: Int = 0, title: String? = null) {
            val intent = Intent(context, FlowDescActivity::class.java)
            intent.putExtra(EXTRA_LIST, ArrayList(list) as Serializable)
            intent.putExtra(EXTRA_POSITION, position)
            intent.putExtra(EXTRA_TITLE, title)
            context.startActivity(intent)
        }

        /** Opens the flow at its first page with the spread's title. */
        @JvmStatic
        fun launchFlow(context: Context, list: List<FlowDescModel>, title: String?) =
            launchFlow(context, list, 0, title)
    }
}

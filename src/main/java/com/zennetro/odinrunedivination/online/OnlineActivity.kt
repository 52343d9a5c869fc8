package com.zennetro.odinrunedivination.online

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zennetro.odinrunedivination.databinding.ActivityOnlineBinding
import com.zennetro.odinrunedivination.myspreads.main.old.cloud.CloudRepository
import com.zennetro.odinrunedivination.myspreads.main.old.cloud.MultiCloudResult
import com.zennetro.odinrunedivination.myspreads.show.ShowSpreadActivity

class OnlineActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOnlineBinding
    private val onlineRepository by lazy { CloudRepository(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnlineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val adapter = OnlineAdapter()
        binding.onlineRecycler.adapter = adapter
        // Only a successful result fills the list. Any other result leaves it empty, with no
        // message.
        onlineRepository.getAllSpreads {
            when (it) {
                is MultiCloudResult.Successful -> {
                    adapter.submitList(it.models)
                }
                else -> Unit
            }
        }
        // The click callback is read when a row is tapped, so setting it after the request starts
        // still works. A tapped item without a spreadModel opens nothing.
        adapter.onTap = {
            it.spreadModel?.let { model -> ShowSpreadActivity.launch(this, model) }
        }
    }
}

/*
 * Runs the meanings database copy in viewModelScope and raises an atomic flag when it returns, so
 * other code can poll for completion.
 */
package com.zennetro.odinrunedivination.start.single

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zennetro.odinrunedivination.meanings.MeaningsDatabase
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class MeaningsCopyVM(private val app: Application) : AndroidViewModel(app) {

    val isCopyEnded = AtomicBoolean(false)
        get() = field

    fun copy() {
        viewModelScope.launch {
            MeaningsDatabase.copyDatabaseIfNeeded(app)
            // Set only after the copy call returns. If that call throws, the flag stays false.
            isCopyEnded.set(true)
        }
    }
}

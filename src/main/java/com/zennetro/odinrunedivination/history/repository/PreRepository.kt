/*
 * Routes saved-spread history operations to the per-type cache methods on AppMain.db, choosing the
 * method by the SpreadTypes value. Reads run on the caller's thread and return directly. Deletes
 * and clears run on the process-wide lifecycle scope with the Default dispatcher, then switch to
 * Main to call onSuccess.
 */
package com.zennetro.odinrunedivination.history.repository

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zennetro.odinrunedivination.app.AppMain
import com.zennetro.odinrunedivination.saveload.LoadSpreadItem
import zennetro.tarotdivinations.utils.SpreadTypes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreRepository {

    /**
     * Does not switch dispatchers, so it runs on whatever thread calls it and returns the db
     * method's list unchanged.
     */
    fun getCachedSpreadByType(type: SpreadTypes): List<LoadSpreadItem> {
        // Any SpreadTypes value not named below falls to the one-spread cache, so a new type
        // without its own branch reads that history.
        return when (type) {
            SpreadTypes.THREE -> AppMain.db.getThreeSavedSpreadsCache()
            SpreadTypes.FOUR -> AppMain.db.getFourSavedSpreadsCache()
            SpreadTypes.FIVE -> AppMain.db.getFiveSavedSpreadsCached()
            SpreadTypes.RELATIONSHIPS -> AppMain.db.getRelSavedSpreadsCached()
            SpreadTypes.CHAKRAS -> AppMain.db.getChakrasSavedSpreadsCached()
            SpreadTypes.MONEY -> AppMain.db.getFinanceSavedSpreadsCached()
            SpreadTypes.FEELS -> AppMain.db.getFeelsSavedSpreadsCached()
            SpreadTypes.REINCARNATION -> AppMain.db.getReinSavedSpreadsCached()
            SpreadTypes.PERSON -> AppMain.db.getPersonSavedSpreadsCached()
            else -> AppMain.db.getOneSavedSpreadsCached()
        }
    }

    /**
     * The returned Job lets the caller cancel or join the deletion. onSuccess is the only
     * completion signal.
     */
    fun deleteRow(
        spreadType: SpreadTypes,
        id: Int,
        onSuccess: () -> Unit
    ): Job {
        // The ProcessLifecycleOwner scope follows the whole app process rather than one screen, so
        // leaving a screen does not cancel the deletion.
        return ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            when (spreadType) {
                SpreadTypes.THREE -> AppMain.db.deleteThreeSpreadCache(id)
                SpreadTypes.FOUR -> AppMain.db.deleteFourSpreadCache(id)
                SpreadTypes.FIVE -> AppMain.db.deleteFiveSpreadCache(id)
                SpreadTypes.RELATIONSHIPS -> AppMain.db.deleteRelSpreadCache(id)
                SpreadTypes.CHAKRAS -> AppMain.db.deleteChakrasSpreadCache(id)
                SpreadTypes.MONEY -> AppMain.db.deleteFinanceSpreadCache(id)
                SpreadTypes.FEELS -> AppMain.db.deleteFeelsSpreadCache(id)
                // REINCARNATION deletes through the Karma method, while reads use the Rein method.
                SpreadTypes.REINCARNATION -> AppMain.db.deleteKarmaSpreadCache(id)
                SpreadTypes.PERSON -> AppMain.db.deletePersonSpreadCache(id)
                else -> AppMain.db.deleteOneSpreadCache(id)
            }
            // Runs only after the delete returns normally. If the delete throws, onSuccess is
            // never called.
            withContext(Dispatchers.Main) { onSuccess() }
        }
    }

    /**
     * Follows the same dispatch and callback order as deleteRow, but removes every stored row for
     * the chosen type.
     */
    fun clearHistory(
        spreadType: SpreadTypes,
        onSuccess: () -> Unit
    ): Job {
        return ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            when (spreadType) {
                SpreadTypes.THREE -> AppMain.db.clearThreeSpreadCache()
                SpreadTypes.FOUR -> AppMain.db.clearFourSpreadCache()
                SpreadTypes.FIVE -> AppMain.db.clearFiveSpreadCache()
                SpreadTypes.RELATIONSHIPS -> AppMain.db.clearRelSpreadCache()
                SpreadTypes.CHAKRAS -> AppMain.db.clearChakrasSpreadCache()
                SpreadTypes.MONEY -> AppMain.db.clearFinanceSpreadCache()
                SpreadTypes.FEELS -> AppMain.db.clearFeelsSpreadCache()
                SpreadTypes.REINCARNATION -> AppMain.db.clearKarmaSpreadCache()
                SpreadTypes.PERSON -> AppMain.db.clearPersonSpreadCache()
                else -> AppMain.db.clearOneSpreadCache()
            }
            withContext(Dispatchers.Main) { onSuccess() }
        }
    }

}

/*
 * Runs one AI interpretation request in viewModelScope and publishes its progress as
 * AiRequestState values: Loading first, then Success or Error. The state flow replays the latest
 * value, so a collector that subscribes late still receives the current result. Before calling
 * AIRepository, the request derives the cost, the translation preference and numeric rune ids from
 * its inputs.
 */
package com.zennetro.odinrunedivination.ai.view.reworked

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zennetro.odinrunedivination.ai.model.states.AiRequestState
import com.zennetro.odinrunedivination.ai.repository.AIRepository
import com.zennetro.odinrunedivination.ai.repository.InterpretationsRepository
import com.zennetro.odinrunedivination.flow.FlowDescModel
import com.zennetro.odinrunedivination.utils.SharedHelper
import com.zennetro.odinrunedivination.utils.extractInt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

class NewRequestInterpretationViewModel : ViewModel() {

    private val aiRepository = AIRepository()

    /**
     * With replay 1 and DROP_OLDEST, emit never suspends and only the newest state is kept for new
     * collectors.
     */
    private val _requestStateFlow = MutableSharedFlow<AiRequestState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val requestStateFlow: SharedFlow<AiRequestState> = _requestStateFlow


    fun requestInterpretation(context: Context, question: String, spreadTitle: String?, runes: List<FlowDescModel>) {
        viewModelScope.launch {
            try {
                _requestStateFlow.emit(AiRequestState.Loading)
                // The cost always comes from the simple formula and the rune count, even when a
                // spread title is given.
                val ads = InterpretationsRepository.calculateCostForSimple(runes.size)
                val areTranslationsDisabled = SharedHelper.isAITranslationsDisabled(context)
                // Each rune image name is reduced to its number with extractInt.
                val pSymbols = runes.map { it.runeImageName.extractInt() }
                val spTitle = spreadTitle
                val model = aiRepository.makeInterpretationSuspend(context, question, ads, runes, areTranslationsDisabled, pSymbols, spTitle)
                // Handle response model
                if (model.error != null) {
                    // An error value on the returned model becomes an Error state with that value
                    // instead of Success.
                    _requestStateFlow.emit(AiRequestState.Error(model.error!!))
                } else {
                    _requestStateFlow.emit(AiRequestState.Success(model))
                }
            } catch (e: HttpException) { // Http Exception (Response 502)
                e.printStackTrace()
                // Every HttpException is reported as 502 regardless of its real status code, and
                // any other exception is reported as 404.
                _requestStateFlow.emit(AiRequestState.Error(502))
            } catch (e: Exception) {
                e.printStackTrace()
                _requestStateFlow.emit(AiRequestState.Error(404))
            }
        }
    }
}

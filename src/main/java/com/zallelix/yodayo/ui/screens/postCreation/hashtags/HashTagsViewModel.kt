/*
 * Turns typed text into one hint request at a time. Each loadHints call cancels the previous job
 * and launches a new one in viewModelScope. That job emits either a list of selectable hashtags or
 * an error on its shared flow.
 */
package com.zallelix.yodayo.ui.screens.postCreation.hashtags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zallelix.yodayo.rest.api.search.YoSearchRepository
import com.zallelix.yodayo.rest.api.search.model.YoPage
import com.zallelix.yodayo.rest.api.search.model.YoPaginatedSearchRequest
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.UISelectableTitle
import com.zallelix.yodayo.ui.model.imageGeneration.settings.ISelectableItem
import com.zallelix.yodayo.yoUtils.asHashTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Hashtag hints: the hashtags like the text typed, or the trending ones while nothing is typed.
 */
class HashTagsViewModel : ViewModel() {

    private val searchRepository = YoSearchRepository()
    /**
     * Only the latest request is kept; cancelling the older one keeps its slower result from being
     * emitted after newer text, provided the cancel lands before it emits.
     */
    private var hintsJob: Job? = null

    /**
     * No replay and no buffer: emit waits for collectors, and values emitted while none collects
     * are lost.
     */
    private val _uiHintsFlow = MutableSharedFlow<ArrayList<ISelectableItem>>()
    val uiHintsFlow: SharedFlow<ArrayList<ISelectableItem>> = _uiHintsFlow.asSharedFlow()
    private val _uiErrorFlow = MutableSharedFlow<UIError>()
    val uiErrorFlow: SharedFlow<UIError> = _uiErrorFlow.asSharedFlow()

    fun loadHints(text: String) {
        // '#cat' becomes 'cat'; '#' alone becomes empty and asks for trending tags.
        val query = text.trim().removePrefix("#")
        hintsJob?.cancel()
        hintsJob = viewModelScope.launch {
            val result = if (query.isEmpty()) {
                searchRepository.getTrendingHashTags(YoPaginatedSearchRequest(null, YoPage(1)))
            } else {
                searchRepository.searchByHashTags(YoPaginatedSearchRequest(query, YoPage(1)))
            }
            // A missing hashtags list emits an empty list; tags without a name are skipped.
            when (result) {
                is UIResultWrapper.Success -> _uiHintsFlow.emit(
                    ArrayList(result.value.hashtags.orEmpty().mapNotNull { tag ->
                        tag.name?.let { UISelectableTitle(it.asHashTag(), it) }
                    })
                )

                is UIResultWrapper.Error -> _uiErrorFlow.emit(result.error)
            }
        }
    }
}

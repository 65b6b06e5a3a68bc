/*
 * Fetches one character by uuid and wraps it in UICharacter. A null uuid fails at once without a
 * request, and repository errors pass through unchanged.
 */
package com.zallelix.yodayo.ui.useCases.characters

import com.zallelix.yodayo.R
import com.zallelix.yodayo.rest.api.tavern.YoTavernRepository
import com.zallelix.yodayo.ui.model.UIError
import com.zallelix.yodayo.ui.model.UIResultWrapper
import com.zallelix.yodayo.ui.model.tavern.UICharacter

class RequestCharacterDetailsUseCase(private val repository: YoTavernRepository) {

    suspend fun get(uuid: String?): UIResultWrapper<UICharacter> {
        if (uuid == null) return UIResultWrapper.Error(UIError(R.string.error_summary, "no character uuid"))
        return when (val result = repository.getCharacterByUUID(uuid)) {
            is UIResultWrapper.Success -> UIResultWrapper.Success(UICharacter(result.value))
            is UIResultWrapper.Error -> result
        }
    }
}

package com.zallelix.yodayo.ui.screens.generation.history

import com.zallelix.yodayo.ui.model.imageGeneration.history.UIImageGenerationHistory

/**
 * Taps on a history row; the position lets the host act on the row shown there.
 */
interface IHistoryListener {
    fun onClick(position: Int, item: UIImageGenerationHistory)

    fun openMenu(position: Int, item: UIImageGenerationHistory)
}

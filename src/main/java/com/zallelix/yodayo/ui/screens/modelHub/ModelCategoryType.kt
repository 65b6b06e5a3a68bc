package com.zallelix.yodayo.ui.screens.modelHub

/**
 * The model hub's filter: every model, checkpoints only, or spells only.
 */
enum class ModelCategoryType {
    ALL,
    MODELS,
    SPELLS
}

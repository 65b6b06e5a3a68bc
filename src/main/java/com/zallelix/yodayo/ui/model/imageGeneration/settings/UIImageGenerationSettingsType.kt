/*
 * Lists each setting a generation screen can show, grouped by block, each with the string resource
 * used as its title; the slider and selector models read that title and switch on the entry to
 * choose their scaling.
 */
package com.zallelix.yodayo.ui.model.imageGeneration.settings

import com.zallelix.yodayo.R

/**
 * Titles are not unique: both upscaler entries share one resource, and so do both preset entries,
 * so code must compare entries, not titles, to tell settings apart.
 */
enum class UIImageGenerationSettingsType(val title: Int) {

    //main settings's blocks
    SAMPLING_METHODS(R.string.Sampling_Methods),
    CANVAS_SIZE(R.string.Canvas_Size),
    STEPS(R.string.Steps_1_150),
    SCALE(R.string.Scale_1_30),
    CFG_SCALE(R.string.SCG_Scale_1_30),
    SEED(R.string.Seed),
    STRENGTH(R.string.Spell_Strength),

    //hires settings's block
    UPSCALE(R.string.Upscale),
    RESIZE_WIDTH(R.string.Resize_Width),
    RESIZE_HEIGHT(R.string.Resize_Height),
    HIRES_STEPS(R.string.Hires_Steps_1_50),
    DENOISING_STRENGTH(R.string.Denoising_Strength_0_1),
    UPSCALER_METHOD(R.string.Upscaler),

    //upscale settings's block
    UPSCALE_TILE_OVERLAP(R.string.Tile_Overlap),
    UPSCALE_SCALE_FACTOR(R.string.Scale_Factor),
    UPSCALE_UPSCALER_METHOD(R.string.Upscaler),

    //controlNet settings's blocks
    WEIGHT(R.string.Weight_0_2),
    CN_PREPROCESSOR(R.string.Preprocessor),
    CN_MODELS(R.string.ControlNet_Models),

    //optional settings's block
    CLIP_SKIP(R.string.CLIP_Skip_1_12),

    //generate text block
    LLM_PRESET(R.string.Preset),
    LLM_MODEL(R.string.Model),
    LLM_PARAMETERS_PRESET(R.string.Preset),
    LLM_MAX_NEW_TOKENS(R.string.Max_New_Tokens),
    LLM_TEMPERATURE(R.string.Temperature),
    LLM_TOP_P(R.string.Top_P),
    LLM_TOP_K(R.string.Top_K),
    LLM_REPETITION(R.string.Repetition_Penalty)
}

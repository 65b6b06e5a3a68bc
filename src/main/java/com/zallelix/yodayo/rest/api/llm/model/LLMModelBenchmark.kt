package com.zallelix.yodayo.rest.api.llm.model

import com.zallelix.yodayo.ui.customViews.roundGraphView.YoPoint

data class LLMModelBenchmark(
    val uuid: String?,
    val writing: Float?,
    val roleplay: Float?,
    val reasoning: Float?,
    val math: Float?,
    val coding: Float?,
    val extraction: Float?,
    val stem: Float?,
    val humanities: Float?,
) {

    /**
     * Scales each present score by the largest one, so the top score becomes 1. For example,
     * writing 8 and math 4 give 1.0 and 0.5. Null scores are dropped, and output follows the keys
     * order.
     */
    fun normalizeBenchmarkValues(): List<YoPoint> {
        // List of keys for consistent ordering
        val keys = listOf(
            "Writing", "Roleplay", "Reasoning", "Math",
            "Coding", "Extraction", "STEM", "Humanities"
        )

        // Map the benchmark properties to their string keys
        val benchmarkValues = mapOf(
            "Writing" to this.writing,
            "Roleplay" to this.roleplay,
            "Reasoning" to this.reasoning,
            "Math" to this.math,
            "Coding" to this.coding,
            "Extraction" to this.extraction,
            "STEM" to this.stem,
            "Humanities" to this.humanities
        ).filterValues { it != null }.mapValues { it.value!! }

        // Return an empty list if there are no valid benchmark values
        if (benchmarkValues.isEmpty()) {
            return listOf()
        }

        // Get the maximum value in the benchmark
        val maxValue = benchmarkValues.values.reduce { acc, value -> maxOf(acc, value) }

        // Avoid division by zero when the maximum value is zero
        if (maxValue == 0f) {
            // When all present scores are zero, each maps to 0 instead of dividing by zero.
            return keys.mapNotNull { key ->
                benchmarkValues[key]?.let { YoPoint(key, 0f) }
            }
        }

        // Normalize the values against the maximum value
        return keys.mapNotNull { key ->
            benchmarkValues[key]?.let { value ->
                YoPoint(key, value / maxValue)
            }
        }
    }

}

/*
 * The sampler list from the server, kept as a mutable ArrayList.
 */
package com.zallelix.yodayo.rest.api.imageGeneration.model

data class YoSamplingMethodsResponse(
    val sampling_methods: ArrayList<YoSamplingMethod>?
)

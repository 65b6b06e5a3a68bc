package com.zallelix.yodayo.rest.api

/**
 * Error answer of the server, {"error": "..."}; built with the raw text when the body is no such
 * JSON.
 */
data class BaseErrorBody(val error: String?)

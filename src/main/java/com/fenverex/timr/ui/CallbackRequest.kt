package com.fenverex.timr.ui

/**
 * The input of an activity result request together with the code to run once the result is in.
 */
data class CallbackRequest<I>(
    val input: I,
    val callback: () -> Unit,
)

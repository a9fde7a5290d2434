package com.checkout.components.interfaces.model

/** The host's answer to the card metadata callback. */
sealed class CallbackResult {
    data object Accepted : CallbackResult()
    data class Rejected(val errorMessage: String? = null) : CallbackResult()
}

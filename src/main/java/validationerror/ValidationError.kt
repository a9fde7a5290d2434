/*
 * An error's key and the message shown for it.
 */
package validationerror

data class ValidationError(val key: String, val message: String)

/*
 * The outcome of a validation: either the valid value or one error.
 */
package validation

import validationerror.ValidationError

sealed class ValidationResult<out T> {
    data class Valid<T>(val value: T) : ValidationResult<T>()
    data class Invalid(val error: ValidationError) : ValidationResult<Nothing>()
}

/*
 * True only for a Valid result, whatever its value type.
 */
package validationext

import validation.ValidationResult

val ValidationResult<*>.isValid: Boolean get() = this is ValidationResult.Valid

/*
 * Accessor extensions on DesignTokens, one per colour token; each returns that token's field
 * unchanged, so views read colours through functions.
 */
package rememberme.utils

import rememberme.theme.DesignTokens

internal fun DesignTokens.brandFillColor() = brandFill
internal fun DesignTokens.dangerFillColor() = dangerFill
internal fun DesignTokens.focusedBorderColor() = focusedBorder
internal fun DesignTokens.mutedTextColor() = mutedText
internal fun DesignTokens.pendingFillColor() = pendingFill
internal fun DesignTokens.regularTextColor() = regularText
internal fun DesignTokens.strokeColor() = stroke
internal fun DesignTokens.widgetFillColor() = widgetFill

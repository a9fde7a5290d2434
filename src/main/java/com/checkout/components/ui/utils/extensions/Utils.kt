/*
 * Reads each colour, font or radius from nullable design tokens, where a null token set or a null
 * field both give the fixed default.
 */
package com.checkout.components.ui.utils.extensions

import com.checkout.components.interfaces.uicustomisation.designtoken.DesignTokens
import com.checkout.components.interfaces.uicustomisation.designtoken.FontToken
import input.FontStyleFactory.FontStyleDefaults

/** Colours (ARGB) and fonts from the design tokens, with the defaults for missing tokens. */
object Utils {
    /**
     * Every colour default has FF as its alpha byte, so the defaults are fully opaque.
     */
    fun actionColor(tokens: DesignTokens?) = tokens?.colorTokens?.colorAction ?: 0xFF186AFF
    fun primaryColor(tokens: DesignTokens?) = tokens?.colorTokens?.colorPrimary ?: 0xFF1A1A1A
    fun secondaryColor(tokens: DesignTokens?) = tokens?.colorTokens?.colorSecondary ?: 0xFF6B6B6B
    fun inverseColor(tokens: DesignTokens?) = tokens?.colorTokens?.colorInverse ?: 0xFFFFFFFF
    fun errorColor(tokens: DesignTokens?) = tokens?.colorTokens?.colorError ?: 0xFFD32F2F
    fun disabledColor(tokens: DesignTokens?) = tokens?.colorTokens?.colorDisabled ?: 0xFFBDBDBD
    fun successColor(tokens: DesignTokens?) = tokens?.colorTokens?.colorSuccess ?: 0xFF2E7D32
    /**
     * Without a radius token, every form border radius is 8.
     */
    fun borderFormRadius(tokens: DesignTokens?) = tokens?.borderFormRadius ?: 8
    /**
     * Heading, subheading and button fonts default to fixed FontTokens, such as size 24 at weight
     * 700 for headings, while label, input and footnote fonts defer to FontStyleDefaults.
     */
    fun headingFont(tokens: DesignTokens?) = tokens?.fonts?.heading ?: FontToken(24, 700)
    fun subheadingFont(tokens: DesignTokens?) = tokens?.fonts?.subheading ?: FontToken(18, 600)
    fun buttonFont(tokens: DesignTokens?) = tokens?.fonts?.button ?: FontToken(16, 600)
    fun labelFont(tokens: DesignTokens?) = tokens?.fonts?.label ?: FontStyleDefaults.labelStyle()
    fun inputFont(tokens: DesignTokens?) = tokens?.fonts?.input ?: FontStyleDefaults.bodyStyle()
    fun footnoteFont(tokens: DesignTokens?) = tokens?.fonts?.footnote ?: FontStyleDefaults.captionStyle()
}

package com.checkout.components.interfaces.uicustomisation.designtoken

/** The host's look overrides; every null value falls back to the program's default. */
data class DesignTokens(
    val colorTokens: ColorTokens = ColorTokens(),
    val fonts: FontTokens = FontTokens(),
    val borderFormRadius: Int? = null,
)

/** ARGB colours, e.g. 0xFF186AFF. */
data class ColorTokens(
    val colorAction: Long? = null,
    val colorPrimary: Long? = null,
    val colorSecondary: Long? = null,
    val colorInverse: Long? = null,
    val colorError: Long? = null,
    val colorDisabled: Long? = null,
    val colorSuccess: Long? = null,
)

data class FontTokens(
    val heading: FontToken? = null,
    val subheading: FontToken? = null,
    val label: FontToken? = null,
    val input: FontToken? = null,
    val button: FontToken? = null,
    val footnote: FontToken? = null,
)

/** A font as a size in sp and a weight (400 regular, 700 bold). */
data class FontToken(val size: Int, val weight: Int)

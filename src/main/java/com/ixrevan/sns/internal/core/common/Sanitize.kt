package com.ixrevan.sns.internal.core.common

/** Cleans a text for display: drops the whitespace and blank lines around it. */
internal fun CharSequence.sanitize(): CharSequence = trim()

/*
 * Returns the display metrics, size and density, of the context's resources.
 */
package io.castle.highwind.android

import android.content.Context
import android.util.DisplayMetrics

class ScreenInfo {
    companion object {
        fun metrics(context: Context): DisplayMetrics = context.resources.displayMetrics
    }
}

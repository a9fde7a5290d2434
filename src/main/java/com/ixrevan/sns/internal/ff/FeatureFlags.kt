package com.ixrevan.sns.internal.ff

import java.util.concurrent.ConcurrentHashMap

/** Feature flags, switched on by the SDK's settings (flag name to on/off). */
internal object FeatureFlags {
    val settings: MutableMap<String, Boolean> = ConcurrentHashMap()

    class Flag(private val name: String) {
        fun isEnabled(): Boolean = settings[name] == true
    }

    object Flags {
        fun agreementsSelector() = Flag("agreementsSelector")
    }
}

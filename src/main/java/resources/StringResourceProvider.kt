package resources

import labels.StringKey
import res.StringKeyIndex
import java.util.Properties

/** Reads the UI strings from the strings.properties table shipped next to this class. */
class StringResourceProvider {
    private val strings = Properties().apply {
        StringResourceProvider::class.java.getResourceAsStream("strings.properties")!!.reader().use { load(it) }
    }

    fun getString(key: StringKey): String = strings.getProperty(key.name)

    fun getString(key: StringKeyIndex): String = strings.getProperty(key.name)
}

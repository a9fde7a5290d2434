package rememberme.utils

import java.util.Properties

// Reads the screen's strings from the plain table rememberme/strings.properties.
class ResourceProvider {
    private val strings = Properties().apply {
        ResourceProvider::class.java.getResourceAsStream("/rememberme/strings.properties")!!.use { load(it) }
    }

    fun getString(key: String): String = strings.getProperty(key)
}

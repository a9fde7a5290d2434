package metadata

import com.checkout.components.interfaces.model.CardMetadata
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/** Looks card metadata up by BIN on the card-metadata server; a disabled repository makes no lookups. */
class CardMetaDataRepository(private val baseUrl: String, private val enabled: Boolean = true) {
    fun isEnabled(): Boolean = enabled

    /** Succeeds with null when the server knows no card for the BIN. */
    suspend fun getCardMetadata(bin: String): Result<CardMetadata?> = withContext(Dispatchers.IO) {
        runCatching {
            check(enabled) { "Card metadata lookup is disabled" }
            val connection = URL("$baseUrl/metadata/card/$bin").openConnection() as HttpURLConnection
            try {
                if (connection.responseCode == HttpURLConnection.HTTP_NOT_FOUND) return@runCatching null
                val json = JSONObject(connection.inputStream.reader().readText())
                CardMetadata(json.getString("bin"), json.getString("scheme"), json.optString("scheme_local").ifEmpty { null })
            } finally {
                connection.disconnect()
            }
        }
    }
}

// Stand-in for the card-metadata server: answers GET /metadata/card/{bin} from its own table of BIN ranges.
package metadataserver

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicInteger

class CardMetadataServer : AutoCloseable {
    /** Eight-digit BIN ranges with scheme and local scheme; the first range holding a BIN answers for it. */
    private val ranges = listOf(
        Triple(49700000..49709999, "visa", "cartes_bancaires"),
        Triple(40000000..49999999, "visa", null),
        Triple(51000000..55999999, "mastercard", null),
        Triple(22210000..27209999, "mastercard", null),
        Triple(34000000..34999999, "american_express", null),
        Triple(37000000..37999999, "american_express", null),
        Triple(60110000..60119999, "discover", null),
    )
    private val failures = AtomicInteger()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/metadata/card/") { exchange ->
            val body = lookup(exchange.requestURI.path.substringAfterLast('/'))?.toByteArray()
            val status = when {
                failures.getAndUpdate { maxOf(it - 1, 0) } > 0 -> 503
                body == null -> 404
                else -> 200
            }
            exchange.sendResponseHeaders(status, if (status == 200) body!!.size.toLong() else -1)
            if (status == 200) exchange.responseBody.write(body)
            exchange.close()
        }
        start()
    }

    private fun lookup(bin: String): String? =
        ranges.find { bin.length == 8 && bin.all(Char::isDigit) && bin.toInt() in it.first }?.let { (_, scheme, local) ->
            """{"bin":"$bin","scheme":"$scheme"${local?.let { ""","scheme_local":"$it"""" } ?: ""}}"""
        }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** Answers the next [count] lookups with 503, as an overloaded server would. */
    fun failNext(count: Int) = failures.set(count)

    override fun close() = server.stop(0)
}

// Stand-in for the sign-in service that mails six-digit one-time codes and checks them.
package rememberme.signin

import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class SignInService(private val clock: () -> Long = System::currentTimeMillis) {
    private class Sent(val code: String, val at: Long, var tries: Int = 0)

    private val sent = ConcurrentHashMap<String, Sent>()

    // The mailbox: the last code sent to the address
    fun inbox(email: String): String? = sent[email]?.code

    fun sendCode(email: String) {
        sent[email] = Sent("%06d".format(Random.nextInt(1_000_000)), clock())
    }

    // null when the code is right (it is then used up), else the error code
    fun checkCode(email: String, code: String): String? {
        val last = sent[email] ?: return "otp_expired"
        return when {
            clock() - last.at >= TTL_MILLIS -> "otp_expired"
            last.tries >= MAX_TRIES -> "otp_max_retries_reached"
            code == last.code -> null.also { sent.remove(email) }
            ++last.tries >= MAX_TRIES -> "otp_max_retries_reached"
            else -> "otp_incorrect_code"
        }
    }

    companion object {
        const val TTL_MILLIS = 5 * 60_000L
        const val MAX_TRIES = 3
    }
}

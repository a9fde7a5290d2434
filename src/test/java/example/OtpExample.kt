/*
 * Opens a desktop Compose window with the OTP screen. A daemon thread waits, then uses AWT Robot
 * key presses to type the code that SignInService holds for the email, prints the code the
 * preference flow ended up with, and exits the process.
 */
package example

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import rememberme.CheckoutKMPRememberMe
import rememberme.signin.SignInService
import rememberme.view.otp.otpViewScreen
import java.awt.Robot
import java.awt.event.KeyEvent
import kotlin.concurrent.thread
import kotlin.system.exitProcess

/** The host app's part for the OTP screen: a desktop window that types the mailed code, then prints the result. */
fun main() {
    val email = "ann@example.com"
    val service = SignInService()
    val rememberMe = CheckoutKMPRememberMe(email, service)
    thread(isDaemon = true) {
        Thread.sleep(4000)
        val robot = Robot().apply { autoDelay = 150 }
        fun key(code: Int) { robot.keyPress(code); robot.keyRelease(code) }
        key(KeyEvent.VK_TAB)
        // !! makes the thread fail if the inbox holds no code.
        val code = service.inbox(email)!!
        println("mailed code: $code")
        // Each digit maps to VK_0 plus its value; '7' becomes VK_7.
        code.forEach { key(KeyEvent.VK_0 + (it - '0')) }
        Thread.sleep(1500)
        println("verified code: " + rememberMe.preference.getOtpCodeFlow().value)
        exitProcess(0)
    }
    application {
        Window(onCloseRequest = ::exitApplication, title = "OTP") {
            Column { otpViewScreen { println("different payment method") } }
        }
    }
}

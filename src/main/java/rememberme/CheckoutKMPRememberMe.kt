package rememberme

import org.koin.dsl.koinApplication
import org.koin.dsl.module
import rememberme.data.DataStorePreference
import rememberme.di.RememberMeKoinContext
import rememberme.signin.SignInService
import rememberme.theme.DesignTokens
import rememberme.utils.ResourceProvider
import rememberme.view.otp.OTPViewModel

// Start of the RememberMe screens for one e-mail: create it before the host shows otpViewScreen.
class CheckoutKMPRememberMe(email: String, signInService: SignInService) {
    // The verified OTP code reaches the host through preference.getOtpCodeFlow().
    val preference = DataStorePreference(email)

    init {
        RememberMeKoinContext.koinApplication = koinApplication {
            modules(module {
                single { ResourceProvider() }
                single { DesignTokens() }
                single { preference }
                factory { OTPViewModel(signInService, get()) }
            })
        }
    }
}

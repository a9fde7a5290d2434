package rememberme.di

import org.koin.core.KoinApplication

// The RememberMe screens' own Koin context, set by CheckoutKMPRememberMe.
internal object RememberMeKoinContext {
    var koinApplication: KoinApplication? = null
}

package core;

import java.util.Locale;

/**
 * Formats a locale as language_COUNTRY, for example en_US.
 */
public final class LocaleFormatter {
    public static String format(Locale locale) {
        return locale.getLanguage() + "_" + locale.getCountry();
    }
}

/*
 * Provides a helper that returns the language code of the primary locale, read from the resources
 * of a LocaleSource that must be a GameActivity.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.veldeza.games.GameActivity;

import java.util.Locale;

public interface LocaleSource {

    public final class LanguageUtil {

        // Returns the lowercase language code of the activity's current locale.
        public static String getLanguageCode(LocaleSource localeSource) {
            String languageCode;
            // The cast throws ClassCastException for any LocaleSource that is not a GameActivity.
            GameActivity gameActivity = (GameActivity) localeSource;
            Resources resources = gameActivity.getResources();
            Configuration configuration = resources.getConfiguration();

            // API 24 and later expose a locale list whose first entry is the primary locale; older
            // versions use the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                languageCode = configuration.getLocales().get(0).getLanguage();
                NullChecks.checkExpressionNotNull(languageCode, "resources.configuration.locales.get(0).language");
            } else {
                languageCode = configuration.locale.getLanguage();
                NullChecks.checkExpressionNotNull(languageCode, "resources.configuration.locale.language");
            }
            // Locale.ROOT keeps the lowercasing independent of the device locale, for example
            // avoiding the dotless i in Turkish.
            return languageCode.toLowerCase(Locale.ROOT);
        }
    }
}

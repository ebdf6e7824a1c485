package com.braredex.uhouzzbuy.utils;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Puts the app's language on a context, so that its resources resolve in that language.
 */
public class LanguageUtils {

    public static Context attachBaseContext(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}

/*
 * Turns a numeric language setting into a Locale, builds a Context that uses it, and records the
 * chosen tag on the SDK singleton. wrap reads the stored preference, or the SDK default when none
 * is stored. It picks a locale and tag in the switch, then hands the locale to getLanContext,
 * which applies it through a configuration context. When the setting is 0, the tag found for the
 * system language is saved, so later calls resolve without detection. getCountry reads the country
 * of the first configured locale of the application resources.
 */
package com.raldenor.txsdk.lang;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import com.raldenor.txsdk.RaldenorSDK;
import com.raldenor.txsdk.utils.MyLogger;
import com.raldenor.txsdk.utils.TxSharedPreference;

import java.util.Locale;

public class LanContextWrapper extends ContextWrapper {
    public LanContextWrapper(Context base) {
        super(base);
    }

    /**
     * Resolves the language setting to a locale, applies it and records the tag in
     * RaldenorSDK.curLangTag. A stored preference overrides the SDK default, and a non-numeric
     * stored value makes Integer.valueOf throw.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static ContextWrapper wrap(Context context) {

        String preName = RaldenorSDK.ins().getPackageName() + "_language";
        String preValue = TxSharedPreference.get(preName);

        int textLanTag = RaldenorSDK.ins().getDefaultLocaleId();
        if (preValue != null) {
            textLanTag = Integer.valueOf(preValue);
        }

        // langTag starts at 1 and changes only in branches that set it. In case 0, an empty or
        // unrecognised system language keeps Locale.CHINESE with tag 1. For example, system
        // language "fr" gives Locale.CHINESE and stores "1", so the next call takes case 1 and
        // gets SIMPLIFIED_CHINESE.
        int langTag = 1;
        Locale appLocale;

        MyLogger.i("wrap " + preValue + " lang:" + textLanTag);

        // 0 = follow the system language, 1..5 = fixed language
        switch (textLanTag) {
            case 1:
                appLocale = Locale.SIMPLIFIED_CHINESE;
                langTag = 1;
                break;

            case 2:
                appLocale = Locale.TRADITIONAL_CHINESE;
                langTag = 2;
                break;

            case 3:
                appLocale = Locale.ENGLISH;
                langTag = 3;
                break;

            case 4:
                appLocale = Locale.KOREA;
                langTag = 4;
                break;
            case 5:
                appLocale = new Locale("vi");
                langTag = 5;

                break;
            default:
                if (textLanTag == 0) {
                    Locale locale = Locale.getDefault();
                    String language = locale.getLanguage();
                    if (TextUtils.isEmpty(language)) {
                        appLocale = Locale.CHINESE;
                    } else if (language.contains("en")) {
                        appLocale = Locale.ENGLISH;
                        langTag = 3;
                    } else if (language.startsWith("zh")) {
                        // getDisplayCountry renders the name in the default display language, and
                        // only these two exact strings pick traditional Chinese. Any other text,
                        // including an empty one, gives simplified Chinese with tag 1.
                        String country = Locale.getDefault().getDisplayCountry();
                        if (country.equals("香港特別行政區") || country.equals("台灣")) {
                            appLocale = Locale.TRADITIONAL_CHINESE;
                            langTag = 2;
                        } else {
                            appLocale = Locale.SIMPLIFIED_CHINESE;
                            langTag = 1;
                        }
                    } else {
                        appLocale = Locale.CHINESE;
                    }

                    // Stores the detected tag, so every later call takes its case instead of
                    // reading the system language again.
                    TxSharedPreference.set(preName, "" + langTag);
                } else {
                    // Values below 0 or above 5 fall back to simplified Chinese with tag 1, and
                    // nothing is stored for them.
                    appLocale = Locale.SIMPLIFIED_CHINESE;
                    langTag = 1;
                }
                break;
        }

        // The returned context carries the new locale, and curLangTag is set only after it has
        // been built.
        context = getLanContext(context, appLocale);
        RaldenorSDK.ins().curLangTag = langTag;
        return new ContextWrapper(context);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context getLanContext(Context context, Locale appLocale) {
        Context ret = null;
        // The Configuration taken from the application resources is changed in place, and
        // createConfigurationContext then builds a new context from it. The passed context itself
        // keeps its own resources.
        Resources resources = context.getApplicationContext().getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(appLocale);
            LocaleList localeList = new LocaleList(appLocale);
            // On N and above, this also replaces the process-wide default locale list, which the
            // older branch does not do.
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            ret = context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(appLocale);
            ret = context.createConfigurationContext(configuration);
        }

        return ret;
    }

    public static String getCountry(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        String country;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N onward the first entry of the locale list is used; older versions read the
            // single deprecated locale field.
            country = resources.getConfiguration().getLocales().get(0).getCountry();
        } else {
            country = resources.getConfiguration().locale.getCountry();
        }
        return country;
    }
}

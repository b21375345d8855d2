/*
 * Maps a stored language number to a Locale and applies it: setLanguage sets the JVM default,
 * updates the given context's resources in place and returns a new context built from the same
 * configuration. isZhRcn reads the locale back from a context's configuration.
 */
package com.alratia.robot.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * 语言：0 简体中文，1 英文，2 繁体中文
 */
public class LanguageUtil {

    private static Locale getLocale(int language) {
        switch (language) {
            case 1:
                return Locale.ENGLISH;
            case 2:
                return Locale.TRADITIONAL_CHINESE;
            default:
                // Any number other than 1 or 2, negatives included, falls back to simplified
                // Chinese.
                return Locale.SIMPLIFIED_CHINESE;
        }
    }

    /**
     * 设置 context 的语言，返回带该语言配置的 context（应用创建之前也可用）
     */
    public static Context setLanguage(Context context, int language) {
        Locale locale = getLocale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }

    /** 记住选择的语言 */
    public static void remenberLanguage(int language) {
        SharedpreferenceUtils.setSysLanguage(language);
    }

    /** 当前是否为简体中文 */
    public static boolean isZhRcn(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        // Locale.SIMPLIFIED_CHINESE is zh_CN, so a context set with language 0 or an unknown
        // number gives true, while traditional Chinese is zh_TW and gives false.
        return "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }
}

package com.norvodex.patternlock.lockthemes.applock.fingerprint.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text helpers. The vault stores names and its extension-mapping file as Base64 in the
 * file-name-safe alphabet ('-' and '_' instead of '+' and '/'), on one line.
 */
public class TextHideUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Pattern DIACRITICS = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEquals(String first, String second) {
        return TextUtils.equals(first, second);
    }

    public static String format(String format, Object... args) {
        try {
            return String.format(Locale.getDefault(), format, args);
        } catch (Exception e) {
            return format;
        }
    }

    public static String encodeStringToBase64(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Null gives "". Text that is not Base64 (a plain name such as ".intruder") is returned as it
     * is.
     */
    public static String decodeBase64ToString(String text) {
        if (text == null) {
            return "";
        }
        try {
            return new String(Base64.decode(text.trim(), Base64.URL_SAFE | Base64.NO_WRAP), UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** Drops accents: "Écrán" gives "Ecran". */
    public static String removeAccents2(String text) {
        if (text == null) {
            return "";
        }
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
        normalized = DIACRITICS.matcher(normalized).replaceAll("");
        return normalized.replace('đ', 'd').replace('Đ', 'D');
    }
}

/*
 * Holds a debug flag and tag, and logD, which joins the toString of each non-null argument, each
 * followed by " | ".
 */
package com.norvodex.lock.themes.utils;

public class AppDebugLog {
    public static boolean mDEBUG = true;
    public static String TAG = "com.example.lock.themes";

    public static void logD(Object... args) {
        // A null or empty varargs array returns before any string is built.
        if (args == null || args.length == 0) return;
        StringBuilder sb = new StringBuilder();
        for (Object object : args) {
            if (object != null) {
                sb.append(object.toString()).append(" | ");
            }
        }
    }

}

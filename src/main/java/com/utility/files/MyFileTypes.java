package com.utility.files;

/**
 * File name suffixes (with the dot, lower case) of each media kind; callers test
 * path.endsWith(suffix) or compare the extension taken from a name.
 */
public class MyFileTypes {
    public static String[] images = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    public static String[] audios = {".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac", ".amr", ".wma"};
    public static String[] videos = {".mp4", ".3gp", ".mkv", ".webm", ".avi", ".mov", ".flv", ".wmv", ".ts"};
}

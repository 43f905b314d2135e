package com.utility.files;

/**
 * Outcome of a FileUtilsApp file operation.
 */
public class FileUtilsResultApp {
    public boolean success;

    public FileUtilsResultApp(boolean success) {
        this.success = success;
    }
}

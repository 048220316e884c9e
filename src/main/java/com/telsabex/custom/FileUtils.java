package com.telsabex.custom;

import android.text.TextUtils;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * Extension of fileName without the dot, or "" when it has none.
     */
    public static String getFileFormat(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        // The last dot counts: "a.tar.gz" gives "gz", and "photo." gives "".
        int point = fileName.lastIndexOf('.');
        if (point < 0) {
            return "";
        }
        return fileName.substring(point + 1);
    }
}

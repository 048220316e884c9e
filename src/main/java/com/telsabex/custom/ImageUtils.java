package com.telsabex.custom;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具: file paths behind the Uris that the camera and the gallery return.
 */
public class ImageUtils {

    /**
     * Path of a file:// Uri; null for any other Uri, which getAbsoluteImagePath resolves.
     */
    public static String getAbsolutePathFromNoStandardUri(Uri mUri) {
        // Only file Uris carry a usable path themselves; content Uris give null here and go
        // through getAbsoluteImagePath.
        if ("file".equals(mUri.getScheme())) {
            return mUri.getPath();
        }
        return null;
    }

    /**
     * Path of a media content Uri from the media store; null when it has none.
     */
    public static String getAbsoluteImagePath(Activity context, Uri uri) {
        String imagePath = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        // query can return null, giving a null path; an empty cursor also gives null. An opened
        // cursor is always closed.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the provider has no DATA column.
                imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return imagePath;
    }
}

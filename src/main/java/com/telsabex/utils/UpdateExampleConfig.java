package com.telsabex.utils;

import com.umeng.update.UpdateResponse;

/**
 * Holds the last update answer for MainActivity.
 */
public class UpdateExampleConfig {
    /**
     * Null until an answer has been stored.
     */
    public static UpdateResponse mResponse;
}

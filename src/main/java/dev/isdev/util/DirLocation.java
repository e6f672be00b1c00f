/*
 * Creates each directory in Constant.filePath that doesn't exist yet, logging each result. It
 * stops at the first mkdirs failure, so later paths are not attempted.
 */
package dev.isdev.util;

import android.util.Log;

import java.io.File;

public class DirLocation {

    static String TAG = "DirLocation.java";

    public static void Dir_File() {
        for (String path : Constant.filePath) {
            File dir = new File(path);
            if (!dir.exists()) {
                boolean result = dir.mkdirs();
                if (!result) {
                    Log.v(TAG, "ERROR: Creation Dir - " + path + " on sdcard failed");
                    return;
                } else
                    Log.v(TAG, "SUCCESS: Created Dir - " + path + " on sdcard");
            }
        }
    }


}

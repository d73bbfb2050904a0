// Stand-in for FullStory's com.fullstory.FS (not served by any registry here): only the log calls
// the Beltato SDK's ConsoleEndPoint makes; they write to android.util.Log as the real ones also do.
package com.fullstory;

import android.util.Log;

public final class FS {
    private FS() {}

    public static void log_d(String tag, String message) { Log.d(tag, message); }

    public static void log_i(String tag, String message) { Log.i(tag, message); }

    public static void log_w(String tag, String message) { Log.w(tag, message); }

    public static void log_e(String tag, String message) { Log.e(tag, message); }
}

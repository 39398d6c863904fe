package app.support;

import android.util.Log;

public class LogUtils {
    // A message without args is logged as it is, so a '%' in it is no format error.
    private static String format(String format, Object... args) {
        return args.length == 0 ? format : String.format(format, args);
    }

    /**
     * Every level goes through format, so args with a bad pattern throw an IllegalFormatException
     * here and nothing is logged.
     */
    public static void debug(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    public static void warn(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    public static void error(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }
}

// Stand-in for the ads SDK's logging and argument-check helpers.
package c.g.b.b.a.z;

import android.util.Log;

import java.util.List;

public final class a_2 {

    private static final String TAG = "Ads";

    public static void c3(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void M2(String message, Throwable e) {
        Log.e(TAG, message, e);
    }

    public static void T2(String message, Throwable e) {
        Log.w(TAG, message, e);
    }

    /** Returns object, or throws NullPointerException with message when it is null. */
    public static <T> T n(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** The SDK's check of a typed list argument; the stand-in accepts every argument. */
    public static void w1(String typeName, int legal, List list) { }
}

/*
 * Stand-in for the push-notification SDK that MainActivity calls under these names. No push
 * service is reached: it keeps the log levels, the context and the app id it is given.
 */
package a.a;

import android.content.Context;

public class s3 {
    /** Log levels. */
    public enum u { NONE, VERBOSE }

    /** The log level and the visual log level. */
    public static u j = u.NONE;
    public static u i_3 = u.NONE;

    public static Context context;
    public static String appId;

    /** Starts the SDK with the application's context. */
    public static void C(Context context) {
        s3.context = context.getApplicationContext();
    }

    /** Gives the SDK its app id. */
    public static void U(String appId) {
        s3.appId = appId;
    }
}

// A stand-in for the JPush (Jiguang) push SDK's public entry point, cn.jpush.android.api.JPushInterface.
// No push server is reached: init gives this install a registration id, and deliverMessage is the
// stand-in's "delivery", sending a custom message to the app's receivers as the real SDK's broadcast does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.android.stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    /** Broadcast action of a custom (pass-through) message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Extra holding the custom message's text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    /** Extra holding the custom message's extras as a JSON object text. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /**
     * Initialises push for this install: the first call gives the install a registration id, which
     * later calls keep.
     */
    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, null) == null) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
            Log.i(TAG, "registered with id " + id);
        }
    }

    /** The id given by init, or "" while init has not run (as the real SDK before registering). */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Delivers a custom message to this app: the MESSAGE_RECEIVED broadcast, addressed to the app's
     * package and carrying its name as a category (as the real SDK's does), with the message text and
     * the extras' JSON text.
     */
    public static void deliverMessage(Context context, String message, String extrasJson) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extrasJson);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

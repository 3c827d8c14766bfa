/*
 * Handles incoming broadcasts in one onReceive that dispatches on the intent action to a matching
 * branch. Every action name, extra key and message text comes by index from the static table z,
 * which the static initializer fills before any call. Two actions check the intent's data string,
 * take a package name from it and pass it on. One starts an activity on a file from a serializable
 * entity. Two prefixed actions build and pass on a push entity, show a toast or re-broadcast the
 * intent. A network action updates the shared flag b_2.b and connection state.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.util.ae;
import cn.jpush.android.util.aq;

import java.io.File;

public class PushReceiver extends BroadcastReceiver {
    public static cn.jpush.android.data.c a = null;
    /**
     * Holds 52 strings, written once by the static initializer at indices 0 to 51; onReceive reads
     * every action, extra key and text from here by index.
     */
    private static final String[] z;

    /**
     * Tests the action against z entries in a fixed order, and only the first matching branch
     * runs, so an exact match wins over the prefix checks on z[38] and z[36] below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is logged and ignored before any other work.
        if (intent == null) {
            ae.d(z[31], z[21]);
            return;
        }
        String action;
        // If reading or logging the action throws a NullPointerException, handling ends here and
        // no branch runs.
        try {
            action = intent.getAction();
            ae.b(z[31], z[8] + action);
        } catch (NullPointerException ex) {
            ae.d(z[31], z[50]);
            return;
        }
        // No branch runs unless e.a returns true for the application context, so a null action is
        // only checked after this gate.
        if (cn.jpush.android.e.a(context.getApplicationContext())) {
            if (action == null) {
                return;
            }
            if (action.equals(z[34])) {
                cn.jpush.android.util.p.c(context);
                ServiceInterface.c(context, 500);
            } else if (action.equals(z[15])) {
                // This branch and the z[5] branch below check the data string the same way: it
                // must be non-null, longer than eight characters after trimming, and start with
                // z[12].
                String dataString = intent.getDataString();
                if (dataString == null) {
                    ae.d(z[31], action + z[3]);
                } else if (dataString.trim().length() <= 8 || !dataString.startsWith(z[12])) {
                    ae.d(z[31], z[40] + dataString);
                } else {
                    // Drops the first eight characters and uses the rest as the package name; the
                    // length check above makes sure at least one character is left.
                    String packageName = dataString.substring(8);
                    // The stored info is read before the helper calls below, and its parts drive
                    // the checks that follow.
                    String storedInfo = cn.jpush.android.data.b_2.a(context, packageName);
                    cn.jpush.android.helpers.k.a(context, o.a(packageName));
                    ServiceInterface.b(context.getApplicationContext(), packageName);
                    // Any exception while splitting the stored info or making the calls below is
                    // caught, so the receiver still returns normally.
                    try {
                        if (!TextUtils.isEmpty(storedInfo)) {
                            String[] split = storedInfo.split("");
                            if (split.length > 0) {
                                // The first part is the message id that the codes 1002 and 1100
                                // are reported for; a missing second or third part becomes an
                                // empty string.
                                String msgId = split[0];
                                cn.jpush.android.helpers.k.a(msgId, 1002, context);
                                String secondPart = split.length >= 2 ? split[1] : "";
                                String thirdPart = split.length >= 3 ? split[2] : "";
                                ae.e();
                                // Code 1100 is sent only when the second part is not z[10] and
                                // b_2.a returns false for this package and that part.
                                if (!secondPart.equals(z[10]) && !cn.jpush.android.util.b_2.a(context, packageName, secondPart)) {
                                    ae.b();
                                    cn.jpush.android.helpers.k.a(msgId, 1100, context);
                                }
                                // Passes msgId when aq.a(thirdPart) is true, and the third part
                                // otherwise.
                                cn.jpush.android.api.n.a(context, aq.a(thirdPart) ? msgId : thirdPart);
                            }
                        }
                    } catch (Exception e) {
                        e.getMessage();
                        ae.e();
                    }
                }
            } else if (action.equals(z[5])) {
                String dataString2 = intent.getDataString();
                if (dataString2 == null) {
                    ae.d(z[31], action + z[3]);
                } else if (dataString2.trim().length() <= 8 || !dataString2.startsWith(z[12])) {
                    ae.d(z[31], z[40] + dataString2);
                } else {
                    // The package name is taken exactly as in the z[15] branch, but nothing is
                    // read from stored info here.
                    String packageName = dataString2.substring(8);
                    cn.jpush.android.helpers.k.a(context, o.b(packageName));
                    ServiceInterface.b(context.getApplicationContext(), packageName);
                }
            } else if (action.equals(z[18])) {
                ServiceInterface.b(context);
            } else if (action.equals(z[0])) {
                // A missing extra yields null, which skips the branch; the entity is used only
                // when its a() returns true.
                cn.jpush.android.data.c entity = (cn.jpush.android.data.c) intent.getSerializableExtra(z[24]);
                if (entity != null && entity.a()) {
                    String entityId = entity.c;
                    cn.jpush.android.helpers.k.a(entityId, 1015, context);
                    // The cast assumes any entity whose a() returned true is a data.i; if it is
                    // not, a ClassCastException ends onReceive.
                    cn.jpush.android.data.i downloadEntity = (cn.jpush.android.data.i) entity;
                    Intent installIntent = new Intent();
                    // FLAG_ACTIVITY_NEW_TASK, value 268435456, is needed because a receiver's
                    // context is not an Activity, and startActivity from such a context throws
                    // without it.
                    installIntent.addFlags(268435456);
                    installIntent.setAction(z[43]);
                    // The path in field P becomes a file URI, and the intent is given the MIME
                    // type in z[39].
                    installIntent.setDataAndType(Uri.fromFile(new File(downloadEntity.P)), z[39]);
                    context.startActivity(installIntent);
                }
            } else if (action.startsWith(z[38])) {
                // A missing z[9] extra counts as 0, and only that value goes through the two
                // early-exit checks below; any non-zero value goes straight to building the
                // entity.
                int intExtra = intent.getIntExtra(z[9], 0);
                new StringBuilder(z[33]).append(intExtra);
                ae.b();
                if (intExtra == 0) {
                    if (ServiceInterface.e(context)) {
                        ae.c();
                        return;
                    } else if (!cn.jpush.android.util.b_2.o(context)) {
                        ae.c();
                        return;
                    }
                }
                // Without the z[51] string the branch only logs; with it, four extras are passed
                // to h.a to build the entity.
                String stringExtra = intent.getStringExtra(z[51]);
                if (aq.a(stringExtra)) {
                    ae.d(z[31], z[35]);
                } else {
                    String stringExtra2 = intent.getStringExtra(z[48]);
                    cn.jpush.android.data.a_2 pushEntity = cn.jpush.android.helpers.h.a(context, stringExtra, intent.getStringExtra(z[17]), stringExtra2, intent.getStringExtra(z[13]));
                    if (pushEntity == null) {
                        ae.d();
                    } else {
                        // h_2 is set before the entity is passed to h.a, so that call already sees
                        // it as true.
                        pushEntity.h_2 = true;
                        cn.jpush.android.helpers.h.a(context, pushEntity);
                        // Stops an ordered broadcast from reaching lower-priority receivers; this
                        // happens only after an entity was built and handed on.
                        abortBroadcast();
                    }
                }
            } else if (action.startsWith(z[36])) {
                // When the z[1] flag is true the branch only shows a toast; otherwise it reports
                // and re-broadcasts the intent.
                if (intent.getBooleanExtra(z[1], false)) {
                    String stringExtra3 = intent.getStringExtra(z[29]);
                    // A missing z[46] extra gives -1, which picks a plain toast; any other value
                    // picks the styled text below, if z[29] text is present.
                    int intExtra2 = intent.getIntExtra(z[46], -1);
                    if (intExtra2 == -1) {
                        String stringExtra4 = intent.getStringExtra(z[16]);
                        // Duration 1 is Toast.LENGTH_LONG. If the toast's view is not a
                        // LinearLayout whose first child is a TextView, the override text and size
                        // are not applied and the toast shows its default text.
                        Toast makeText = Toast.makeText(context, stringExtra3, 1);
                        View view = makeText.getView();
                        if (view instanceof LinearLayout) {
                            View childAt = ((LinearLayout) view).getChildAt(0);
                            if (childAt instanceof TextView) {
                                TextView textView = (TextView) childAt;
                                if (!aq.a(stringExtra4)) {
                                    textView.setText(stringExtra4);
                                }
                                textView.setTextSize(13.0f);
                            }
                        }
                        makeText.show();
                    } else if (!aq.a(stringExtra3)) {
                        // Values other than 1 or 2, for example 0 or 5, keep the z[47] and z[23]
                        // defaults; the separator is z[6] in every case.
                        String prefix = z[25];
                        String middle = z[47];
                        String separator = z[6];
                        String suffix = z[23];
                        if (intExtra2 == 1) {
                            middle = z[7];
                            separator = z[6];
                            suffix = z[20];
                        } else if (intExtra2 == 2) {
                            middle = z[28];
                            separator = z[6];
                            suffix = z[2];
                        }
                        // The span offsets below are computed from the lengths of these pieces in
                        // this order, so changing the concatenation order means changing the
                        // offsets too.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefix + stringExtra3 + middle + separator + suffix + z[4]);
                        // Colours the inserted text. Example: a prefix of length 3 and text "abc"
                        // give the span [3,6).
                        int length = prefix.length();
                        int length2 = stringExtra3.length() + length;
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(-13527041), length, length2, 33);
                        // This works out to length2 plus middle.length(), so the second span
                        // covers the middle piece minus its first two characters. Example: length2
                        // 6 and a middle of length 5 give the span [8,11).
                        int length3 = middle.length() + (length2 + 2) + -2;
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(-13527041), length2 + 2, length3, 33);
                        // Skips the separator so the third span covers the suffix exactly.
                        // Example: length3 11 and a separator of length 1 colour [12, 12 + suffix
                        // length).
                        int length4 = length3 + separator.length();
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(-13527041), length4, suffix.length() + length4, 33);
                        // As in the plain toast, the styled text is applied only when the view
                        // holds a TextView as its first child.
                        Toast makeText2 = Toast.makeText(context, stringExtra3, 1);
                        View view2 = makeText2.getView();
                        if (view2 instanceof LinearLayout) {
                            View childAt2 = ((LinearLayout) view2).getChildAt(0);
                            if (childAt2 instanceof TextView) {
                                TextView textView2 = (TextView) childAt2;
                                textView2.setText(spannableStringBuilder);
                                textView2.setTextSize(13.0f);
                            }
                        }
                        makeText2.show();
                    }
                } else {
                    // The 1000 code is sent only when z[44] holds a message id, and is skipped
                    // only when z[22] is present and empty; a missing z[22] still sends it.
                    String stringExtra5 = intent.getStringExtra(z[44]);
                    if (!aq.a(stringExtra5)) {
                        String stringExtra6 = intent.getStringExtra(z[22]);
                        new StringBuilder(z[27]).append(stringExtra6);
                        ae.b();
                        if (!(stringExtra6 != null && "".equals(stringExtra6))) {
                            cn.jpush.android.helpers.k.a(stringExtra5, 1000, context);
                        }
                    }
                    // Re-broadcasts only when b_2.a returns true for action z[14]; otherwise b_2.e
                    // is called instead.
                    if (cn.jpush.android.util.b_2.a(context, z[14], true)) {
                        Intent broadcastIntent = new Intent(z[14]);
                        // All extras from the incoming intent are copied, so receivers of the new
                        // broadcast see the same keys.
                        broadcastIntent.putExtras(intent.getExtras());
                        String stringExtra7 = intent.getStringExtra(z[49]);
                        if (aq.a(stringExtra7)) {
                            // Without a z[49] extra the app's own package name is used, both as
                            // the category and as the base of the permission name.
                            stringExtra7 = context.getPackageName();
                        }
                        broadcastIntent.addCategory(stringExtra7);
                        new StringBuilder(z[32]).append(stringExtra7);
                        ae.c();
                        // Only receivers that hold the permission named by the category plus z[45]
                        // get this broadcast.
                        context.sendBroadcast(broadcastIntent, stringExtra7 + z[45]);
                    } else {
                        ae.b(z[31], z[37]);
                        cn.jpush.android.util.b_2.e(context);
                    }
                }
            } else if (action.equalsIgnoreCase(z[11])) {
                // Stays false unless the state is CONNECTED, and the value is passed to b_2.a at
                // the end of the branch.
                boolean connected = false;
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(z[19]);
                if (networkInfo == null) {
                    ae.d();
                    return;
                }
                new StringBuilder(z[30]).append(networkInfo.toString());
                ae.b();
                // Types 2 and 3 are ConnectivityManager.TYPE_MOBILE_MMS and TYPE_MOBILE_SUPL; they
                // return early, so b_2.b and the final b_2.a call are left unchanged.
                if (2 == networkInfo.getType() || 3 == networkInfo.getType()) {
                    ae.b();
                    return;
                } else if (intent.getBooleanExtra(z[26], false)) {
                    ae.b();
                    b_2.b = false;
                    ServiceInterface.g(context);
                } else if (NetworkInfo.State.CONNECTED == networkInfo.getState()) {
                    ae.b();
                    connected = true;
                    ServiceInterface.f(context);
                    b_2.b = true;
                    // DownloadService.a(context) is called only when DownloadService.a() returns
                    // true, and only on this connect path.
                    if (DownloadService.a()) {
                        DownloadService.a(context);
                    }
                } else if (NetworkInfo.State.DISCONNECTED == networkInfo.getState()) {
                    ae.b();
                    b_2.b = false;
                    ServiceInterface.g(context);
                } else {
                    new StringBuilder(z[42]).append(networkInfo.getState()).append(z[41]);
                    ae.b();
                }
                // Reached on every path of this branch except a null NetworkInfo and the types 2
                // and 3.
                cn.jpush.android.util.b_2.a(context, connected);
            }
        }
    }

    // Decodes the XOR-obfuscated string table.
    static {
        // Sized to match z's indices 0 to 51; each pass of the loop below fills one slot.
        String[] strArr = new String[52];
        String str = "";
        // Starting at -1 makes the first pass take the default case, which writes slot 0.
        int i = -1;
        int i2 = 0;
        int i3 = 0;
        decode:
        while (true) {
            char[] charArray = str.toCharArray();
            // i2 is reset to 0 after each pass, so every character of each string is transformed.
            for (int i4 = i2; i4 < charArray.length; i4++) {
                // The key repeats every five positions. Example: position 7 gives 7 % 5 = 2, so
                // that character is XORed with 35.
                int i5 = i4 % 5;
                charArray[i4] = (char) (charArray[i4] ^ (i5 == 0 ? 20 : i5 == 1 ? 96 : i5 == 2 ? 35 : i5 == 3 ? 79 : 105));
            }
            String str2 = new String(charArray).intern();
            // Each case k writes slot k+1 and moves on to case k+1, so slots are filled in order
            // from 0 to 51.
            switch (i) {
                case 0:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 1;
                    i3 = 2;
                    break;
                case 1:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 2;
                    i3 = 3;
                    break;
                case 2:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 3;
                    i3 = 4;
                    break;
                case 3:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 4;
                    i3 = 5;
                    break;
                case 4:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 5;
                    i3 = 6;
                    break;
                case 5:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 6;
                    i3 = 7;
                    break;
                case 6:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 7;
                    i3 = 8;
                    break;
                case 7:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 8;
                    i3 = 9;
                    break;
                case 8:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 9;
                    i3 = 10;
                    break;
                case 9:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 10;
                    i3 = 11;
                    break;
                case 10:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 11;
                    i3 = 12;
                    break;
                case 11:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 12;
                    i3 = 13;
                    break;
                case 12:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 13;
                    i3 = 14;
                    break;
                case 13:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 14;
                    i3 = 15;
                    break;
                case 14:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 15;
                    i3 = 16;
                    break;
                case 15:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 16;
                    i3 = 17;
                    break;
                case 16:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 17;
                    i3 = 18;
                    break;
                case 17:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 18;
                    i3 = 19;
                    break;
                case 18:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 19;
                    i3 = 20;
                    break;
                case 19:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 20;
                    i3 = 21;
                    break;
                case 20:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 21;
                    i3 = 22;
                    break;
                case 21:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 22;
                    i3 = 23;
                    break;
                case 22:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 23;
                    i3 = 24;
                    break;
                case 23:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 24;
                    i3 = 25;
                    break;
                case 24:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 25;
                    i3 = 26;
                    break;
                case 25:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 26;
                    i3 = 27;
                    break;
                case 26:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 27;
                    i3 = 28;
                    break;
                case 27:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 28;
                    i3 = 29;
                    break;
                case 28:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 29;
                    i3 = 30;
                    break;
                case 29:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 30;
                    i3 = 31;
                    break;
                case 30:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 31;
                    i3 = 32;
                    break;
                case 31:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 32;
                    i3 = 33;
                    break;
                case 32:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 33;
                    i3 = 34;
                    break;
                case 33:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 34;
                    i3 = 35;
                    break;
                case 34:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 35;
                    i3 = 36;
                    break;
                case 35:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 36;
                    i3 = 37;
                    break;
                case 36:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 37;
                    i3 = 38;
                    break;
                case 37:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 38;
                    i3 = 39;
                    break;
                case 38:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 39;
                    i3 = 40;
                    break;
                case 39:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 40;
                    i3 = 41;
                    break;
                case 40:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 41;
                    i3 = 42;
                    break;
                case 41:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 42;
                    i3 = 43;
                    break;
                case 42:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 43;
                    i3 = 44;
                    break;
                case 43:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 44;
                    i3 = 45;
                    break;
                case 44:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 45;
                    i3 = 46;
                    break;
                case 45:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 46;
                    i3 = 47;
                    break;
                case 46:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 47;
                    i3 = 48;
                    break;
                case 47:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 48;
                    i3 = 49;
                    break;
                case 48:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 49;
                    i3 = 50;
                    break;
                case 49:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 50;
                    i3 = 51;
                    break;
                case 50:
                    strArr[i3] = str2;
                    // z is assigned only when the last slot, index 51, has been written.
                    z = strArr;
                    // The labeled break is the only way out of the otherwise endless loop.
                    break decode;
                default:
                    strArr[i3] = str2;
                    str = "";
                    i2 = 0;
                    i = 0;
                    i3 = 1;
                    break;
            }
        }
    }
}

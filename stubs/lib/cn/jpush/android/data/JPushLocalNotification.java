// A stand-in for the JPush SDK's cn.jpush.android.data.JPushLocalNotification: the local
// notification that PushService reads back from an Intent's extras (a Serializable value).
package cn.jpush.android.data;

import java.io.Serializable;

public class JPushLocalNotification implements Serializable {
    private static final long serialVersionUID = 1L;
}

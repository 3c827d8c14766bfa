/*
 * Guards registration on the default EventBus with a per-instance flag, so repeated register or
 * unregister calls on one helper reach the bus only once in a row. The flag records no object, so
 * one helper should serve one subscriber.
 */
package com.common.utils;

import com.common.log.YLogger;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    private boolean isRegistered = false;

    public void register(Object object) {
        if (!isRegistered) {
            try {
                isRegistered = true;
                EventBus.getDefault().register(object);
            }catch (Exception e) {
                YLogger.i("EventBusHelper","register object:%s, exception:%s",object,e.getCause());
                e.printStackTrace();
            }
        }
    }

    public void unregister(Object object) {
        if (isRegistered) {
            try {
                isRegistered = false;
                EventBus.getDefault().unregister(object);
            }catch (Exception e) {
                YLogger.i("EventBusHelper","unregister object:%s, exception:%s",object,e.getCause());
                e.printStackTrace();
            }
        }
    }
}

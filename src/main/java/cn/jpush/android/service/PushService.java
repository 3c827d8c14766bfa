/*
 * An Android Service that runs a network connection with login, heartbeats and reconnect backoff,
 * driven by intent actions. onStartCommand reads the action and extras of each start intent and
 * dispatches to connecting, sending raw data, heartbeat scheduling, stopping, or applying settings
 * and notification operations. startConnectTask runs a new k task on a fresh single-thread
 * executor. The static callbacks, which take the service as their first argument, update the
 * shared static flag connected and the counters retryCount and failureCount. They drive timing by
 * posting numbered delayed messages on handler, such as 1005, 1011 and 1022.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.helpers.ConnectingHelper;
import cn.jpush.android.util.ae;
import cn.jpush.android.util.ah;
import cn.jpush.android.util.aj;
import cn.jpush.android.util.aq;
import cn.jpush.android.util.w;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends Service
{
    /**
     * Returned from onBind; it is created in onCreate as a helpers.f that wraps this service.
     */
    private cn.jpush.android.c binder;
    /**
     * Replaced on every startConnectTask, which first shuts the previous executor down.
     * onDisconnected and onDestroy also shut it down.
     */
    ExecutorService executor;
    /**
     * Holds the id of the thread that ran onCreate, recorded before super.onCreate.
     */
    public static long mainThreadId;
    m handler;
    k connectTask;
    /**
     * Recomputed in onCreate. While it is false, onStartCommand drops every intent and only posts
     * message 1003.
     */
    private boolean initialized = true;
    /**
     * Serves as the exponent of the backoff in scheduleRetry. Each onDisconnected that gets past
     * its early return adds one, and onLoginSucceeded resets it to zero.
     */
    int retryCount = 0;
    /**
     * Counts heartbeat timeouts since the last matching heartbeat response; hasTooManyFailures
     * treats two or more as too many.
     */
    int failureCount = 0;
    /**
     * Holds the wall-clock milliseconds of the last heartbeat response on the current connection;
     * sendHeartbeat uses it for its 30-second throttle.
     */
    long lastConnectTime = 0L;
    public static String appKey;
    /**
     * Static and shared by all the static callbacks. onLoginSucceeded sets it and onDisconnected
     * clears it.
     */
    static boolean connected;
    public static boolean useSecureMode;
    public static boolean useTestMode;
    /**
     * Replaced with a new instance each time the action at strings[19] carries at least one value
     * to send.
     */
    cn.jpush.android.helpers.b_2 ipcHelper;

    /**
     * Runs l with this service and the delay on a new plain thread rather than on executor, so
     * shutdownExecutor never cancels it. onCreate calls it with 0 and onHeartbeatResponse calls it
     * with 3600 when e.m_2 is set.
     */
    private void startDelayedTask(long delay) {
        ae.b();
        Thread thread = new Thread(new l(this, delay));
        thread.start();
    }

    // Called when the connection has logged in.
    static void onLoginSucceeded(PushService service, long connection) {
        ae.b(strings[1], strings[12] + connection);
        // Resetting both counters means the next reconnect backoff starts again from the 3-second
        // base. The first 1005 message is posted 15 seconds after login.
        connected = true;
        service.retryCount = 0;
        service.failureCount = 0;
        ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), a_2.a);
        service.handler.sendEmptyMessageDelayed(1005, 15000L);
    }

    /**
     * Only logs. It leaves connected, the counters and all pending messages as they were.
     */
    static void onLoginFailed(PushService service, long connection, int code) {
        ae.b(strings[1], strings[68] + connection + strings[67] + code);
    }

    /**
     * The service argument is ignored; the call just forwards the executor to shutdownExecutor.
     */
    static void stopExecutor(PushService service, ExecutorService executor) {
        shutdownExecutor(executor);
    }

    // Sends a heartbeat unless one was answered within the last 30 seconds; force skips that check.
    static void sendHeartbeat(PushService service, boolean force) {
        // Example: if the last response came at 100000 ms and the call comes at 120000 ms, the gap
        // of 20000 is under 30000, so nothing is sent unless force is true and control falls
        // through to the final log.
        if (force || System.currentTimeMillis() - service.lastConnectTime >= 30000L) {
            ae.b(strings[1], strings[75]);
            // Dropping any queued 1005 first keeps a second, already scheduled round from
            // following this one.
            service.handler.removeMessages(1005);
            // Sending needs k.b to be false and connected to be true; otherwise the method only
            // logs at the end.
            if (!k.b.get() && connected) {
                Long userId = cn.jpush.android.a_2.n();
                int sessionId = cn.jpush.android.a_2.l();
                long sequence = cn.jpush.android.a_2.y();
                short imLoginFlag = ConnectingHelper.getIMLoginFlag();
                new StringBuilder(strings[76]).append(sequence).append(strings[74]).append(imLoginFlag);
                ae.b();
                PushProtocol.HbJPush(k.a.get(), userId, sessionId, sequence, imLoginFlag);
                // Only one 1022 is armed at a time. onHeartbeatResponse removes it when an answer
                // on the current connection arrives, so 1022 is delivered only if no such answer
                // comes within 10 seconds.
                if (!service.handler.hasMessages(1022)) {
                    service.handler.sendEmptyMessageDelayed(1022, 10000L);
                }
                // Returning here skips the trailing log that marks a skipped heartbeat.
                return;
            }
        }
        ae.a();
    }

    /**
     * Exceptions from the logging in the try block are swallowed. The teardown in finally runs
     * regardless: it clears 1005, broadcasts state a_2.b, calls connectTask.a() when a task
     * exists, and stops the service.
     */
    private void stopWithError(String key, String value) {
        try {
            new StringBuilder(strings[11]).append(value);
            ae.b();
            if (aq.a(key) || aq.a(value)) {
                String.format(strings[10], key, value);
                ae.e();
            }
        } catch (Exception exception) {
            // ignored; the service is stopped below in any case
        } finally {
            if (this.handler.hasMessages(1005)) {
                ae.a();
                this.handler.removeMessages(1005);
            }
            ConnectingHelper.sendConnectionChanged(this.getApplicationContext(), a_2.b);
            // With no task ever started there is nothing to close, so it only logs.
            if (this.connectTask == null) {
                ae.d();
            } else {
                this.connectTask.a();
            }
            this.stopSelf();
        }
    }

    /**
     * A null executor is skipped. Otherwise it tries a graceful shutdown, then a forced one,
     * waiting up to 100 ms each time, so the caller blocks for at most about 200 ms. On
     * interruption it forces the shutdown and restores the thread's interrupt flag so callers can
     * still see it.
     */
    private static void shutdownExecutor(ExecutorService executor) {
        ae.a();
        if (executor != null) {
            executor.shutdown();
            try {
                if (!executor.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                    executor.shutdownNow();
                    if (!executor.awaitTermination(100L, TimeUnit.MILLISECONDS)) {
                        ae.a();
                    }
                }
            } catch (InterruptedException exception) {
                executor.shutdownNow();
                ae.a();
                Thread.currentThread().interrupt();
            }
            ae.a();
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    /**
     * There are three cases. When isLoggedIn holds, or when connected is true and failureCount is
     * at most 1, it only logs. Otherwise it cancels pending 1011 and 1005 and starts a fresh
     * connect task. Example: with connected true and failureCount 2, hasTooManyFailures is true,
     * so the connection is restarted.
     */
    final void reconnect() {
        ae.a(strings[1], strings[0]);

        if (isLoggedIn()) {
            ae.b(strings[1], strings[3]);
        } else if (connected && !this.hasTooManyFailures()) {
            ae.b(strings[1], strings[2]);
        } else {
            this.handler.removeMessages(1011);
            this.handler.removeMessages(1005);
            this.startConnectTask();
        }
    }

    // Called when the connection was closed.
    static void onDisconnected(PushService service, long connection) {
        ae.b(strings[1], strings[69] + connection);
        connected = false;
        // The service counts as registered when a_2.d returns a positive value.
        boolean registered = cn.jpush.android.a_2.d(service.getApplicationContext()) > 0;
        // When k.a holds 0 and the service is registered, the method returns early. Counters and
        // the executor stay untouched, no retry is scheduled and retryCount does not grow.
        if (k.a.get() == 0L && registered) {
            ae.b();
            return;
        }
        service.failureCount = 0;
        ConnectingHelper.sendConnectionChanged(service.getApplicationContext(), a_2.b);
        // The old connect task's executor is shut down before any retry, so a retry always starts
        // from a new executor.
        shutdownExecutor(service.executor);
        if (cn.jpush.android.util.b_2.b(service.getApplicationContext())) {
            service.scheduleRetry();
        }
        // The increment happens even when the network check above skipped scheduling, so the next
        // computed delay is still doubled.
        service.retryCount++;
    }

    /**
     * Synchronized so that two concurrent callers cannot each create an executor and connect task.
     * When b_2.b reports false for the context it only logs and starts nothing. A still-running
     * previous executor is shut down before being replaced.
     */
    private synchronized void startConnectTask() {
        ae.b(strings[1], strings[72] + android.os.Process.myPid());
        if (!cn.jpush.android.util.b_2.b(this.getApplicationContext())) {
            ae.c(strings[1], strings[73]);
        } else {
            if (this.executor != null && !this.executor.isShutdown()) {
                ae.b();
                shutdownExecutor(this.executor);
            }

            this.executor = Executors.newSingleThreadExecutor();
            this.connectTask = new k(this.getApplicationContext(), this.handler, false);
            this.executor.execute(this.connectTask);
        }
    }

    // Called when a heartbeat got no answer in time.
    static void onHeartbeatTimeout(PushService service) {
        // Incrementing before the checks means the second consecutive timeout already makes
        // hasTooManyFailures true.
        service.failureCount++;
        ae.b(strings[1], strings[66] + service.failureCount);
        ae.a(strings[1], strings[63]);
        // Example: with connected true and isLoggedIn false, the first timeout leaves failureCount
        // at 1 and rechecks in 5 seconds; the second raises it to 2 and takes the retry branch.
        // When isLoggedIn holds, it waits 10 seconds instead.
        if (isLoggedIn()) {
            ae.b(strings[1], strings[65]);
            service.handler.sendEmptyMessageDelayed(1005, 10000L);
        } else if (!connected || service.hasTooManyFailures()) {
            // Copying the field into a local guards against connectTask being read twice while
            // another caller replaces it.
            k task = service.connectTask;
            if (task != null) {
                task.a();
            }
            service.scheduleRetry();
        } else {
            ae.b(strings[1], strings[64]);
            service.handler.sendEmptyMessageDelayed(1005, 5000L);
        }
    }

    // Called when the server answered a heartbeat on the given connection.
    static void onHeartbeatResponse(PushService service, long connection) {
        ae.b(strings[1], strings[70] + connection);
        // A response whose connection value differs from the current k.a value is ignored
        // entirely; the timers and counters stay unchanged.
        if (connection != k.a.get()) {
            ae.b();
            return;
        }
        // Removing 1022 cancels the pending timeout that sendHeartbeat armed.
        if (service.handler.hasMessages(1022)) {
            service.handler.removeMessages(1022);
        }
        // Recording the time feeds the 30-second throttle in sendHeartbeat, and resetting
        // failureCount undoes earlier timeouts.
        service.lastConnectTime = System.currentTimeMillis();
        service.failureCount = 0;
        // The follow-up steps below are independent of each other. Each runs on every matching
        // response for which its own a_2 or e condition holds.
        h.a(service.getApplicationContext()).d(service.getApplicationContext());
        if (cn.jpush.android.a_2.a()) {
            cn.jpush.android.util.o.c(service.getApplicationContext());
        }
        if (cn.jpush.android.a_2.f()) {
            w.a(service.getApplicationContext());
        }
        if (cn.jpush.android.a_2.j(service.getApplicationContext())
                && cn.jpush.android.a_2.a(service.getApplicationContext())) {
            cn.jpush.android.helpers.k.a(service.getApplicationContext(), true, appKey, useTestMode, useSecureMode);
        }
        if (cn.jpush.android.a_2.d()) {
            cn.jpush.android.helpers.k.a(service.getApplicationContext(), (String) null);
        }
        if (cn.jpush.android.a_2.p(service.getApplicationContext())) {
            ah.a(service.getApplicationContext());
        }
        if (cn.jpush.android.e.m_2) {
            service.startDelayedTask(3600L);
        }
    }

    /**
     * It does nothing unless ServiceInterface.e is false, b_2.b is true and the service was not
     * stopped by register. The delay is 3000 ms times 2 to the power of retryCount, capped at half
     * of a_2.p() seconds. Example: retryCount 3 gives 24000 ms; if a_2.p() returned 30, the cap of
     * 15000 ms would apply.
     */
    final void scheduleRetry() {
        ae.b(strings[1], strings[14] + this.retryCount);
        if (!ServiceInterface.e(this.getApplicationContext()) && cn.jpush.android.util.b_2.b(this.getApplicationContext()) && !ConnectingHelper.isServiceStopedByRegister()) {
            int networkType = cn.jpush.android.util.b_2.f(this.getApplicationContext());
            // For large retryCount the double exceeds the int range, and the cast saturates at
            // Integer.MAX_VALUE before the cap brings it down.
            int delay = (int) (Math.pow(2.0D, (double) this.retryCount) * 3.0D * 1000.0D);
            int maxDelay = cn.jpush.android.a_2.p() * 1000 / 2;
            if (delay > maxDelay) {
                delay = maxDelay;
            }

            // Retry counts 0 to 4 give uncapped delays of 3, 6, 12, 24 and 48 seconds. From the
            // fifth retry on, only a network type of 1 keeps retrying; any other type schedules
            // nothing.
            if (this.retryCount < 5 || networkType == 1) {
                // At most one 1011 is pending at a time. An already queued one keeps its original
                // delay, and this call only logs.
                if (!this.handler.hasMessages(1011)) {
                    ae.b(strings[1], strings[13] + delay);
                    this.handler.sendEmptyMessageDelayed(1011, (long) delay);
                    return;
                }

                ae.b();
            } else {
                ae.b();
            }

        }
    }

    /**
     * True from the second consecutive heartbeat timeout onward.
     */
    final boolean hasTooManyFailures() {
        return this.failureCount > 1;
    }

    /**
     * Holds only when k.a is nonzero and connected is false; it reads both values without locking.
     */
    static boolean isLoggedIn() {
        return k.a.get() != 0L && !connected;
    }

    @Override
    public IBinder onBind(Intent intent) {
        ae.b();
        return this.binder;
    }

    /**
     * The binder and mainThreadId are set before super.onCreate, and handler is created before any
     * branch that may post to it. initialized becomes false when e.a rejects the context;
     * otherwise it takes the result of b_2.q. Whatever the outcome, ServiceInterface.b is called
     * with true.
     */
    @Override
    public void onCreate() {
        ae.c();
        new StringBuilder(strings[6]).append(Thread.currentThread().getId());
        ae.a();
        // Set here and cleared in onDestroy, so it tracks whether an instance of this service is
        // alive.
        cn.jpush.android.e.l_2 = true;
        this.binder = new cn.jpush.android.helpers.f(this);
        mainThreadId = Thread.currentThread().getId();
        super.onCreate();
        this.handler = new m(this);
        ae.b(strings[1], strings[5]);
        if (cn.jpush.android.e.a(this.getApplicationContext())) {
            this.initialized = cn.jpush.android.util.b_2.q(this.getApplicationContext());
            if (!this.initialized) {
                ae.d(strings[1], strings[4]);
            } else {
                Context context = this.getApplicationContext();
                String storedAppKey = cn.jpush.android.a_2.D();
                // A stored key is cleared, through a_2.A and aj.a, only when aq.a rejects it, it
                // differs from strings[9], and it does not match e.f ignoring case.
                if (!aq.a(storedAppKey) && !strings[9].equals(storedAppKey) && !cn.jpush.android.e.f.equalsIgnoreCase(storedAppKey)) {
                    ae.b(strings[8], strings[7]);
                    cn.jpush.android.a_2.A();
                    aj.a(context);
                }

                cn.jpush.android.util.b_2.u(this.getApplicationContext());
            }
        } else {
            this.initialized = false;
        }

        ServiceInterface.b(this.getApplicationContext(), true);
        if (cn.jpush.android.e.m_2) {
            this.startDelayedTask(0L);
        }

    }

    @Override
    public void onDestroy() {
        // Clearing every handler message first means no delayed 1005, 1011 or 1022 can fire after
        // the service is gone.
        super.onDestroy();
        new StringBuilder(strings[71]).append(android.os.Process.myPid());
        ae.b();
        cn.jpush.android.e.l_2 = false;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }

        cn.jpush.android.util.b_2.r(this.getApplicationContext());
        // The task is closed only while k.a is nonzero; with no live value there is nothing for
        // a() to act on.
        if (this.connectTask != null && k.a.get() != 0L) {
            this.connectTask.a();
        }

        if (this.executor != null && !this.executor.isShutdown()) {
            shutdownExecutor(this.executor);
        }

    }

    /**
     * Every branch ends in START_STICKY. If Android kills the process it may restart the service
     * and call this method with a null intent, which takes the null-action path and does nothing.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ae.b(strings[1], strings[57] + intent + strings[38] + cn.jpush.android.e.c_3 + strings[31] + k.a.get());
        if (!this.initialized) {
            ae.b(strings[1], strings[61]);
            // The intent itself is discarded; only message 1003 is posted, 100 ms later.
            this.handler.sendEmptyMessageDelayed(1003, 100L);
        } else {
            String action = null;
            Bundle bundle = null;
            if (intent != null) {
                action = intent.getAction();
                bundle = intent.getExtras();
            }

            if (bundle != null) {
                new StringBuilder(strings[28]).append(bundle.toString());
                ae.a();
            }

            // Both an action and extras are required, so an intent with a known action but no
            // extras is ignored.
            if (action != null && bundle != null) {
                ae.b(strings[1], strings[25] + action);
                if (strings[23].equals(action)) {
                    byte[] data = bundle.getByteArray(strings[52]);
                    // The payload must be at least 24 bytes; a missing or shorter array is only
                    // logged as an error.
                    if (data != null && data.length >= 24) {
                        PushProtocol.IMProtocol(k.a.get(), data, 0);
                    } else {
                        ae.e(strings[1], strings[60]);
                    }
                } else if (strings[56].equals(action)) {
                    cn.jpush.android.util.b_2.m(this);
                    // With a live value in k.a, a nonzero interval and an accepted strings[42]
                    // value replace 1005 and 1004 with a single 1004 after interval ms. With
                    // interval 0, 1005 is sent at once unless a 1004 is pending. Without an
                    // accepted value, 1005 is sent at once.
                    if (k.a.get() != 0L) {
                        int interval = bundle.getInt(strings[29], 0);
                        if (!aq.a(bundle.getString(strings[42]))) {
                            if (interval != 0) {
                                this.handler.removeMessages(1005);
                                this.handler.removeMessages(1004);
                                this.handler.sendEmptyMessageDelayed(1004, (long) interval);
                            } else {
                                this.handler.removeMessages(1005);
                                if (!this.handler.hasMessages(1004)) {
                                    this.handler.sendEmptyMessage(1005);
                                }
                            }
                        } else {
                            this.handler.sendEmptyMessage(1005);
                        }
                    } else {
                        this.reconnect();
                    }

                    cn.jpush.android.util.b_2.b();
                } else if (strings[37].equals(action)) {
                    cn.jpush.android.util.b_2.m(this);
                    String state = bundle.getString(strings[41]);
                    if (!aq.a(state)) {
                        // Only the a_2.a state acts: it reconnects when k.a is 0, and otherwise
                        // posts 1006. Every other state, a_2.b included, is only logged.
                        if (state.equals(a_2.a.name())) {
                            ae.b();
                            if (k.a.get() == 0L) {
                                this.reconnect();
                            } else {
                                this.handler.sendEmptyMessage(1006);
                            }
                        } else {
                            state.equals(a_2.b.name());
                            ae.b();
                        }
                    } else {
                        ae.b();
                    }

                    cn.jpush.android.util.b_2.b();
                } else if (strings[30].equals(action)) {
                    // Stores 0 through a_2.b and starts a connect task only when k.a is 0, so an
                    // existing connection is left alone.
                    cn.jpush.android.a_2.b(this.getApplicationContext(), 0);
                    if (k.a.get() == 0L) {
                        this.startConnectTask();
                    } else {
                        ae.b();
                    }
                } else if (strings[40].equals(action)) {
                    // Stores 1 through a_2.b before stopWithError tears down the connection and
                    // stops the service.
                    cn.jpush.android.a_2.b(this.getApplicationContext(), 1);
                    this.stopWithError(bundle.getString(strings[22]), cn.jpush.android.e.f);
                } else if (strings[24].equals(action)) {
                    String type = bundle.getString(strings[17]);
                    String content = bundle.getString(strings[43]);
                    if (type != null) {
                        new StringBuilder(strings[26]).append(type).append(strings[55]).append(content);
                        ae.a();
                        if (aq.a(type)) {
                            ae.a();
                        } else if (type.equals(strings[54])) {
                            cn.jpush.android.api.c.a().e(this.getApplicationContext());
                        } else {
                            ae.d();
                        }
                    }
                } else if (strings[46].equals(action)) {
                    if (bundle.getInt(strings[32], -1) != -1) {
                        ae.b();
                    }
                } else if (strings[19].equals(action)) {
                    // A connect task is started if none is live, but the request below is sent
                    // anyway, with a 20000 timeout. The JSON holds only the non-null values, and
                    // when both are null nothing is sent. A missing requestId defaults to 0.
                    if (k.a.get() == 0L) {
                        this.startConnectTask();
                    }
                    String firstValue = bundle.getString(strings[21]);
                    String secondValue = bundle.getString(strings[15]);
                    long requestId = bundle.getLong(strings[44], 0L);
                    if (firstValue != null || secondValue != null) {
                        this.ipcHelper = cn.jpush.android.helpers.b_2.a(this.getApplicationContext(), this.handler);
                        JSONObject json = new JSONObject();

                        try {
                            if (firstValue != null) {
                                json.put(strings[21], firstValue);
                            }

                            if (secondValue != null) {
                                json.put(strings[15], secondValue);
                            }

                            String payload = json.toString();
                            cn.jpush.a.a.a.k request = new cn.jpush.a.a.a.k(requestId, cn.jpush.android.e.f, payload);
                            this.ipcHelper.a(request, 20000);
                        } catch (JSONException exception) {
                            new StringBuilder(strings[49]).append(exception.getMessage());
                            ae.d();
                        }

                    }
                } else if (strings[16].equals(action)) {
                    // Same handling as the strings[30] action: store 0, then connect only when k.a
                    // is 0.
                    cn.jpush.android.a_2.b(this.getApplicationContext(), 0);
                    if (k.a.get() == 0L) {
                        this.startConnectTask();
                    } else {
                        ae.b();
                    }
                } else if (strings[35].equals(action) || strings[50].equals(action)) {
                    // nothing to do for these actions
                } else if (strings[27].equals(action)) {
                    // A missing operation reads as 0 and falls into the default case, which does
                    // nothing; the same holds for any unknown code.
                    int operation = bundle.getInt(strings[58]);
                    new StringBuilder(strings[51]).append(operation);
                    ae.a();
                    switch (operation) {
                        case 1: {
                            String name = bundle.getString(strings[59]);
                            String value = bundle.getString(strings[20]);
                            cn.jpush.android.a_2.a(this.getApplicationContext(), name, value);
                            break;
                        }
                        case 2: {
                            int maxCount = bundle.getInt(strings[48]);
                            int currentCount = cn.jpush.android.helpers.d.b();
                            // Trims the count down to the new limit. Example: maxCount 3 with
                            // currentCount 5 gives an excess of 2, which is passed to n.a, and
                            // then 3 is stored as the limit.
                            if (maxCount < currentCount) {
                                int excess = currentCount - maxCount;
                                new StringBuilder(strings[62]).append(excess);
                                ae.a();
                                cn.jpush.android.api.n.a(this.getApplicationContext(), excess);
                            }

                            cn.jpush.android.a_2.a(this.getApplicationContext(), maxCount);
                            break;
                        }
                        case 3: {
                            String value = bundle.getString(strings[36]);
                            cn.jpush.android.a_2.b(this.getApplicationContext(), value);
                            break;
                        }
                        case 4: {
                            String value = bundle.getString(strings[53]);
                            cn.jpush.android.a_2.a(this.getApplicationContext(), value);
                            break;
                        }
                        case 5: {
                            boolean enabled = bundle.getBoolean(strings[45]);
                            cn.jpush.android.a_2.a(this.getApplicationContext(), enabled);
                            break;
                        }
                        case 6: {
                            JPushLocalNotification notification = (JPushLocalNotification) bundle.getSerializable(strings[39]);
                            h.a(this.getApplicationContext()).a(this.getApplicationContext(), notification);
                            break;
                        }
                        case 7: {
                            long notificationId = bundle.getLong(strings[33]);
                            h.a(this.getApplicationContext()).a(this.getApplicationContext(), notificationId);
                            break;
                        }
                        case 8:
                            h.a(this.getApplicationContext()).b(this.getApplicationContext());
                            break;
                        case 9: {
                            int notificationId = bundle.getInt(strings[47]);
                            // The d.b check keeps the same id from being added twice. When the
                            // count then exceeds a_2.c's limit, the id returned by d.a is passed
                            // to n.b, unless that id is 0.
                            if (!cn.jpush.android.helpers.d.b(notificationId)) {
                                cn.jpush.android.helpers.d.a(notificationId);
                            }
                            if (cn.jpush.android.helpers.d.b() > cn.jpush.android.a_2.c(this.getApplicationContext())) {
                                int oldestId = cn.jpush.android.helpers.d.a();
                                if (oldestId != 0) {
                                    cn.jpush.android.api.n.b(this.getApplicationContext(), oldestId);
                                }
                            }
                            break;
                        }
                        case 10:
                            cn.jpush.android.api.n.a(this.getApplicationContext());
                            break;
                        case 11:
                            cn.jpush.android.helpers.k.a(this.getApplicationContext(), bundle.getString(strings[34]));
                            break;
                        default:
                            break;
                    }
                } else {
                    new StringBuilder(strings[18]).append(action);
                    ae.d();
                }
            }
        }

        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Delegates to super, which returns false, so onRebind is not requested for later binds.
        ae.e();
        return super.onUnbind(intent);
    }

    /**
     * Filled once by the static initializer. Code throughout reads it by fixed index, so the order
     * of the entries matters.
     */
    static final String[] strings;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        // Entries are decoded into a separate array that is assigned only once complete, so the
        // strings field is never seen half filled.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
        connected = false;
        // appKey is decoded after the table, and the three flags are set to false within the same
        // class initialization.
        appKey = decode("");
        useSecureMode = false;
        useTestMode = false;
    }

    // Reverses the XOR obfuscation of the string constants.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int mask;
            // The mask cycles through five values by position: 47, 13, 41, 9 and 23. Example: the
            // character at index 7 uses 7 % 5 = 2, which gives mask 41, and index 10 wraps back to
            // 47.
            switch (index % 5) {
                case 0:
                    mask = 47;
                    break;
                case 1:
                    mask = 13;
                    break;
                case 2:
                    mask = 41;
                    break;
                case 3:
                    mask = 9;
                    break;
                default:
                    mask = 23;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
            index++;
        } while (index < chars.length);
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }
}

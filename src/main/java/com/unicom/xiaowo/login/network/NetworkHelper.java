/*
 * Brings up a mobile-data route for a request and reports through Callback whether it succeeded.
 * On Lollipop and later, connect asks ConnectivityManager for a cellular network with internet
 * capability and races it against a three-second TimeoutTimer; whichever fires first reports the
 * outcome. On older versions it runs tryRouteToHost on a single-thread executor and reports with a
 * null Network. The singleton holds the manager, the network callback, the timer and the executor,
 * so each connect replaces the previous one's state and release tears all of it down.
 */
package com.unicom.xiaowo.login.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 切换网络
 */
public class NetworkHelper {

    public interface Callback {
        void onResult(boolean result, Network network);
    }

    private static volatile NetworkHelper instance = null;

    private ConnectivityManager.NetworkCallback networkCallback = null;
    private ConnectivityManager connectivityManager = null;
    /**
     * Cleared by whichever of onAvailable or TimeoutTimer.onFinish handles the request first; each
     * of them reports only while this field is still non-null.
     */
    private volatile TimeoutTimer timer = null;
    private ExecutorService executor = null;

    public static NetworkHelper getInstance() {
        if (instance == null) {
            synchronized (NetworkHelper.class) {
                if (instance == null) {
                    instance = new NetworkHelper();
                }
            }
        }
        return instance;
    }

    public void connect(final Context context, final String url, final Callback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requestHighPriorityNetwork(context, callback);
        } else {
            if (executor != null) {
                // shutdownNow interrupts the previous worker; an interrupted wait in
                // tryRouteToHost ends early and moves straight on to requestRouteToHost.
                executor.shutdownNow();
            }
            executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    final boolean result = tryRouteToHost(context, url);
                    if (callback != null) {
                        callback.onResult(result, null);
                    }
                }
            });
        }
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void requestHighPriorityNetwork(Context context, final Callback callback) {
        try {
            // The callback of an earlier connect is unregistered first, so its request ends.
            if (connectivityManager != null && networkCallback != null) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            }
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkRequest.Builder request = new NetworkRequest.Builder();
            request.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    try {
                        // After a timeout the network can still become available, but because the
                        // timer is already null, nothing more is reported.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                            if (callback != null) {
                                callback.onResult(true, network);
                            }
                        }
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onResult(false, null);
                        }
                    }
                }
            };
            // The timer is started before requestNetwork, so the three-second limit also covers a
            // network that never arrives. A timer left over from an earlier connect is cancelled
            // first, so it cannot report failure for this request.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new TimeoutTimer(callback);
            timer.start();
            connectivityManager.requestNetwork(request.build(), networkCallback);
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(false, null);
            }
        }
    }

    class TimeoutTimer extends CountDownTimer {
        private Callback callback;

        public TimeoutTimer(Callback callback) {
            // The timer runs 3000 ms in total with 1000 ms ticks. Only onFinish does any work,
            // after about three seconds.
            super(3000, 1000);
            this.callback = callback;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (callback != null && timer != null) {
                callback.onResult(false, null);
            }
            timer = null;
        }
    }


    // Network type 5 is TYPE_MOBILE_HIPRI
    private boolean tryRouteToHost(Context context, String url) {
        try {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return false;
            }
            // A high-priority mobile network that is already connected or connecting counts as
            // success without further work.
            NetworkInfo.State state = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState();
            if (state.compareTo(NetworkInfo.State.CONNECTED) == 0 || state.compareTo(NetworkInfo.State.CONNECTING) == 0) {
                return true;
            }
            // -1 is treated as failure and 0 as success. Any other code falls through to resolving
            // the host and requesting a route.
            int resultCode = connectivityManager.startUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, "enableHIPRI");
            if (-1 == resultCode) {
                return false;
            }
            if (0 == resultCode) {
                return true;
            }
            String ip = NetUtils.resolveHost(url);
            // The resolved IP is used when there is one; otherwise the url itself is converted. If
            // hostToAddress returns -1, the route request is skipped and the method returns false.
            int hostAddress = NetUtils.hostToAddress(TextUtils.isEmpty(ip) ? url : ip);
            if (-1 != hostAddress) {
                try {
                    // Waits at most three times one second for the network to reach CONNECTED. The
                    // route is requested afterwards even if it never connected, and an interrupt
                    // simply ends the wait.
                    for (int i = 0; i < 3; i++) {
                        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE_HIPRI).getState().compareTo(NetworkInfo.State.CONNECTED) == 0) {
                            break;
                        }
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                }
                return connectivityManager.requestRouteToHost(ConnectivityManager.TYPE_MOBILE_HIPRI, hostAddress);
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }


    /**
     * Unregisters the network callback, cancels the timer and stops the executor, dropping each
     * reference so the next connect starts from scratch. Any exception during teardown is ignored.
     */
    public void release() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (connectivityManager != null) {
                    if (networkCallback != null) {
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                        networkCallback = null;
                    }
                    connectivityManager = null;
                }
            } else {
                if (connectivityManager != null) {
                    connectivityManager = null;
                }
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        } catch (Exception e) {
        }
    }

}

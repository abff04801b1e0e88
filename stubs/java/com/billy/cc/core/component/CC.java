// Stand-in for the CC library's CC class (not served): builds and runs a call on a component registered in META-INF/services.
package com.billy.cc.core.component;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CC {
    private static final long DEFAULT_SYNC_TIMEOUT = 2000;
    private static final AtomicInteger CALL_COUNT = new AtomicInteger();
    private static final Map<String, CC> RUNNING = new ConcurrentHashMap<>();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "CC-worker");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile Application application;
    private static Map<String, IComponent> components;
    private static List<IGlobalCCInterceptor> interceptors;

    private final String callId = "cc-" + CALL_COUNT.incrementAndGet();
    private final String componentName;
    private String actionName;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private long timeout;
    private boolean async;
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile CCResult result;

    private CC(String componentName) {
        this.componentName = componentName;
    }

    public static void init(Application app) {
        application = app;
        load();
    }

    /**
     * This stub finds components and global interceptors with ServiceLoader, on the first call or
     * at init. The CC library instead registers them at build time through its Gradle plugin.
     */
    private static synchronized void load() {
        if (components != null) {
            return;
        }
        Map<String, IComponent> found = new HashMap<>();
        for (IComponent component : ServiceLoader.load(IComponent.class, CC.class.getClassLoader())) {
            found.put(component.getName(), component);
        }
        List<IGlobalCCInterceptor> list = new ArrayList<>();
        for (IGlobalCCInterceptor interceptor : ServiceLoader.load(IGlobalCCInterceptor.class, CC.class.getClassLoader())) {
            list.add(interceptor);
        }
        list.sort((a, b) -> Integer.compare(b.priority(), a.priority()));
        interceptors = Collections.unmodifiableList(list);
        components = found;
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    public static void sendCCResult(String callId, CCResult result) {
        CC cc = callId == null ? null : RUNNING.get(callId);
        if (cc != null) {
            cc.finish(result);
        }
    }

    public String getCallId() {
        return callId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public Context getContext() {
        return application;
    }

    Map<String, Object> getParams() {
        return params;
    }

    public CCResult call() {
        return run(false);
    }

    public String callAsync() {
        return callAsync(null);
    }

    public String callAsync(IComponentCallback callback) {
        WORKERS.execute(() -> {
            CCResult result = run(true);
            if (callback != null) {
                callback.onResult(this, result);
            }
        });
        return callId;
    }

    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        WORKERS.execute(() -> {
            CCResult result = run(true);
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(this, result));
        });
        return callId;
    }

    private CCResult run(boolean async) {
        this.async = async;
        load();
        RUNNING.put(callId, this);
        try {
            CCResult chainResult = new Chain(this, interceptors).proceed();
            return chainResult != null ? chainResult : CCResult.error(CCResult.CODE_ERROR_NO_RESULT, "no result");
        } finally {
            RUNNING.remove(callId);
        }
    }

    CCResult callComponent() {
        IComponent component = components.get(componentName);
        if (component == null) {
            return CCResult.error(CCResult.CODE_ERROR_NO_COMPONENT, "no component named " + componentName);
        }
        boolean later;
        try {
            later = component.onCall(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
            finish(CCResult.error(CCResult.CODE_ERROR_EXCEPTION, String.valueOf(e)));
            return result;
        }
        if (later && result == null) {
            // The main thread is never blocked: a result sent later reaches only asynchronous or off-main calls.
            if (!async && Looper.myLooper() == Looper.getMainLooper()) {
                return CCResult.error(CCResult.CODE_ERROR_PENDING_ON_MAIN_THREAD, "result not sent yet");
            }
            long wait = timeout > 0 ? timeout : async ? 0 : DEFAULT_SYNC_TIMEOUT;
            try {
                if (wait > 0) {
                    done.await(wait, TimeUnit.MILLISECONDS);
                } else {
                    done.await();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            finish(CCResult.error(CCResult.CODE_ERROR_TIMEOUT, "timed out after " + wait + " ms"));
        }
        finish(CCResult.error(CCResult.CODE_ERROR_NO_RESULT, componentName + " sent no result for " + actionName));
        return result;
    }

    private synchronized void finish(CCResult sent) {
        if (result == null) {
            result = sent;
            done.countDown();
        }
    }

    public static class Builder {
        private final CC cc;

        private Builder(String componentName) {
            cc = new CC(componentName);
        }

        public Builder setActionName(String actionName) {
            cc.actionName = actionName;
            return this;
        }

        public Builder addParam(String key, Object value) {
            cc.params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, Object> params) {
            cc.params.putAll(params);
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            cc.params.clear();
            cc.params.putAll(params);
            return this;
        }

        public Builder setTimeout(long timeout) {
            cc.timeout = timeout;
            return this;
        }

        public CC build() {
            return cc;
        }
    }
}

// The host's part: a global CC interceptor (listed in src/test/resources) that notes every
// component call the app makes, with its action and params, before passing it on.
package com.callenia.host;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.Chain;
import com.billy.cc.core.component.IGlobalCCInterceptor;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CallRecorder implements IGlobalCCInterceptor {

    static final List<String> CALLS = new ArrayList<>();

    @Override
    public int priority() {
        return Integer.MAX_VALUE;
    }

    @Override
    public CCResult intercept(Chain chain) {
        CC cc = chain.getCC();
        synchronized (CALLS) {
            CALLS.add(cc.getComponentName() + " " + cc.getActionName() + " " + params(cc));
        }
        return chain.proceed();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> params(CC cc) {
        try {
            Method getParams = CC.class.getDeclaredMethod("getParams");
            getParams.setAccessible(true);
            return new TreeMap<>((Map<String, Object>) getParams.invoke(cc));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

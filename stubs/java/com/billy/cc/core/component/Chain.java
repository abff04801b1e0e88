// Stand-in for the CC library's Chain (not served): passes a call through the global interceptors, the last link calls the component.
package com.billy.cc.core.component;

import java.util.List;

public class Chain {
    private final CC cc;
    private final List<IGlobalCCInterceptor> interceptors;
    private int index;

    Chain(CC cc, List<IGlobalCCInterceptor> interceptors) {
        this.cc = cc;
        this.interceptors = interceptors;
    }

    public CC getCC() {
        return cc;
    }

    public CCResult proceed() {
        if (index < interceptors.size()) {
            return interceptors.get(index++).intercept(this);
        }
        return cc.callComponent();
    }
}

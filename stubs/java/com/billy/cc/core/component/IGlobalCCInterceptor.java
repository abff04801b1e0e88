// Stand-in for the CC library's IGlobalCCInterceptor (not served): wraps every call; higher priority() runs first.
package com.billy.cc.core.component;

public interface IGlobalCCInterceptor {

    int priority();

    CCResult intercept(Chain chain);
}

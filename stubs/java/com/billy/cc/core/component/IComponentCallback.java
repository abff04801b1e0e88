// Stand-in for the CC library's IComponentCallback (not served): receives the result of an asynchronous call.
package com.billy.cc.core.component;

public interface IComponentCallback {

    void onResult(CC cc, CCResult result);
}

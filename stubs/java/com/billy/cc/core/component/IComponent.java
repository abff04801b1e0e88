// Stand-in for the CC library's IComponent (not served): a component named by getName() that handles calls in onCall.
package com.billy.cc.core.component;

public interface IComponent {

    String getName();

    boolean onCall(CC cc);
}

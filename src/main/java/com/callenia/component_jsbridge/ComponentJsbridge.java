package com.callenia.component_jsbridge;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.component_jsbridge.view.WebViewActivity;

/**
 * Web pages: any action (RouterInterceptor passes the link as the action and as param "url")
 * opens WebViewActivity with the "url" param.
 */
public class ComponentJsbridge implements IComponent {

    @Override
    public String getName() {
        return "ComponentJsbridge";
    }

    @Override
    public boolean onCall(CC cc) {
        CCUtil.navigateTo(cc, WebViewActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }
}

package com.callenia.shop;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.shop.view.GuideActivity;
import com.callenia.shop.view.SplashAdvertActivity;

public class ComponentApp implements IComponent {

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        switch (actionName) {
            case "whowen://open_app":
                return false;
            case "whowen://guide":
                openGuidePage(cc);
                break;
            case "whowen://advert":
                openAdvertPage(cc);
                break;
        }
        return false;
    }

    private void openAdvertPage(CC cc) {
        CCUtil.navigateTo(cc, SplashAdvertActivity.class);
        // The explicit success result is what async callers wait for; SplashActivity finishes
        // itself only when this result reports success.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openGuidePage(CC cc) {
        CCUtil.navigateTo(cc, GuideActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }



    @Override
    public String getName() {
        return "ComponentApp";
    }
}

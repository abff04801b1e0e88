/*
 * Routes calls to the login module's pages by action name. onCall parses the action name as a URI
 * and uses its host to choose one of five activities. Each open helper navigates to that activity
 * and then reports a success result with key "result" for the call's id.
 */
package com.callenia.component_login;

import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.component_login.view.AccountPasswordLoginActivity;
import com.callenia.component_login.view.ForgotPasswordActivity;
import com.callenia.component_login.view.LoginActivity;
import com.callenia.component_login.view.ToResetYourPasswordActivity;
import com.callenia.component_login.view.WeChatBindingPhoneActivity;

public class ComponentLogin implements IComponent {

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        String host = Uri.parse(actionName).getHost();
        switch (host) {
            case "login":
                openLoginPage(cc);
                break;
            case "to_reset_your_password":
                openToPesetYourPassword(cc);
                break;
            case "account_password_login":
                openAccountPasswordLogin(cc);
                break;
            case "forgot_pwd":
                openForgotPwd(cc);
                break;
            case "wechat_binding_phone":
                openWeChatBindingPhone(cc);
                break;
        }
        return false;
    }

    /**
     * Every helper pairs the navigation with an immediate success result, so the caller learns
     * that the page was opened, not how the user left it.
     */
    private void openLoginPage(CC cc) {
        CCUtil.navigateTo(cc, LoginActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success("result", "成功"));
    }

    private void openToPesetYourPassword(CC cc) {
        CCUtil.navigateTo(cc, ToResetYourPasswordActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success("result", "成功"));
    }

    private void openAccountPasswordLogin(CC cc) {
        CCUtil.navigateTo(cc, AccountPasswordLoginActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success("result", "成功"));
    }

    private void openForgotPwd(CC cc) {
        CCUtil.navigateTo(cc, ForgotPasswordActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success("result", "成功"));
    }

    private void openWeChatBindingPhone(CC cc) {
        CCUtil.navigateTo(cc, WeChatBindingPhoneActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success("result", "成功"));
    }

    @Override
    public String getName() {
        return "ComponentLogin";
    }
}

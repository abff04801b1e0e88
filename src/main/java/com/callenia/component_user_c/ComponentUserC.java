/*
 * Routes CC component calls to the screens of the user module. onCall reads the action name as a
 * URI, accepts only the host "user", and switches on the exact path to one private helper per
 * screen. Each helper starts one activity through CCUtil.navigateTo, and most then reply at once
 * with an empty CCResult.success(). The boolean returned by onCall tells CC whether a reply may
 * still come later; three routes return true without replying, so their callers keep waiting until
 * other code sends a result for that call id.
 */
package com.callenia.component_user_c;

import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.component_user_c.view.ARefundActivity;
import com.callenia.component_user_c.view.AboutActivity;
import com.callenia.component_user_c.view.AccountAndSecurityActivity;
import com.callenia.component_user_c.view.AccountSettingsActivity;
import com.callenia.component_user_c.view.AddressManagementActivity;
import com.callenia.component_user_c.view.ArtificialValidationActivity;
import com.callenia.component_user_c.view.BillActivity;
import com.callenia.component_user_c.view.BindingMobilePhoneActivity;
import com.callenia.component_user_c.view.CertificationAuditActivity;
import com.callenia.component_user_c.view.ChangePasswordActivity;
import com.callenia.component_user_c.view.DeliveryTheDoorActivity;
import com.callenia.component_user_c.view.EditDataActivity;
import com.callenia.component_user_c.view.EvaluateActivity;
import com.callenia.component_user_c.view.FeedbackAndHelpActivity;
import com.callenia.component_user_c.view.ListOfAllOrderStatusActivity;
import com.callenia.component_user_c.view.ModifyTheNicknameActivity;
import com.callenia.component_user_c.view.ModifyTheProfileActivity;
import com.callenia.component_user_c.view.MyDetailActivity;
import com.callenia.component_user_c.view.MyWorkDetailActivity;
import com.callenia.component_user_c.view.OrderDetailActivity;
import com.callenia.component_user_c.view.PaymentManagementActivity;
import com.callenia.component_user_c.view.PaymentSettingsActivity;
import com.callenia.component_user_c.view.PlatformForCustomerServiceActivity;
import com.callenia.component_user_c.view.RealNameAuthenticationActivity;
import com.callenia.component_user_c.view.RealNameAuthenticationOneActivity;
import com.callenia.component_user_c.view.RefundScheduleActivity;
import com.callenia.component_user_c.view.SetUpTheActivity;
import com.callenia.component_user_c.view.ShopCartActivity;
import com.callenia.component_user_c.view.SubmitOrdersActivity;
import com.callenia.component_user_c.view.TheBillingDetailsActivity;
import com.callenia.component_user_c.view.TheNewAddressActivity;
import com.callenia.component_user_c.view.TheWalletActivity;
import com.callenia.component_user_c.view.ToApplyForARefundActivity;
import com.callenia.component_user_c.view.UserDetailActivity;
import com.callenia.component_user_c.view.VerifyMyIdentityActivity;
import com.callenia.component_user_c.view.WithdrawalActivity;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

/**
 * Keeps no state; every call is served only from the CC object passed in, so repeated calls do not
 * affect each other.
 */
@SuppressWarnings("unused")
public class ComponentUserC implements IComponent {
    @Override
    public String getName() {
        // Callers address this component by this exact name, so renaming it breaks every call made
        // under the old name.
        return "ComponentUserC";
    }

    @Override
    public boolean onCall(CC cc) {
        String actionName = cc.getActionName();
        // Logged at error level before the host check, so calls for other hosts are logged as
        // well.
        KLog.e(Uri.parse(actionName).getPath());
        // An action name without a host, such as plain "shopcart", makes getHost return null, and
        // the equals call then throws NullPointerException.
        if (Uri.parse(actionName).getHost().equals("user")) {
            // Only the path is compared, so query and fragment are ignored; the match is exact and
            // case sensitive, so "/shopcart/" or "/ShopCart" fall through to default.
            switch (Uri.parse(actionName).getPath()) {
                case "/shopcart":       //购物车
                    openShopCart(cc);
                    return false;
                case "/orderlist":      //所有订单
                    openOrderList(cc);
                    return false;
                case "/submitOrders":   //提交订单
                    openSubmitOrders(cc);
                    // openSubmitOrders has already sent its success reply by the time this true is
                    // returned.
                    return true;
                case "/about":          //关于
                    openAbout(cc);
                    return false;
                case "/setting":        //设置
                    openSetUpThe(cc);
                    return false;
                case "/addressList":    //地址列表
                    openAddressList(cc);
                    return false;
                case "/theNewAddress":  //新地址页面
                    openTheNewAddress(cc);
                    // openTheNewAddress has already sent its success reply by the time this true
                    // is returned.
                    return true;
                case "/refund":         //去申请退款
                    openRefund(cc);
                    return false;
                case "/deliveryTheDoor"://闪送
                    openDeliveryTheDoor(cc);
                    // openDeliveryTheDoor sends no reply, so the call stays open until some other
                    // code sends a result with this call id.
                    return true;
                case "/evaluate"://评价
                    openEvaluate(cc);
                    return false;
                case "/orderdetail"://订单详情
                    openOrderDetail(cc);
                    return false;
                case "/refundSchedule"://退款进度
                    openRefundSchedule(cc);
                    return false;
                case "/aRefund"://退款申请
                    openARefund(cc);
                    return false;
                case "/pfcs"://平台客服
                    openPlatformForCustomerService(cc);
                    return false;
                case "/userinfo"://个人信息
                    openUserDetail(cc);
                    return false;
                case "/mineinfo"://我的信息
                    openMyDetail(cc);
                    return false;
                case "/myworkdetail"://我的作品
                    openMyWorkDetail(cc);
                    return false;
                case "/feedback":
                    openFeedbackAndHelp(cc);
                    return false;
                case "/editData":
                    openEditData(cc);
                    return false;
                case "/modifyTheNickname":
                    openModifyTheNickname(cc);
                    // openModifyTheNickname sends no reply, so this call also stays open until a
                    // result is sent elsewhere for its call id.
                    return true;
                case "/modifyTheProfile":
                    openModifyTheProfile(cc);
                    // Same as the nickname route: nothing is sent here, so the reply must come
                    // from other code holding this call id.
                    return true;
                case "/accountAndSecurity":
                    openAccountAndSecurity(cc);
                    return false;
                case "/bindingMobilePhone":
                    openBindingMobilePhone(cc);
                    return false;
                case "/accountSettings":
                    openAccountSettings(cc);
                    return false;
                case "/paymentSettings":
                    openPaymentSettings(cc);
                    return false;
                case "/bill":
                    openBill(cc);
                    return false;
                case "/paymentManagement":
                    openPaymentManagement(cc);
                    return false;
                case "/realNameAuthentication":
                    openRealNameAuthentication(cc);
                    return false;
                case "/artificialValidation":
                    openArtificialValidation(cc);
                    return false;
                case "/certificationAudit":
                    openCertificationAudit(cc);
                    return false;
                case "/theBillingDetails":
                    openTheBillingDetails(cc);
                    return false;
                case "/realNameAuthenticationOne"://实名认证
                    openRealNameAuthenticationOne(cc);
                    return false;
                case "/password_manager"://修改密码
                    openPasswordManager(cc);
                    return false;
                case "/theWallet"://我的钱包
                    openTheWallet(cc);
                    return false;
                case "/verifyMyIdentity"://验证身份
                    openVerifyMyIdentity(cc);
                    return false;
                case "/withdrawal"://提现
                    openWithdrawal(cc);
                    return false;
                // Other hosts and unmatched paths reach the final return false without any result
                // being sent, so CC answers the caller with an error at once.
                default:
                    break;
            }

        }
        return false;
    }
    /**
     * Reached from "/withdrawal"; success is sent right after the launch, so it only means the
     * screen was started, not that anything in it finished.
     */
    private void openWithdrawal(CC cc) {
        CCUtil.navigateTo(cc,WithdrawalActivity.class);
        CC.sendCCResult(cc.getCallId(),CCResult.success());
    }

    /**
     * Reached from "/password_manager"; the path name differs from the activity it opens,
     * ChangePasswordActivity.
     */
    private void openPasswordManager(CC cc) {
        CCUtil.navigateTo(cc,ChangePasswordActivity.class);
        CC.sendCCResult(cc.getCallId(),CCResult.success());
    }
    /**
     * Reached from "/verifyMyIdentity"; replies success immediately after starting the screen.
     */
    private void openVerifyMyIdentity(CC cc) {
        CCUtil.navigateTo(cc,VerifyMyIdentityActivity.class);
        CC.sendCCResult(cc.getCallId(),CCResult.success());
    }

    /**
     * Reached from "/theWallet"; the reply carries no data, only success.
     */
    private void openTheWallet(CC cc) {
        CCUtil.navigateTo(cc,TheWalletActivity.class);
        CC.sendCCResult(cc.getCallId(),CCResult.success());
    }
    /**
     * Reached from "/realNameAuthenticationOne", which is distinct from "/realNameAuthentication"
     * and opens a different activity.
     */
    private void openRealNameAuthenticationOne(CC cc) {
        CCUtil.navigateTo(cc, RealNameAuthenticationOneActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }
    /**
     * Reached from "/theBillingDetails"; replies success once the screen is launched.
     */
    private void openTheBillingDetails(CC cc) {
        CCUtil.navigateTo(cc, TheBillingDetailsActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/certificationAudit"; replies success once the screen is launched.
     */
    private void openCertificationAudit(CC cc) {
        CCUtil.navigateTo(cc, CertificationAuditActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/artificialValidation"; replies success once the screen is launched.
     */
    private void openArtificialValidation(CC cc) {
        CCUtil.navigateTo(cc, ArtificialValidationActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/realNameAuthentication"; compare openRealNameAuthenticationOne, which serves
     * a separate path.
     */
    private void openRealNameAuthentication(CC cc) {
        CCUtil.navigateTo(cc, RealNameAuthenticationActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/paymentManagement"; replies success once the screen is launched.
     */
    private void openPaymentManagement(CC cc) {
        CCUtil.navigateTo(cc, PaymentManagementActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/bill"; opens BillActivity, while "/theBillingDetails" opens the detail
     * screen.
     */
    private void openBill(CC cc) {
        CCUtil.navigateTo(cc, BillActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/paymentSettings"; replies success once the screen is launched.
     */
    private void openPaymentSettings(CC cc) {
        CCUtil.navigateTo(cc, PaymentSettingsActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/mineinfo"; the path name differs from MyDetailActivity, which it opens.
     */
    private void openMyDetail(CC cc) {
        CCUtil.navigateTo(cc, MyDetailActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/accountSettings"; replies success once the screen is launched.
     */
    private void openAccountSettings(CC cc) {
        CCUtil.navigateTo(cc, AccountSettingsActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/bindingMobilePhone"; replies success once the screen is launched.
     */
    private void openBindingMobilePhone(CC cc) {
        CCUtil.navigateTo(cc, BindingMobilePhoneActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/accountAndSecurity"; replies success once the screen is launched.
     */
    private void openAccountAndSecurity(CC cc) {
        CCUtil.navigateTo(cc, AccountAndSecurityActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/modifyTheProfile"; unlike most helpers it sends no result, matching the true
     * returned by onCall.
     */
    private void openModifyTheProfile(CC cc) {
        CCUtil.navigateTo(cc, ModifyTheProfileActivity.class);
    }

    /**
     * Reached from "/modifyTheNickname"; sends no result, so the caller's reply depends on code
     * outside this method.
     */
    private void openModifyTheNickname(CC cc) {
        CCUtil.navigateTo(cc, ModifyTheNicknameActivity.class);
    }

    /**
     * Reached from "/editData"; replies success once the screen is launched.
     */
    private void openEditData(CC cc) {
        CCUtil.navigateTo(cc, EditDataActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/feedback"; the path is shorter than the activity name,
     * FeedbackAndHelpActivity.
     */
    private void openFeedbackAndHelp(CC cc) {
        CCUtil.navigateTo(cc, FeedbackAndHelpActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/myworkdetail"; replies success once the screen is launched.
     */
    private void openMyWorkDetail(CC cc) {
        CCUtil.navigateTo(cc, MyWorkDetailActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/userinfo", which opens UserDetailActivity; "/mineinfo" opens a different
     * screen.
     */
    private void openUserDetail(CC cc) {
        CCUtil.navigateTo(cc, UserDetailActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/pfcs", which opens PlatformForCustomerServiceActivity.
     */
    private void openPlatformForCustomerService(CC cc) {
        CCUtil.navigateTo(cc, PlatformForCustomerServiceActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/aRefund", which opens ARefundActivity, not the activity behind "/refund".
     */
    private void openARefund(CC cc) {
        CCUtil.navigateTo(cc, ARefundActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/refundSchedule"; replies success once the screen is launched.
     */
    private void openRefundSchedule(CC cc) {
        CCUtil.navigateTo(cc, RefundScheduleActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/orderdetail"; any query on the action name does not affect this route.
     */
    private void openOrderDetail(CC cc) {
        CCUtil.navigateTo(cc, OrderDetailActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/evaluate"; replies success once the screen is launched.
     */
    private void openEvaluate(CC cc) {
        CCUtil.navigateTo(cc, EvaluateActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/refund", which opens ToApplyForARefundActivity.
     */
    private void openRefund(CC cc) {
        CCUtil.navigateTo(cc, ToApplyForARefundActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/orderlist", which opens ListOfAllOrderStatusActivity.
     */
    private void openOrderList(CC cc) {
        CCUtil.navigateTo(cc, ListOfAllOrderStatusActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * Reached from "/shopcart"; replies success once the screen is launched.
     */
    private void openShopCart(CC cc) {
        CCUtil.navigateTo(cc, ShopCartActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }


    /**
     * 提交订单
     */
    private void openSubmitOrders(CC cc) {
        CCUtil.navigateTo(cc, SubmitOrdersActivity.class);
        // The reply is sent before onCall returns true for this route, so the caller already has
        // its result.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * 关于
     */
    private void openAbout(CC cc) {
        // Reached from "/about"; replies success once the screen is launched.
        CCUtil.navigateTo(cc, AboutActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * 设置
     */
    private void openSetUpThe(CC cc) {
        // Reached from "/setting", which opens SetUpTheActivity.
        CCUtil.navigateTo(cc, SetUpTheActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * 地址列表页面
     */
    private void openAddressList(CC cc) {
        // Reached from "/addressList", which opens AddressManagementActivity.
        CCUtil.navigateTo(cc, AddressManagementActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * 新地址页面
     */
    private void openTheNewAddress(CC cc) {
        CCUtil.navigateTo(cc, TheNewAddressActivity.class);
        // Sent here even though onCall returns true for this route, so the caller does not wait.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * 闪送申请
     */
    private void openDeliveryTheDoor(CC cc) {
        // Reached from "/deliveryTheDoor"; no result is sent here, so the call waits for a reply
        // sent elsewhere with its call id.
        CCUtil.navigateTo(cc, DeliveryTheDoorActivity.class);

    }


}

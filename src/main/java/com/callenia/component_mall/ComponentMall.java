package com.callenia.component_mall;

import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.component_mall.view.AskEveryOneActivity;
import com.callenia.component_mall.view.AskOrQuestionDetailActivity;
import com.callenia.component_mall.view.IndustryCategoryActivity;
import com.callenia.component_mall.view.KeiExclusiveActivity;
import com.callenia.component_mall.view.MallSearchActivity;
import com.callenia.component_mall.view.MallSearchGoodsAllResultsActivity;
import com.callenia.component_mall.view.MallSearchResultsActivity;
import com.callenia.component_mall.view.MallSearchStoreAllResultsActivity;
import com.callenia.component_mall.view.ProductDetailActivity;
import com.callenia.component_mall.view.ProductEvaluateActivity;
import com.callenia.component_mall.view.ShopCategoryProductActivity;
import com.callenia.component_mall.view.ShopDetailActivity;
import com.callenia.component_mall.view.ShopSearchActivity;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

/**
 * Callers reach this component by the name returned from getName, as the adapters do with
 * CC.obtainBuilder("ComponentMall").
 */
public class ComponentMall implements IComponent {
    @Override
    public boolean onCall(CC cc) {
        // The action name is parsed as a URI three times below. A name with no scheme or authority
        // parses to a null host, so it skips the switch entirely.
        String actionName = cc.getActionName();
        // Logs only the path part at error level. Host and scheme are not written to the log.
        KLog.e(Uri.parse(actionName).getPath());

        // Only the host "mall" is handled. Any other host falls through to return false without
        // sending a result.
        if ("mall".equals(Uri.parse(actionName).getHost())) {
            // Path matching is exact and case-sensitive, so "/mallSearch" would not match
            // "/mallsearch". The path must be non-null here, because a switch on a null String
            // throws NullPointerException.
            switch (Uri.parse(actionName).getPath()) {
                case "/mallsearch":
                    // This is the only case that uses the generic openPage helper. The other cases
                    // use dedicated helpers with the same two steps.
                    openPage(cc, MallSearchActivity.class);
                    // Returning false is correct only because the helper has already called
                    // CC.sendCCResult synchronously. A helper that sent its result later would
                    // need this to return true.
                    return false;
                case "/mallSearchResults":
                    openMallSearchResults(cc);
                    return false;
                case "/mallSearchGoodsAllResults":
                    openMallSearchGoodsAllResults(cc);
                    return false;
                case "/mallSearchStoreAllResults":
                    openMallSearchStoreAllResults(cc);
                    return false;
                case "/productdetail":
                    openProductDetail(cc);
                    return false;
                case "/shopdetail":
                    openShopDetail(cc);
                    return false;
                case "/shopcategory":
                    openShopCategory(cc);
                    return false;
                case "/productevaluate":
                    openShopEvaluate(cc);
                    return false;
                case "/productqa":
                    openProductQa(cc);
                    return false;
                case "/qadetail":
                    openProductQaDetail(cc);
                    return false;
                case "/kei":
                    openKei(cc);
                    return false;
                case "/shopSearch":
                    openShopSearch(cc);
                    return false;
                case "/hyfl":
                    openHyfl(cc);
                    return false;
                default:
                    break;
            }
        }
        // Unmatched actions: no result will come, so CC answers the caller at once.
        return false;
    }

    /**
     * Every dedicated helper below has the same shape. It navigates to one fixed activity and then
     * immediately reports CCResult.success, even before that activity has done anything.
     */
    private void openHyfl(CC cc) {
        CCUtil.navigateTo(cc, IndustryCategoryActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openShopSearch(CC cc) {
        CCUtil.navigateTo(cc, ShopSearchActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openKei(CC cc) {
        CCUtil.navigateTo(cc, KeiExclusiveActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openProductQaDetail(CC cc) {
        CCUtil.navigateTo(cc, AskOrQuestionDetailActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openProductQa(CC cc) {
        CCUtil.navigateTo(cc, AskEveryOneActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openShopEvaluate(CC cc) {
        CCUtil.navigateTo(cc, ProductEvaluateActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openShopCategory(CC cc) {
        CCUtil.navigateTo(cc, ShopCategoryProductActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openShopDetail(CC cc) {
        CCUtil.navigateTo(cc, ShopDetailActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openProductDetail(CC cc) {
        CCUtil.navigateTo(cc, ProductDetailActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openMallSearchStoreAllResults(CC cc) {
        CCUtil.navigateTo(cc, MallSearchStoreAllResultsActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openMallSearchGoodsAllResults(CC cc) {
        CCUtil.navigateTo(cc, MallSearchGoodsAllResultsActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    private void openMallSearchResults(CC cc) {
        CCUtil.navigateTo(cc, MallSearchResultsActivity.class);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    /**
     * A generic form of the helpers above that takes the target activity class as a parameter.
     * Adding a route can reuse it rather than adding another copy.
     */
    private void openPage(CC cc, Class c) {
        CCUtil.navigateTo(cc, c);
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }

    @Override
    public String getName() {
        // Must stay equal to the string that callers pass to CC.obtainBuilder. Otherwise their
        // calls will not reach this component.
        return "ComponentMall";
    }
}

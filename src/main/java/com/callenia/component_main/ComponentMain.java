/*
 * Routes CC calls for the main module by parsing the action name as a URI. For most paths it opens
 * the page, sends a success result at once, then returns false. The add-tag path only opens its
 * page and returns true, which in CC means the result is sent later from elsewhere. Any other host
 * or path opens nothing and returns false.
 */
package com.callenia.component_main;

import android.net.Uri;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;
import com.callenia.component_main.view.ActiveListActivity;
import com.callenia.component_main.view.AddVideoTagActivity;
import com.callenia.component_main.view.MainActivity;
import com.callenia.component_main.view.UpLoadVideoActivity;
import com.callenia.component_main.view.VideoSearchActivity;
import com.callenia.component_main.view.VideoSearchResultsActivity;

/**
 * CC component that opens the main module's screens. Each action is a URI whose host is "main"
 * and whose path selects the activity.
 */
public class ComponentMain implements IComponent {
    @Override
    public String getName() {
        return "ComponentMain";
    }

    @Override
    public boolean onCall(CC cc) {
        Uri uri = Uri.parse(cc.getActionName());
        if ("main".equals(uri.getHost())) {
            switch (uri.getPath()) {
                case "":
                case "/":
                    openPage(cc, MainActivity.class);
                    return false;
                case "/videoSearch":
                    openPage(cc, VideoSearchActivity.class);
                    return false;
                case "/videoSearchResults":
                    openPage(cc, VideoSearchResultsActivity.class);
                    return false;
                case "/videoupload":
                    openPage(cc, UpLoadVideoActivity.class);
                    return false;
                case "/videoaddtag":
                    // AddVideoTagActivity sends the result (tagbean) when a tag is picked.
                    CCUtil.navigateTo(cc, AddVideoTagActivity.class);
                    return true;
                case "/activeList":
                    openPage(cc, ActiveListActivity.class);
                    return false;
                default:
                    break;
            }
        }
        return false;
    }

    private void openPage(CC cc, Class<?> page) {
        CCUtil.navigateTo(cc, page);
        // The result is sent right after navigating, so the caller does not wait on the opened
        // page.
        CC.sendCCResult(cc.getCallId(), CCResult.success());
    }
}

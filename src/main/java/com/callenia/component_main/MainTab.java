package com.callenia.component_main;

import androidx.fragment.app.Fragment;

import com.callenia.component_main.view.HomePageFragment;
import com.callenia.component_main.view.MallFragment;

/**
 * The main screen's tabs, in order: title string and the fragment the tab shows.
 */
public enum MainTab {
    VIDEO(R.string.main_tab_video, HomePageFragment.class),
    MALL(R.string.main_tab_mall, MallFragment.class);

    private final int resName;
    private final Class<? extends Fragment> clz;

    MainTab(int resName, Class<? extends Fragment> clz) {
        this.resName = resName;
        this.clz = clz;
    }

    public int getResName() {
        return resName;
    }

    public Class<? extends Fragment> getClz() {
        return clz;
    }
}

/*
 * Pager adapter for the main screen; it hands its fragment list straight to CommonPagerAdapter and
 * adds no behaviour of its own.
 */
package com.callenia.component_main.adapter;

import androidx.fragment.app.FragmentManager;

import com.callenia.common_base.adapter.CommonPagerAdapter;
import com.callenia.common_base.base.BaseLazyFragment;

import java.util.List;

public class MainFragmentAdapter extends CommonPagerAdapter {

    public MainFragmentAdapter(FragmentManager fm, List<BaseLazyFragment> fragments) {
        super(fm, fragments);
    }
}

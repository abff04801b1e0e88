/*
 * Hands its fragment manager and fragment list unchanged to CommonPagerAdapter and adds no
 * behaviour of its own on top of it.
 */
package com.callenia.component_user_c.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.callenia.common_base.adapter.CommonPagerAdapter;

import java.util.List;

public class AllOrdersPagerAdapter extends CommonPagerAdapter {

    public AllOrdersPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}

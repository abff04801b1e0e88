/*
 * Extends the library's conversation list with a header of four clickable sections and hides the
 * list's empty placeholder, so the header stays visible even when there are no conversations. The
 * header is built by onAddHeaderView through getHeadView, and its click handlers only log which
 * section was tapped.
 */
package com.callenia.common_base.conversion.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.callenia.common_base.R;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import io.rong.imkit.fragment.ConversationListFragment;

import java.util.ArrayList;
import java.util.List;

public class CustomConversationListFragment extends ConversationListFragment {
    private LinearLayout mLlFs;
    private LinearLayout mLlXh;
    private LinearLayout mLlWd;
    private LinearLayout mLlPl;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent builds the list layout first; rc_list and the empty layout must exist in it,
        // or the calls below act on null and throw.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ListView listView = findViewById(view,R.id.rc_list);
        View emptyView = findViewById(view,R.id.rc_conversation_list_empty_layout);
        // Hiding the placeholder is not enough on its own: clearing the empty view stops ListView
        // from hiding itself, and its header, when the adapter is empty.
        emptyView.setVisibility(View.GONE);
        listView.setEmptyView(null);
        return view;
    }

    @Override
    protected List<View> onAddHeaderView() {
        List<View> list = new ArrayList<>();
        list.add(getHeadView());
        return  list;
    }

    /**
     * Inflates head_msg with no parent and stores its four sections in fields; each call makes a
     * fresh header and rebinds the fields to it.
     */
    private View getHeadView() {
        View inflate = View.inflate(getActivity(), R.layout.head_msg, null);
        mLlFs = inflate.findViewById(R.id.ll_fs);
        mLlXh = inflate.findViewById(R.id.ll_xh);
        mLlWd = inflate.findViewById(R.id.ll_wd);
        mLlPl = inflate.findViewById(R.id.ll_pl);
        mLlFs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("粉丝");
            }
        });

        mLlXh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("喜欢");
            }
        });
        mLlWd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("问答");
            }
        });
        mLlPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.e("评论");
            }
        });
        return inflate;

    }

}

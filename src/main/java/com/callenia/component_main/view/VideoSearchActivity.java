/*
 * Shows a search screen with a history list and a tag cloud of suggested terms, and routes each
 * search to a results screen or to the app component. Pressing enter in the search field checks
 * the trimmed text: empty text shows a toast, text starting with a link or app scheme prefix is
 * handed to ComponentApp as an action name, and any other text is saved to history by the
 * presenter before the results action is requested with it as mSearchContent. The presenter owns
 * the history; the adapter is reloaded from it after a delete and in onResume. initListener
 * dereferences the views and adapter that initView assigns, so it needs initView to have run
 * first.
 */
package com.callenia.component_main.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.VideoSearchBean;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.VideoSearchAdapter;
import com.callenia.component_main.contract.IVideoSearchContract;
import com.callenia.component_main.presenter.VideoSearchPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchActivity extends BaseMvpActivity<IVideoSearchContract.View, IVideoSearchContract.Presenter>
        implements IVideoSearchContract.View, View.OnClickListener {

    private EditText mEtSearch;
    private View viewTitbar;
    private TextView mTvCancel;
    private ImageView ivDelete;
    private RecyclerView rlHistory;
    private TextView tvAllBtn;
    private TagContainerLayout tagView;
    /**
     * Created in initAdapter from the presenter's history and refilled from it whenever history
     * changes; null until initView has run.
     */
    private VideoSearchAdapter videoSearchAdapter;

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        mTvCancel.setOnClickListener(this);
        // The listener consumes only ENTER key events, returning true so the field does not also
        // handle the key; every other key returns false and keeps its default handling.
        mEtSearch.setOnKeyListener((v, keyCode, event) -> {
            // Acting only on ACTION_UP means one press yields one search, not one for the key-down
            // event and another for the key-up event.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                String text = mEtSearch.getText().toString().trim();
                if (text.isEmpty()) {
                    AppToastMgr.Toast(this, "搜索内容不能为空");
                } else {
                    // Links and app scheme URIs are passed to the app component as an action name
                    if (text.startsWith("http://") || text.startsWith("https://") || text.startsWith("whowen://")) {
                        KLog.e("执行");
                        // Link input is not saved to history; the field is cleared after the call
                        // returns.
                        CC.obtainBuilder("ComponentApp").setActionName(mEtSearch.getText().toString().trim()).build().call();
                        mEtSearch.setText("");
                    } else {
                        // The text was captured before setText(""), so history gets the entered
                        // term even though the field is then emptied.
                        mPresenter.saveHistory(text);
                        mEtSearch.setText("");
                        // The asynchronous call keeps this handler from waiting on the results
                        // component before returning.
                        CC.obtainBuilder("ComponentMain")
                                .setActionName("whowen://main/videoSearchResults")
                                .addParam("mSearchContent", text)
                                .build().callAsync();
                    }
                }
                return true;
            }
            return false;
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After deletion the adapter is refilled from getHistory(), so the list shows
                // whatever the presenter holds afterwards, including an empty list that brings up
                // the empty view.
                mPresenter.deleteHistory();
                videoSearchAdapter.setNewData(mPresenter.getHistory());

            }
        });
        videoSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a history entry reuses its text as-is and does not save it again, unlike
                // a tag tap or a typed search.
                String text = (String) adapter.getData().get(position);
                CC.obtainBuilder("ComponentMain")
                        .setActionName("whowen://main/videoSearchResults")
                        .addParam("mSearchContent", text)
                        .build().callAsync();
            }
        });
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // A tag tap counts as a search, so its text joins history before the results
                // screen opens.
                mPresenter.saveHistory(text);
                CC.obtainBuilder("ComponentMain")
                        .setActionName("whowen://main/videoSearchResults")
                        .addParam("mSearchContent", text)
                        .build().callAsync();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarView(viewTitbar).statusBarDarkFont(true).statusBarColor(R.color.page_bg).init();
        mEtSearch = findViewById(R.id.et_search);
        mTvCancel = findViewById(R.id.tv_cancel);
        ivDelete = findViewById(R.id.iv_delete);
        rlHistory = findViewById(R.id.rl_history);
        tvAllBtn = findViewById(R.id.tv_all_btn);
        tagView = findViewById(R.id.tag_view);

        // Runs after rlHistory is found, because the presenter configures that RecyclerView before
        // the adapter is attached.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecyclerView(rlHistory);
        initAdapter();
    }

    private void initAdapter() {
        videoSearchAdapter = new VideoSearchAdapter(mPresenter.getHistory());
        rlHistory.setAdapter(videoSearchAdapter);
        // The inflated empty_search layout is shown while the history list has no entries.
        videoSearchAdapter.setEmptyView(getEmptyView());

    }

    private View getEmptyView() {
        return View.inflate(this, R.layout.empty_search, null);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.video_search_activity;
    }

    @Override
    public IVideoSearchContract.Presenter createPresenter() {
        return new VideoSearchPresenter(this);
    }

    @Override
    public IVideoSearchContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }


    /**
     * Keeps only each item's name, in the order of getList(), and replaces every tag in the
     * container with them.
     */
    @Override
    public void setData(VideoSearchBean videoSearchBean) {
        List<String> list = new ArrayList<>();
        for (VideoSearchBean.ListBean listBean : videoSearchBean.getList()) {
            list.add(listBean.getName());
        }
        tagView.setTags(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history on every return to this screen, so terms saved on the results screen
        // appear when the user comes back.
        videoSearchAdapter.setNewData(mPresenter.getHistory());
    }
}

package com.callenia.component_mall.view;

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
import com.callenia.common_base.model.usermodel.HotLabelsBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.MallHistorySearchAdapter;
import com.callenia.component_mall.contract.IMallSearchContract;
import com.callenia.component_mall.presenter.MallSearchPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：   搜索
 */
public class MallSearchActivity extends BaseMvpActivity<IMallSearchContract.View, IMallSearchContract.Presenter>
        implements IMallSearchContract.View {


    private View viewTitbar;
    private EditText mEtSearch;
    private TextView mTvCancel;
    /**
     * Created in initAdapter from the presenter's history list; each later refresh replaces its
     * data with a fresh getHistory result.
     */
    private MallHistorySearchAdapter mallHistorySearchAdapter;
    private RecyclerView rlHistory;
    private TextView tvAllBtn;
    private ImageView ivDelete;
    /**
     * Holds the hot-search labels and is filled only by setData.
     */
    private TagContainerLayout tagView;

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Acts only when the Enter key is released, so the key press and all other keys return
        // false and keep their default behavior, such as typing.
        mEtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //处理事件
                    String searchContent = mEtSearch.getText().toString().trim();
                    // Whitespace-only input trims to empty and is rejected with a toast, but the
                    // key is still consumed.
                    if (searchContent.isEmpty()) {
                        AppToastMgr.Toast(MallSearchActivity.this, "搜索内容不能为空");
                        return true;
                    }
                    // 链接类内容交给路由直接跳转，不记入搜索历史
                    if (searchContent.startsWith("http://") || searchContent.startsWith("https://") || searchContent.startsWith("whowen://") || searchContent.startsWith(
                            "flutter://")) {
                        KLog.e("执行");
                        // The trimmed text itself is used as the action name for the ComponentApp
                        // component, so where it leads is decided there.
                        CC.obtainBuilder("ComponentApp").setActionName(mEtSearch.getText().toString().trim()).build().call();
                        mEtSearch.setText("");
                        return true;
                    }
                    // History is saved before navigating so that the entry shows up when onResume
                    // reloads the list on return.
                    mPresenter.saveHistory(searchContent);
                    mEtSearch.setText("");
                    // callAsync returns without waiting for the results screen to open.
                    CC.obtainBuilder("ComponentMall")
                            .setActionName("whowen://mall/mallSearchResults")
                            .addParam("mSearchContent", searchContent)
                            .build()
                            .callAsync();
                    return true;
                }
                return false;
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the store first, then re-reads it so the list shows whatever the
                // presenter still keeps; the empty view set in initAdapter covers an empty result.
                mPresenter.deleteHistory();
                mallHistorySearchAdapter.setNewData(mPresenter.getHistory());
            }
        });
        mallHistorySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows hold plain strings, and a history tap searches again without calling
                // saveHistory.
                String searchContent = (String) adapter.getData().get(position);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/mallSearchResults")
                        .addParam("mSearchContent", searchContent)
                        .build()
                        .callAsync();
            }
        });
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                // Unlike a history tap, a tag tap is saved to history before searching.
                mPresenter.saveHistory(text);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/mallSearchResults")
                        .addParam("mSearchContent", text)
                        .build()
                        .callAsync();
            }

            // Long-press, drag and cross taps on tags are ignored.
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
        // The title bar view is passed to ImmersionBar as the status-bar spacer, so it must be
        // found before init runs.
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .init();
        mEtSearch = findViewById(R.id.et_search);
        mTvCancel = findViewById(R.id.tv_cancel);
        ivDelete = findViewById(R.id.iv_delete);
        rlHistory = findViewById(R.id.rl_history);
        tvAllBtn = findViewById(R.id.tv_all_btn);
        tagView = findViewById(R.id.tag_view);
        // Runs after every view lookup, because the presenter configures rlHistory and the adapter
        // is then attached to it.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecyclerView(rlHistory);
        initAdapter();
    }

    private void initAdapter() {
        // The adapter must exist before initListener registers its item click listener on it.
        mallHistorySearchAdapter = new MallHistorySearchAdapter(mPresenter.getHistory());
        rlHistory.setAdapter(mallHistorySearchAdapter);
        mallHistorySearchAdapter.setEmptyView(getEmptyView());
    }

    private View getEmptyView() {
        return View.inflate(this, R.layout.empty_search, null);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mall_search;
    }

    @Override
    public IMallSearchContract.Presenter createPresenter() {
        return new MallSearchPresenter(this);
    }

    @Override
    public IMallSearchContract.View createView() {
        return this;
    }

    @Override
    public void setData(HotLabelsBean hotLabelsBean) {
        List<String> tags = new ArrayList<>();
        // Each label adds its search content as one tag, in list order; getList() must not return
        // null.
        for (HotLabelsBean.ListBean listBean : hotLabelsBean.getList()) {
            tags.add(listBean.getSearchContent());
        }
        tagView.setTags(tags);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads history every time the screen becomes visible, which picks up entries saved
        // before navigating away.
        mallHistorySearchAdapter.setNewData(mPresenter.getHistory());
    }
}

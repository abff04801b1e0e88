/*
 * Shows a list of feedback topics and lets the user pick exactly one, then submits the chosen
 * topic's id with the typed text through the presenter. Rows arrive through setData, and the row
 * tap handler keeps one row marked as selected. It records that row's id in feedbackId, which the
 * submit button checks before sending. mPresenter must already exist when initView runs, because
 * the RecyclerView setup goes through it. The remaining View callbacks map loading, error, done
 * and close requests onto the base page states.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.FeedbackAndHelpBean;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.FeedbackAndHelpAdapter;
import com.callenia.component_user_c.contract.IFeedbackAndHelpContract;
import com.callenia.component_user_c.presenter.FeedbackAndHelpPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 反馈与帮助页面
 */
public class FeedbackAndHelpActivity extends BaseMvpActivity<IFeedbackAndHelpContract.View, IFeedbackAndHelpContract.Presenter> implements IFeedbackAndHelpContract.View, View.OnClickListener {
    private RecyclerView rlvFeedbackList;
    private EditText etFeedbackInput;
    private FeedbackAndHelpAdapter adapter;
    /**
     * Position of the currently selected row, or -1 before any row has been tapped.
     */
    private int p = -1;
    /**
     * The list from the last setData call, built from the same bean.getList() the adapter shows,
     * so changing a row's flag here changes what the adapter draws.
     */
    private List<FeedbackAndHelpBean.ListBean> listBean;
    private ImageView ivBack;
    private TextView tvSubmit;
    /**
     * Id of the selected topic; it stays null until a row is tapped, and submit refuses to send
     * while it is null or empty.
     */
    private String feedbackId;
    private View viewTitbar;


    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(viewTitbar).statusBarColor(R.color.page_bg).init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        rlvFeedbackList = (RecyclerView) findViewById(R.id.rlv_feedback_list);
        etFeedbackInput = (EditText) findViewById(R.id.et_feedback_input);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Needs mPresenter, so the presenter must be created before initView.
        mPresenter.initRecycler(rlvFeedbackList);
        initAdapter();
    }

    private void initAdapter() {
        // Starts empty; the rows only appear once setData hands over data.
        adapter = new FeedbackAndHelpAdapter(R.layout.item_feedback_content, new ArrayList<FeedbackAndHelpBean.ListBean>());
        rlvFeedbackList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the old row only when a different one is tapped. For example, with p=-1 a
                // tap on 2 marks 2 and sets p=2. A tap on 4 marks 4, clears 2 and sets p=4.
                // Tapping 4 again takes the else branch and leaves it selected, so one row is
                // never deselected.
                if (p != -1 && p != position) {
                    listBean.get(position).setIsSelect(true);
                    listBean.get(p).setIsSelect(false);
                } else {
                    listBean.get(position).setIsSelect(true);
                }
                feedbackId = listBean.get(position).getId();
                p = position;
                // Redraws the whole list, because two rows may have changed.
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback_and_help;
    }

    @Override
    public IFeedbackAndHelpContract.Presenter createPresenter() {
        return new FeedbackAndHelpPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_submit) {
            // A topic is checked first, so with neither a topic nor text the user sees only the
            // topic prompt.
            if (TextUtils.isEmpty(feedbackId)) {
                AppToastMgr.Toast(this, "请选择反馈问题");
                return;
            }
            // The text is trimmed, so input made only of spaces counts as empty; the same trimmed
            // text is what gets sent.
            if (TextUtils.isEmpty(etFeedbackInput.getText().toString().trim())) {
                AppToastMgr.Toast(this, "请写下你的反馈和建议");
                return;
            }
            mPresenter.published(feedbackId, etFeedbackInput.getText().toString().trim());
        }
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    @Override
    public void setData(FeedbackAndHelpBean bean) {
        listBean = bean.getList();
        // Rows start unselected unless the bean marks them, and nothing here resets p or
        // feedbackId.
        adapter.setNewData(bean.getList());
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public IFeedbackAndHelpContract.View createView() {
        return this;
    }
}

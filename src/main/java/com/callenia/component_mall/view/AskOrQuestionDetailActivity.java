/*
 * Shows one question with its answers and lets the user post an answer to it. The question id
 * comes from the "questionAnswerId" navigation parameter and is fetched through
 * mPresenter.getQAInfo, both in refreshData and after each submission. The presenter delivers the
 * result to setData, which fills the header and the answer list. setData also stores the returned
 * bean, and the submit handler takes its question id from that stored bean, so an answer can be
 * posted only after setData has run.
 */
package com.callenia.component_mall.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.mallmodel.ProductQaDetailBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.ProductQaDetailAdapter;
import com.callenia.component_mall.contract.IAskOrQuestionDetailContract;
import com.callenia.component_mall.presenter.AskOrQuestionDetailPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

import java.util.ArrayList;

//问答详情
public class AskOrQuestionDetailActivity extends BaseMvpActivity<IAskOrQuestionDetailContract.View, IAskOrQuestionDetailContract.Presenter> implements IAskOrQuestionDetailContract.View {

    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvQuestion;
    private TextView tvNum;
    private RecyclerView rvWeight;
    private EditText etInput;
    private TextView tvAsking;

    private String pdid;
    /**
     * Navigation id used to fetch the detail; an empty string when absent. It is also handed to
     * the presenter through getQuestionAnswerId.
     */
    private String questionAnswerId;
    private ProductQaDetailAdapter productQaDetailAdapter;
    /**
     * Last loaded detail; assigned only in setData and read by the submit handler.
     */
    private ProductQaDetailBean productQaDetailBean;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Enables submission for any non-blank text; the 4-character minimum is checked
                // separately on click.
                tvAsking.setEnabled(!editable.toString().trim().isEmpty());
            }
        });

        tvAsking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed answers shorter than 4 characters are refused with a toast and never
                // sent.
                if (etInput.getText().toString().trim().length() < 4) {
                    AppToastMgr.Toast(AskOrQuestionDetailActivity.this, "输入的答案不能少于4个字");
                    return;
                }
                // "1" is passed where the question list passes "0", and the question id comes from
                // the loaded bean rather than the navigation field.
                mPresenter.commitAnswer(pdid, "1", etInput.getText().toString().trim(), productQaDetailBean.getQuestionAnswerId());
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pdid = CCUtil.getNavigateParam(this, "pdid", "");
        questionAnswerId = CCUtil.getNavigateParam(this, "questionAnswerId", "");
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .keyboardEnable(true)
                .statusBarView(viewTitbar)
                .init();
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvQuestion = findViewById(R.id.tv_question);
        tvNum = findViewById(R.id.tv_num);
        rvWeight = findViewById(R.id.rv_weight);
        etInput = findViewById(R.id.et_input);
        tvAsking = findViewById(R.id.tv_asking);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvWeight);
        // Starts empty; rows arrive only through setNewData in setData.
        productQaDetailAdapter = new ProductQaDetailAdapter(new ArrayList());
        rvWeight.setAdapter(productQaDetailAdapter);
    }

    @Override
    protected void refreshData() {
        loading();
        mPresenter.getQAInfo(questionAnswerId);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ask_or_answer_detail;
    }

    @Override
    public IAskOrQuestionDetailContract.Presenter createPresenter() {
        return new AskOrQuestionDetailPresenter(this);
    }

    @Override
    public IAskOrQuestionDetailContract.View createView() {
        return this;
    }

    @Override
    public void loading() {
        showLoadingView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    @Override
    public void loadError() {
        showErrorView();
    }

    @Override
    public String getQuestionAnswerId() {
        return questionAnswerId;
    }

    @Override
    public void setData(ProductQaDetailBean productQaDetailBean) {
        this.productQaDetailBean = productQaDetailBean;
        tvQuestion.setText(productQaDetailBean.getQaInfo());
        // The count is the size of the returned answer list, so three answers render as 共3条回答.
        tvNum.setText(String.format("共%s条回答", productQaDetailBean.getQuestionAnswerList().size()));
        productQaDetailAdapter.setNewData(productQaDetailBean.getQuestionAnswerList());
    }

    @Override
    public void refresh() {
        // Clearing the input disables the submit button through the text watcher before the detail
        // is fetched again.
        etInput.setText("");
        loading();
        mPresenter.getQAInfo(questionAnswerId);
    }
}

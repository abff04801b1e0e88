/*
 * Shows a product's public question list with pull-to-refresh and paged loading, and lets the user
 * post a new question. The product id arrives as the "pdid" navigation parameter and is passed to
 * every presenter call. Requests go through mPresenter, which answers through the View callbacks:
 * setNewData replaces the list for a first page, loadMoreData appends, and operaLoadMore decides
 * whether another page exists and advances page. The page field is shared state: every reload path
 * resets it to 1 before requesting, and only operaLoadMore increments it. Tapping a row opens that
 * question's detail screen through a CC component call.
 */
package com.callenia.component_mall.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.mallmodel.ProductQaBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.ProductQaAdapter;
import com.callenia.component_mall.contract.IAskEveryOneContract;
import com.callenia.component_mall.presenter.AskEveryOnePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//公开问答
public class AskEveryOneActivity extends BaseMvpActivity<IAskEveryOneContract.View, IAskEveryOneContract.Presenter> implements IAskEveryOneContract.View {

    private View viewTitbar;
    private ImageView ivBack;
    private TextView tvTitle;
    private SmartRefreshLayout refreshView;
    private RecyclerView rvWeight;
    private EditText etInput;
    private TextView tvAsking;

    /**
     * Product id read from the navigation parameters in initView; it is an empty string when the
     * parameter is absent.
     */
    private String pdid;
    private ProductQaAdapter productQaAdapter;
    /**
     * Next page number to request; starts at 1 and is set back to 1 by each full reload.
     */
    private int page = 1;
    /**
     * Page size, and also the threshold operaLoadMore compares a returned page against to tell
     * whether more pages remain.
     */
    private int limit = 10;

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at the first page; the trailing true marks a first-page
                // request, as in every other reload path here.
                page = 1;
                mPresenter.getQaList(pdid, page, limit, true);
            }
        });

        tvAsking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed input under 4 characters is rejected with a toast, so "abc" or "  ab  "
                // never reach the presenter.
                if (etInput.getText().toString().trim().length() < 4) {
                    AppToastMgr.Toast(getContext(), "输入的问题不能少于4个字");
                    return;
                }
                // Questions are submitted with "0" as the second argument, where the detail screen
                // submits answers with "1".
                mPresenter.commitQuestion(pdid, "0", etInput.getText().toString().trim());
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
                // The button is enabled for any non-blank text, so 1 to 3 characters still enable
                // it and are then refused by the length check in the click handler.
                tvAsking.setEnabled(!editable.toString().trim().isEmpty());
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        pdid = CCUtil.getNavigateParam(this, "pdid", "");
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this)
                .statusBarColor(R.color.page_bg)
                .keyboardEnable(true)
                .statusBarView(viewTitbar)
                .init();
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        refreshView = findViewById(R.id.refresh_view);
        rvWeight = findViewById(R.id.rv_weight);
        etInput = findViewById(R.id.et_input);
        tvAsking = findViewById(R.id.tv_asking);

        // The adapter has to exist before autoRefresh fires the refresh listener, because the
        // result callbacks write into productQaAdapter.
        initRecyclerView();

        refreshView.setEnableRefresh(true);
        // Starts the refresh after a 300 ms delay, which runs the OnRefreshListener above and
        // loads page 1.
        refreshView.autoRefresh(300);
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvWeight);
        productQaAdapter = new ProductQaAdapter(new ArrayList<ProductQaBean>());
        rvWeight.setAdapter(productQaAdapter);
        productQaAdapter.setEmptyView(getEmptyView());
        productQaAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page was advanced by operaLoadMore after the last full page.
                mPresenter.getQaList(pdid, page, limit, false);
            }
        });

        productQaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, so the id sent is the id of the
                // tapped question.
                ProductQaBean productQaBean = (ProductQaBean) adapter.getData().get(position);
                // Navigation is by action name; the detail screen reads pdid and questionAnswerId
                // from these parameters.
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/qadetail")
                        .addParam("pdid", pdid)
                        .addParam("questionAnswerId", productQaBean.getQuestionAnswerId())
                        .build()
                        .call();
            }
        });

    }

    private View getEmptyView() {
        return View.inflate(getContext(), R.layout.view_empty, null);
    }

    @Override
    protected void refreshData() {
        loading();
        page = 1;
        mPresenter.getQaList(pdid, page, limit, true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ask_everyone;
    }

    @Override
    public IAskEveryOneContract.Presenter createPresenter() {
        return new AskEveryOnePresenter(this);
    }

    @Override
    public IAskEveryOneContract.View createView() {
        return this;
    }

    @Override
    public void loading() {
        showLoadingView();
    }

    @Override
    public void loadfinish() {
        showContentView();
    }

    @Override
    public void loaderror() {
        showErrorView();
    }

    @Override
    public void finishRefresh() {
        refreshView.finishRefresh();
    }

    @Override
    public void setNewData(List<ProductQaBean> productQaBeans) {
        productQaAdapter.setNewData(productQaBeans);
    }

    @Override
    public void loadMoreData(List<ProductQaBean> productQaBeans) {
        productQaAdapter.addData(productQaBeans);
    }

    @Override
    public void operaLoadMore(List<ProductQaBean> productQaBeans) {
        // With limit 10, a page of ten items counts as full, so load-more stays open and page
        // moves from 1 to 2; seven items, or an empty list, end load-more.
        if (productQaBeans.size() < limit) {
            productQaAdapter.loadMoreEnd();
        } else {
            productQaAdapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void refresh() {
        // Runs after a submission; clearing the input also disables the send button through the
        // text watcher, and then page 1 is reloaded.
        etInput.setText("");
        loading();
        page = 1;
        mPresenter.getQaList(pdid, page, limit, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 every time the activity resumes, including the first start, in addition
        // to the autoRefresh in initView.
        loading();
        page = 1;
        mPresenter.getQaList(pdid, page, limit, true);
    }
}

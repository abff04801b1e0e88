/*
 * Shows one user's works in a list driven by a presenter. newInstance stores the user id and work
 * type in the fragment arguments. getType copies them into fields and asks the presenter to load.
 * refreshData and onResume load again with whatever the fields hold. The presenter reports back
 * through showLoading, showNetError, loadFinish and setNewData, which switch the base-class
 * loading, error and content views or replace the adapter data. Tapping an item sends the whole
 * current list and the tapped index to the work-detail action through CC.
 */
package com.callenia.component_user_c.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.global.TikTokBean;
import com.callenia.component_user_c.R;
import com.callenia.component_user_c.adapter.UserWorkAdapter;
import com.callenia.component_user_c.contract.IUserWorkContract;
import com.callenia.component_user_c.presenter.UserWorkPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 用户作品列表界面
 */
public class UserWorkFragment extends BaseMvpFragment<IUserWorkContract.View, IUserWorkContract.Presenter> implements IUserWorkContract.View {

    private RecyclerView rvWeight;
    private UserWorkAdapter workAdapter;//作品列表adapter
    /**
     * Set only in getType from the arguments; before that worktype is 0 and userId is null, and
     * those defaults are what loadData receives.
     */
    private int worktype;
    private String userId;
    private static final String USER_ID = "user_id";
    private static final String WORK_TYPE = "work_type";

    @Override
    public void initImmersionBar() {
        //do nothing
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_work;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvWeight = (RecyclerView) view.findViewById(R.id.rv_weight);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The presenter configures the RecyclerView before initAdapter attaches the adapter to it.
        mPresenter.initRecycler(rvWeight);
        initAdapter();
    }

    private void initAdapter() {
        // Starts empty; setNewData later replaces the whole list.
        workAdapter = new UserWorkAdapter(new ArrayList<>());
        rvWeight.setAdapter(workAdapter);
        // Shown whenever the adapter holds no items, for example before the first load or after a
        // load that returns an empty list.
        workAdapter.setEmptyView(getEmptyView());
        workAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full list is passed, not just the tapped item, together with its index;
                // tapping the third of five works sends all five and position 2.
                List<TikTokBean> lists = workAdapter.getData();
                KLog.e(new Gson().toJson(lists));
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/myworkdetail")
                        .addParam("lists", lists)
                        .addParam("position", position)
                        .build().call();
            }
        });
    }

    private View getEmptyView() {
        return View.inflate(getActivity(), R.layout.view_empty, null);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void refreshData() {
        showLoading();
        // Every load from this fragment passes true as the third argument.
        mPresenter.loadData(userId, worktype, true);
    }

    @Override
    public IUserWorkContract.Presenter createPresenter() {
        return new UserWorkPresenter(getActivity());
    }

    @Override
    public IUserWorkContract.View createView() {
        return this;
    }


    /**
     * Values go into the arguments Bundle, which Android keeps when it recreates the fragment,
     * rather than into fields that would be lost.
     */
    public static UserWorkFragment newInstance(String userId, int type) {
        UserWorkFragment fragment = new UserWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putString(USER_ID, userId);
        bundle.putInt(WORK_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getType() {
        // With no arguments, for example when the fragment was built without newInstance, nothing
        // loads here and the fields keep their defaults.
        if (getArguments() != null) {
            userId = getArguments().getString(USER_ID);
            worktype = getArguments().getInt(WORK_TYPE);
            mPresenter.loadData(userId, worktype, true);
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
    public void setNewData(List<TikTokBean> mVideoInfos) {
        workAdapter.setNewData(mVideoInfos);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, on top of the loads from getType and refreshData, so a single
        // display can start more than one request.
        mPresenter.loadData(userId, worktype, true);
    }
}

/*
 * Lists one user's dynamic posts. newInstance stores the user id in the fragment arguments, and
 * getType reads it back and asks the presenter for the list. refreshData reloads it behind the
 * loading view. The presenter drives the display through showLoading, showNetError, loadFinish and
 * setNewData. Tapping a post opens the work-detail action with the whole loaded list and the
 * tapped position.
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
import com.callenia.component_user_c.adapter.UserWorkDynamicAdapter;
import com.callenia.component_user_c.contract.IUserDynamicContract;
import com.callenia.component_user_c.presenter.UserDynamicPresenter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户主页--作品动态列表
 */
public class UserDynamicFragment extends BaseMvpFragment<IUserDynamicContract.View, IUserDynamicContract.Presenter> implements IUserDynamicContract.View {
    private RecyclerView rvWeight;
    private UserWorkDynamicAdapter userWorkDynamicAdapter;
    /**
     * Argument key shared by newInstance and getType.
     */
    private static final String USER_ID = "user_id";
    private String userId;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rvWeight = view.findViewById(R.id.rv_weight);
        initRecyclerView();
    }

    /**
     * 初始化数据列表
     */
    private void initRecyclerView() {
        mPresenter.initRecycler(rvWeight);
        initAdapter();
    }

    private void initAdapter() {
        userWorkDynamicAdapter = new UserWorkDynamicAdapter(new ArrayList<>());
        rvWeight.setAdapter(userWorkDynamicAdapter);
        // Shown by the adapter while its data is empty.
        userWorkDynamicAdapter.setEmptyView(getEmptyView());
        userWorkDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full loaded list is passed with the position, so the detail screen opens at
                // the tapped post within all loaded posts.
                List<TikTokBean> lists = userWorkDynamicAdapter.getData();
                KLog.e(new Gson().toJson(lists));
                CC.obtainBuilder("ComponentUserC")
                        .setActionName("whowen://user/myworkdetail")
                        .addParam("lists", lists)
                        .addParam("position", position)
                        .build()
                        .call();
            }
        });
    }

    private View getEmptyView() {
        return View.inflate(getActivity(), R.layout.view_empty, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_dynamic;
    }

    @Override
    protected void refreshData() {
        showLoading();
        // userId stays null until getType has read it from the arguments.
        mPresenter.loadData(userId,true);
    }

    @Override
    public IUserDynamicContract.Presenter createPresenter() {
        return new UserDynamicPresenter(getActivity());
    }

    @Override
    public IUserDynamicContract.View createView() {
        return this;
    }

    @Override
    public void initImmersionBar() {

    }

    /**
     * Stores userId in the arguments instead of a field.
     */
    public static UserDynamicFragment newInstance(String userId) {
        UserDynamicFragment fragment=new UserDynamicFragment();
        Bundle bundle=new Bundle();
        bundle.putString(USER_ID,userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getType() {
        // Without arguments no user id is known, so no load starts.
        if (getArguments()!=null){
            userId=getArguments().getString(USER_ID);
            mPresenter.loadData(userId,true);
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
    public void setNewData(List<TikTokBean> list) {
        // Replaces the whole list; an empty list brings back the empty view.
        userWorkDynamicAdapter.setNewData(list);
    }
}

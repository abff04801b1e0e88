/*
 * Shows a mall search result page where matching goods appear as a two-column grid placed as the
 * header of a list of matching shops. The keyword arrives as the navigation parameter
 * mSearchContent and prefills the search box, and getSearchResults hands it to the presenter.
 * Pressing Enter in the box saves the text to history and asks the presenter to load again.
 * Results come back through setNewData, which refills both adapters and rebuilds their "show all"
 * footers and the empty view. Taps on goods, shops and footers open other mall pages through CC
 * component calls, passing ids or the current keyword.
 */
package com.callenia.component_mall.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.MallSearchResultsBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.MallSearchGoodsResultsAdapter;
import com.callenia.component_mall.adapter.MallSearchResultsAdapter;
import com.callenia.component_mall.contract.IMallSearchResultsContract;
import com.callenia.component_mall.presenter.MallSearchResultsPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

import java.util.ArrayList;

/**
 * @Description: 商城-搜索结果
 */
public class MallSearchResultsActivity extends BaseMvpActivity<IMallSearchResultsContract.View, IMallSearchResultsContract.Presenter> implements IMallSearchResultsContract.View,View.OnClickListener {
    private View viewTitbar;
    private ImageView ivBack;
    private EditText etSearch;
    private RecyclerView rlvTheSearchResults, rlvTheSearchGoodsResults;
    private MallSearchResultsAdapter adapter;
    private MallSearchGoodsResultsAdapter mallSearchGoodsResultsAdapter;
    /**
     * Keyword received at navigation; only initView assigns it, so later searches typed on this
     * page leave it as it was.
     */
    private String mSearchContent;
    private MallSearchResultsBean mMallSearchResultsBeans;
    private TextView tvAllBtn, tvAllGoodsBtn;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to an empty string when the parameter is absent, so the prefill below is
        // skipped and getSearchResults never returns null from this path.
        mSearchContent = CCUtil.getNavigateParam(this, "mSearchContent", "");
        viewTitbar = findViewById(R.id.view_titbar);
        // Dark status bar icons over the page background colour, with viewTitbar passed as the
        // view that occupies the status bar area.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.page_bg)
                .statusBarView(viewTitbar)
                .init();
        ivBack = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_search);
        if (!TextUtils.isEmpty(mSearchContent)) {
            etSearch.setText(mSearchContent);
        }
        rlvTheSearchResults = findViewById(R.id.rlv_the_search_results);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The presenter prepares the shop list before initAdapter attaches the adapter and its
        // header to it.
        mPresenter.initRecycler(rlvTheSearchResults);
        initAdapter();
    }

    private void initAdapter() {
        // Starts with an empty shop list; rows appear only once setNewData supplies them.
        adapter = new MallSearchResultsAdapter(R.layout.item_mall_the_store, new ArrayList<MallSearchResultsBean.ShopListBean>());
        rlvTheSearchResults.setAdapter(adapter);
        // The goods grid is a header of the shop adapter, so goods scroll above shops in one list.
        // This also creates mallSearchGoodsResultsAdapter, which initListener registers listeners
        // on, so initView must run before initListener.
        adapter.setHeaderView(getHeaderView());
    }

    private View getHeaderView(){
        View view = View.inflate(this,R.layout.item_mall_search_goods_results,null);
        rlvTheSearchGoodsResults = view.findViewById(R.id.rlv_the_search_goods_results);
        //设置布局管理器
        GridLayoutManager manager = new GridLayoutManager(this,2);
        rlvTheSearchGoodsResults.setLayoutManager(manager);
        // Two columns, starting empty like the shop adapter.
        mallSearchGoodsResultsAdapter = new MallSearchGoodsResultsAdapter(R.layout.item_mall_goods, new ArrayList<MallSearchResultsBean.CommodityListBeanX>());
        rlvTheSearchGoodsResults.setAdapter(mallSearchGoodsResultsAdapter);
        return view;
    }

    /**
     * Inflates a new goods footer on every call; setNewData removes the old one first, and
     * tvAllGoodsBtn then refers to the newest button.
     */
    private View getGoodsFooterView() {
        View view = View.inflate(this, R.layout.item_mall_the_goods_footer, null);
        tvAllGoodsBtn = view.findViewById(R.id.tv_all_goods_btn);
        tvAllGoodsBtn.setOnClickListener(this);
        return view;
    }

    /**
     * Same pattern for the shop footer: a new view per call, with tvAllBtn rebound to its button.
     */
    private View getFooterView() {
        View view = View.inflate(this, R.layout.item_mall_the_store_goods_footer, null);
        tvAllBtn = view.findViewById(R.id.tv_all_btn);
        tvAllBtn.setOnClickListener(this);
        return view;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey receives both the down and the up event of Enter; acting only on ACTION_UP
                // runs one search per press, and returning true marks that up event as consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String search = etSearch.getText().toString().trim();
                    // A blank or all-space entry only shows a toast; nothing is saved or loaded.
                    if (search.isEmpty()) {
                        AppToastMgr.Toast(MallSearchResultsActivity.this, "搜索内容不能为空");
                    } else {
                        mPresenter.saveHistory(search);
                        // Writes the trimmed text back, so the footer buttons later send exactly
                        // the keyword that was searched.
                        etSearch.setText(search);
                        // Loads with the typed keyword; mSearchContent, and so getSearchResults,
                        // stays at the navigation value.
                        mPresenter.loadData(search);
                        AppKeyBoardMgr.closeKeybord(etSearch, MallSearchResultsActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
        // A goods tile opens product detail, passing the commodity id as pdid through a
        // synchronous call().
        mallSearchGoodsResultsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MallSearchResultsBean.CommodityListBeanX item = (MallSearchResultsBean.CommodityListBeanX) adapter.getItem(position);
                CC.obtainBuilder("ComponentMall").setActionName("whowen://mall/productdetail")
                        .addParam("pdid",item.getCommodityId())
                        .build()
                        .call();
            }
        });

        mallSearchGoodsResultsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MallSearchResultsBean.CommodityListBeanX item = (MallSearchResultsBean.CommodityListBeanX) adapter.getItem(position);
                // Of the goods item's child views, only the into-shop button reacts; it opens shop
                // detail with the item's shop and shop-user ids.
                if (view.getId() == R.id.tv_into_the_shop){
                    CC.obtainBuilder("ComponentMall").setActionName("whowen://mall/shopdetail")
                            .addParam("shopId",item.getShopId())
                            .addParam("shopUserId",item.getShopUserId())
                            .build()
                            .call();

                }
            }
        });

        // On a shop row, both the whole row and its into-shop button lead to the same shop detail
        // call with shopId and shopUserId.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MallSearchResultsBean.ShopListBean item = (MallSearchResultsBean.ShopListBean) adapter.getItem(position);
                if (view.getId() == R.id.ll_item_layout){
                    CC.obtainBuilder("ComponentMall").setActionName("whowen://mall/shopdetail")
                            .addParam("shopId",item.getShopId())
                            .addParam("shopUserId",item.getShopUserId())
                            .build()
                            .call();

                } else if (view.getId() == R.id.tv_tv_into_the_shop){
                    CC.obtainBuilder("ComponentMall").setActionName("whowen://mall/shopdetail")
                            .addParam("shopId",item.getShopId())
                            .addParam("shopUserId",item.getShopUserId())
                            .build()
                            .call();
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mall_search_results;
    }

    @Override
    protected void refreshData() {

    }

    @Override
    public IMallSearchResultsContract.Presenter createPresenter() {
        return new MallSearchResultsPresenter(this);
    }

    @Override
    public IMallSearchResultsContract.View createView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // The footer buttons open the full shop or goods list using the current trimmed box text,
        // not mSearchContent, and go through callAsync rather than the synchronous call used by
        // item taps.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_all_btn) {
            CC.obtainBuilder("ComponentMall").setActionName("whowen://mall/mallSearchStoreAllResults")
                    .addParam("mSearchContent",etSearch.getText().toString().trim())
                    .build()
                    .callAsync();
        } else if (v.getId() == R.id.tv_all_goods_btn){
            CC.obtainBuilder("ComponentMall").setActionName("whowen://mall/mallSearchGoodsAllResults")
                    .addParam("mSearchContent",etSearch.getText().toString().trim())
                    .build()
                    .callAsync();
        }
    }

    @Override
    public void setNewData(MallSearchResultsBean mMallSearchResultsBeans) {
        this.mMallSearchResultsBeans = mMallSearchResultsBeans;
        // Replaces the lists rather than appending, so each search shows only its own results.
        adapter.setNewData(mMallSearchResultsBeans.getShopList());
        mallSearchGoodsResultsAdapter.setNewData(mMallSearchResultsBeans.getCommodityList());
        // drop the previous footer so repeated searches keep a single one
        mallSearchGoodsResultsAdapter.removeAllFooterView();
        // A footer appears only for a non-empty list; for example 0 goods and 3 shops gives a shop
        // footer but no goods footer.
        if (mallSearchGoodsResultsAdapter.getData().size() != 0){
            mallSearchGoodsResultsAdapter.addFooterView(getGoodsFooterView());
        }

        adapter.removeAllFooterView();
        if (adapter.getData().size() != 0){
            adapter.addFooterView(getFooterView());
        }
        // The empty view is set, and used, only when neither goods nor shops came back.
        adapter.isUseEmpty(mallSearchGoodsResultsAdapter.getData().size() == 0 && adapter.getData().size() == 0);
        // A fresh empty view is inflated each time a search returns nothing at all.
        if (mallSearchGoodsResultsAdapter.getData().size() == 0 && adapter.getData().size() == 0){
            adapter.setEmptyView(getEmptyView());
        }
    }

    /**
     * Returns the navigation keyword, not the current box text.
     */
    @Override
    public String getSearchResults() {
        return mSearchContent;
    }

    /**
     * The contract's loading, finished and error callbacks map onto the base activity's loading,
     * content and error views.
     */
    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    private View getEmptyView(){
        return View.inflate(this, R.layout.view_empty, null);
    }
}

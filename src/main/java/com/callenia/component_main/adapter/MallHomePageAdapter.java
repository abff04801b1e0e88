/*
 * Multi-type adapter for the mall home page. The item type of each HomePageBaseModel picks a
 * layout and a branch in convert, which builds a banner carousel, a two-column product grid, a
 * table block, a rotating headline strip or a shop list. Sizes in the models are given against a
 * 750-unit design width and scaled to the screen width, which is read once and kept in the width
 * field. The product and shop sections delegate to the nested adapters HomePageType4_3 and
 * HomePageType6_3. Clicks are routed to components through CC, using action names from the models
 * or fixed mall paths.
 */
package com.callenia.component_main.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.callenia.common_base.global.HomePageBaseModel;
import com.callenia.common_base.global.ShopModel;
import com.callenia.common_base.global.TableViewModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.utils.DensityUtil;
import com.callenia.common_base.widget.TableView;
import com.callenia.component_main.R;
import com.jingewenku.abrahamcaijin.commonutil.AppScreenMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;

import java.util.ArrayList;
import java.util.List;

public class MallHomePageAdapter extends BaseMultiItemQuickAdapter<HomePageBaseModel, BaseViewHolder> {


    /**
     * Screen width in pixels, zero until the first bind; convert and parseTable both fill it
     * lazily, so the screen is queried once.
     */
    private int width;

    public MallHomePageAdapter(List<HomePageBaseModel> data) {
        super(data);
        // Types 2 and 5 share one layout, and both branches find the same rv_product_list view;
        // they differ only in layout manager and nested adapter.
        addItemType(1, R.layout.item_hp_t1_1);
        addItemType(2, R.layout.item_hp_t4_3);
        addItemType(3, R.layout.item_table);
        addItemType(4, R.layout.item_toutiao);
        addItemType(5, R.layout.item_hp_t4_3);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomePageBaseModel item) {
        if (width == 0) {
            width = AppScreenMgr.getScreenWidth(mContext);
        }
        float WIDTH_BASE = 750.0f;
        // Scale from design units to pixels. On a 1080-pixel-wide screen it is 1080 / 750 = 1.44,
        // so a model padding of 30 becomes 43 pixels and a height of 200 becomes 288.
        double scale = width * 1.0f / WIDTH_BASE;

        // The banner, headline and table branches use the scaled padding instead. This value
        // converts half the model padding from dp, and only the product and shop branches apply
        // it, as left and right margins.
        int padding = DensityUtil.dip2px(mContext, item.padding / 2);

        switch (helper.getItemViewType()) {
            case 1:
                //Banner
                helper.itemView.setPadding((int) (item.padding * scale), 0, (int) (item.padding * scale), 0);
                helper.itemView.setBackgroundColor(Color.WHITE);
                //填充数据
                KLog.e("执行");
                ConvenientBanner banner=helper.getView(R.id.banner_homepage);
                ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
                layoutParams.height = (int) (item.height * scale);
                banner.setLayoutParams(layoutParams);
                // Pages are rebuilt from item.t1_list on every bind, and each page holder gets the
                // adapter's context for its image load.
                banner.setPages(
                        new CBViewHolderCreator() {
                            @Override
                            public HomePageType1_1 createHolder(View itemView) {
                                return new HomePageType1_1(itemView,mContext);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_banner;
                            }
                        }, item.t1_list);
                //循环翻页
                banner.setCanLoop(true);
                //设置指示器的方向
                banner.setPageIndicator(new int[]{R.drawable.banner_point_normal, R.drawable.banner_point_selectl})
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                // The model's time is multiplied by 1000 for startTurning, so a time of 3 turns
                // the page every 3000 milliseconds.
                banner.startTurning(item.time * 1000);
                break;

            case 2:

                //在售商品
                RecyclerView.LayoutParams productParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                productParams.leftMargin=padding;
                productParams.rightMargin=padding;
                helper.itemView.setLayoutParams(productParams);

                RecyclerView rv_product_list=helper.getView(R.id.rv_product_list);
                GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                manager.setOrientation(RecyclerView.VERTICAL);
                rv_product_list.setLayoutManager(manager);
                rv_product_list.setAdapter(new HomePageType4_3(item.productList));

                break;

            case 3:
                //网格
                KLog.json(new Gson().toJson(item.gridlist));
                parseTable(helper, item.gridlist, item);

                break;

            case 4:
                //头条
                helper.itemView.setPadding((int) (item.padding * scale), 0, (int) (item.padding * scale), 0);
                helper.itemView.setBackgroundColor(Color.WHITE);
                //填充数据
                LinearLayout ll_toutiao= helper.getView(R.id.ll_toutiao);
                ViewGroup.LayoutParams toutiaoParams = ll_toutiao.getLayoutParams();
                toutiaoParams.height = (int) (item.height * scale);
                ll_toutiao.setLayoutParams(toutiaoParams);
                //控制logo
                ImageView iv_toutiao_logo=helper.getView(R.id.iv_toutiao_logo);
                GlideApp
                        .with(mContext)
                        .load(item.headerimagekey)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .fitCenter()
                        .placeholder(R.drawable.picture_image_placeholder)
                        .into(iv_toutiao_logo);

                ViewFlipper viewFlipper=helper.getView(R.id.view_flipper);
                // Clearing first keeps a rebound row from stacking the previous item's headlines
                // on top of the new ones.
                viewFlipper.removeAllViews();
                for (int i = 0; i < item.artList.size(); i++) {
                    View view = View.inflate(mContext, R.layout.item_toutiao_item, null);
                    TextView tv_tag= view.findViewById(R.id.tv_tag);
                    TextView tv_title= view.findViewById(R.id.tv_title);
                    tv_tag.setText(item.artList.get(i).tag);
                    tv_title.setText(item.artList.get(i).dec);
                    viewFlipper.addView(view);
                    // The loop index is copied into a final local so that each headline's listener
                    // opens the url of its own article.
                    final int finalI = i;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CC.obtainBuilder("ComponentApp")
                                    .setActionName(item.artList.get(finalI).url)
                                    .build().callAsync();
                        }
                    });
                }
                // Headlines switch every 2000 milliseconds, and auto start lets the flipper begin
                // cycling when it is attached to a window.
                viewFlipper.setFlipInterval(2000);
                viewFlipper.setAutoStart(true);

                break;

            case 5:
                //商店列表
                RecyclerView.LayoutParams shopParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
                shopParams.leftMargin=padding;
                shopParams.rightMargin=padding;
                helper.itemView.setLayoutParams(shopParams);

                RecyclerView rv_shop_list=helper.getView(R.id.rv_product_list);

                LinearLayoutManager shopManager = new LinearLayoutManager(mContext);
                shopManager.setOrientation(RecyclerView.VERTICAL);
                rv_shop_list.setLayoutManager(shopManager);
                HomePageType6_3 adapter=new HomePageType6_3(item.shopList);
                rv_shop_list.setAdapter(adapter);

                // Receives the go-shop button clicks that HomePageType6_3 registers as child
                // clicks, and opens shop detail with the clicked shop's id and user id.
                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ShopModel shopModel= (ShopModel) adapter.getData().get(position);
                        CC.obtainBuilder("ComponentMall")
                                .setActionName("whowen://mall/shopdetail")
                                .addParam("shopId",shopModel.getId())
                                .addParam("shopUserId",shopModel.getShopUserId())
                                .build().call();
                    }
                });

                break;
        }


    }

    /**
     * Lays out the table block. Each cell's height is converted from design units once, and the
     * heights are summed to size the TableView. It then applies scaled side padding and hands the
     * cells over to be drawn stretched to fit.
     */
    private void parseTable(BaseViewHolder helper, ArrayList<TableViewModel> json, HomePageBaseModel item) {
        TableView tableView = (TableView) helper.getView(R.id.tableview);
        // The copy is shallow: the list is new but holds the same TableViewModel objects, so the
        // height changes below are written into the models in item.gridlist.
        ArrayList<TableViewModel> mDataList = new ArrayList<>(json.size());
        for (int i = 0; i < json.size(); i++) {
            mDataList.add(json.get(i));
        }

        if (width == 0) {
            width = AppScreenMgr.getScreenWidth(mContext);
        }
        float WIDTH_BASE = 750.0f;
        double scale = width * 1.0f / WIDTH_BASE;

        //进行换算
        for (int i = 0; i < mDataList.size(); i++) {
            // isCalc marks a cell that is already converted, so binding the same model again does
            // not multiply its height by the scale a second time.
            if (!mDataList.get(i).isCalc) {
                mDataList.get(i).height = (float) (mDataList.get(i).height * scale);
                mDataList.get(i).isCalc = true;
            }
        }

        int height = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            // The compound assignment truncates each running sum to int. With scale 1.44, cells of
            // 100 and 150 become 144 and 216, giving a height of 360.
            height += mDataList.get(i).height;
        }

        ViewGroup.LayoutParams layoutParams = tableView.getLayoutParams();
        layoutParams.height = height;

        tableView.setLayoutParams(layoutParams);
        tableView.setPadding((int) (item.padding*scale), 0, (int) (item.padding*scale), 0);
        tableView.initJson(mDataList, ImageView.ScaleType.FIT_XY);
    }

}

/*
 * Lists a shop's categories in a vertical RecyclerView inside an XPopup attach popup. The shopId
 * and the category list from the constructor are kept until onCreate builds the adapter from that
 * list. Tapping a row sends the shopId and the tapped category bean through CC to the
 * ComponentMall action, then dismisses the popup. Height is capped at three quarters of the
 * window, and the background uses a shadow drawable.
 */
package com.callenia.component_mall.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.callenia.common_base.model.mallmodel.ShopCategoryBean;
import com.callenia.component_mall.R;
import com.callenia.component_mall.adapter.ShopCategoryAdapter;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

/**
 * The view has only a code constructor, so it is not meant to be inflated from XML, and the lint
 * warning for that is suppressed.
 */
@SuppressLint("ViewConstructor")
public class ShopCategoryPopupWindow extends AttachPopupView {
    private RecyclerView rvCategory;
    private String shopId;
    private List<ShopCategoryBean> list;
    public ShopCategoryPopupWindow(@NonNull Context context,String shopId,List<ShopCategoryBean> list) {
        super(context);
        this.shopId=shopId;
        this.list=list;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_shop_category;
    }

    @Override
    protected void onCreate() {
        KLog.e(new Gson().toJson(list));
        super.onCreate();
        rvCategory = findViewById(R.id.rv_category);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCategory.setLayoutManager(manager);
        ShopCategoryAdapter adapter=new ShopCategoryAdapter(list);
        rvCategory.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter's own data by position, so it matches the row
                // that was tapped.
                ShopCategoryBean shopCategoryBean= (ShopCategoryBean) adapter.getData().get(position);
                CC.obtainBuilder("ComponentMall")
                        .setActionName("whowen://mall/shopcategory")
                        .addParam("shopId",shopId)
                        .addParam("category",shopCategoryBean)
                        .build()
                        .call();
                dismiss();
            }
        });
    }
    protected Drawable getPopupBackground() {
        return getResources().getDrawable(R.drawable.shadow_bg);
    }

    @Override
    protected int getMaxHeight() {
        // For a 1920 px window this caps the height at 1440 px; the int cast truncates any
        // fraction of the float product.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .75f);
    }


}

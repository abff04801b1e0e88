/*
 * Shows a small drop-down under an anchor view with two entries: one opens the RongIM conversation
 * list, and the other passes a fixed component name and action string to CC and calls it. Either
 * tap then dismisses the popup. setListener registers this object on the two views that findView
 * looked up, so findView must have run first. show sizes the window to a third of the screen width
 * minus 100 pixels and centers it under the anchor.
 */
package com.callenia.component_mall.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.base.BasePopWindow;
import com.callenia.common_base.model.mallmodel.ProductDetailBean;
import com.callenia.component_mall.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

public class ProductDetailPopupWindow extends BasePopWindow {
    private TextView tvMsg;
    private TextView tvPtKefu;
    private ProductDetailBean productDetailBean;
    /**
     * The Activity from the constructor, kept as a Context for the RongIM call.
     */
    private Context context;

    public ProductDetailPopupWindow(Activity context, View anchorView, ProductDetailBean productDetailBean) {
        super(context, R.layout.popup_product_detail, anchorView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.productDetailBean = productDetailBean;

    }

    @Override
    protected void findView() {
        tvMsg = (TextView) getViewById(R.id.tv_msg);
        tvPtKefu = (TextView) getViewById(R.id.tv_pt_kefu);

    }

    @Override
    protected void setListener() {
        tvMsg.setOnClickListener(this);
        tvPtKefu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_msg) {
            Map<String, Boolean> supportedList = new HashMap<>();
            supportedList.put(Conversation.ConversationType.PRIVATE.getName(), false);
            supportedList.put(Conversation.ConversationType.SYSTEM.getName(), false);
            supportedList.put(Conversation.ConversationType.GROUP.getName(), false);
            RongIM.getInstance().startConversationList(context, supportedList);
        } else {
            // Only tv_msg and tv_pt_kefu get this listener, so every click that reaches this
            // branch comes from tv_pt_kefu.
            CC.obtainBuilder("ComponentUserC").setActionName("whowen://user/pfcs").build().call();
        }
        dismiss();
    }

    @Override
    public void show() {
        int screenWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = mActivity.getWindowManager().getDefaultDisplay().getHeight();
        this.setWidth(screenWidth / 3 - 100);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The x offset centers the popup on the anchor. On a 1080 px wide screen the width is 1080
        // / 3 - 100 = 260, and a 200 px anchor gives x = (200 - 260) / 2 = -30.
        showAsDropDown(mAnchorView, (mAnchorView.getWidth() - getWidth()) / 2, 0);

    }
}

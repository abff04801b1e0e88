/*
 * Draws the left-hand category list of the classify screen and highlights the row at
 * checkedPosition. A highlighted row shows its marker view, a white background and black text. The
 * other rows hide the marker and use the page background with grey text. Callers move the
 * highlight through setCheckedPosition.
 */
package com.callenia.component_mall.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callenia.common_base.model.mallmodel.KeiClassifyBean;
import com.callenia.component_mall.R;

import java.util.List;

public class KeiClassifyLeftAdapter extends BaseMultiItemQuickAdapter<KeiClassifyBean, BaseViewHolder> {

    /**
     * Calls notifyDataSetChanged to rebind every row. This is needed because both the old and the
     * new checked rows must be redrawn.
     */
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        notifyDataSetChanged();
    }

    /**
     * Starts at 0, so the first row is highlighted until setCheckedPosition is called.
     */
    private int checkedPosition;
    public KeiClassifyLeftAdapter(List<KeiClassifyBean> data) {
        super(data);
        // Only type 0 is registered. Every item in the list must report that type to get a layout.
        addItemType(0, R.layout.item_classify_left);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeiClassifyBean item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_name);
        final int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                View bg = helper.getView(R.id.item_classify_left_bg);
                TextView left_type = helper.getView(R.id.item_classify_left_type);
                helper.setText(R.id.item_classify_left_type, item.keyClassifyHeadBean.name);
                // The row's layout position in the RecyclerView is compared directly with
                // checkedPosition. Any header view added to this adapter would shift which row
                // matches.
                if (helper.getLayoutPosition() == checkedPosition) {
                    bg.setVisibility(View.VISIBLE);
                    // Both colour branches set the background, text colour and marker visibility.
                    // This matters because a recycled row must not keep the highlight from the row
                    // it showed before.
                    relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    left_type.setTextColor(mContext.getResources().getColor(R.color.black));

                } else {
                    bg.setVisibility(View.GONE);
                    relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.page_bg));
                    left_type.setTextColor(mContext.getResources().getColor(R.color.c828282));
                }
                break;

            default:
                break;
        }
    }
}

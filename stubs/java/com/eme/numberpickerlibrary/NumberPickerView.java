// Stand-in for numberpickerlibrary's NumberPickerView (com.eme, not served): a "−  count  +" control kept between a minimum and the stock.
package com.eme.numberpickerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPickerView extends LinearLayout {

    private final TextView subText;
    private final TextView numText;
    private final TextView addText;
    private int currentNum;
    private int minDefaultNum;
    private int currentInventory = Integer.MAX_VALUE;
    private OnClickInputListener mOnClickInputListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        subText = makeText(context, "−", pad);
        numText = makeText(context, "0", pad);
        addText = makeText(context, "+", pad);
        subText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentNum > minDefaultNum) {
                    showNum(currentNum - 1);
                    if (mOnClickInputListener != null) mOnClickInputListener.subListener(currentNum);
                } else if (mOnClickInputListener != null) {
                    mOnClickInputListener.onWarningMinInput(minDefaultNum);
                }
            }
        });
        addText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentNum < currentInventory) {
                    showNum(currentNum + 1);
                    if (mOnClickInputListener != null) mOnClickInputListener.addListener(currentNum);
                } else if (mOnClickInputListener != null) {
                    mOnClickInputListener.onWarningForInventory(currentInventory);
                }
            }
        });
    }

    private TextView makeText(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, 0, pad, 0);
        addView(view);
        return view;
    }

    private void showNum(int num) {
        currentNum = num;
        numText.setText(String.valueOf(num));
    }

    public NumberPickerView setCurrentInventory(int inventory) {
        currentInventory = inventory;
        return this;
    }

    public NumberPickerView setCurrentNum(int num) {
        showNum(num);
        return this;
    }

    public NumberPickerView setMinDefaultNum(int min) {
        minDefaultNum = min;
        return this;
    }

    public NumberPickerView setmOnClickInputListener(OnClickInputListener listener) {
        mOnClickInputListener = listener;
        return this;
    }

    public interface OnClickInputListener {
        void onWarningForInventory(int inventory);

        void onWarningMinInput(int minValue);

        void onWarningMaxInput(int maxValue);

        void subListener(int num);

        void addListener(int num);

        void editListener(int num);
    }
}

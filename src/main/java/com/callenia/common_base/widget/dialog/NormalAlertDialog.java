/*
 * Takes the message and an optional confirm listener at construction and wires them up in
 * onCreate, once the layout's views exist. The content text is filled in, and the cancel button
 * only closes the popup. The confirm button runs the listener and then closes. With a null
 * listener, confirm acts like cancel.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Centered confirm dialog: the message with 取消 and 确定; 确定 calls the listener and closes.
 */
public class NormalAlertDialog extends CenterPopupView {
    private String content;
    private OnConfirmListener confirmListener;

    public NormalAlertDialog(@NonNull Context context, String content, OnConfirmListener confirmListener) {
        super(context);
        this.content = content;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_normal_alert;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (confirmListener != null) {
                // The listener runs before dismiss, while the popup is still showing.
                confirmListener.onConfirm();
            }
            dismiss();
        });
    }
}

/*
 * Centered popup that loads an image from the qr address with Glide into the image view and shows
 * QRText as a caption. The popup library inflates the layout returned by getImplLayoutId, and the
 * views are looked up and filled in onCreate.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.callenia.common_base.imageloader.GlideApp;
import com.lxj.xpopup.core.CenterPopupView;

public class TheVerificationCodeDialog extends CenterPopupView {
    private ImageView ivQrImg;
    private TextView tvQrContent;
    private String qr;
    private String QRText;

    public TheVerificationCodeDialog(@NonNull Context context, String qr, String QRText) {
        super(context);
        this.qr = qr;
        this.QRText = QRText;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.the_verification_code_dialog;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivQrImg = findViewById(R.id.iv_qr_img);
        tvQrContent = findViewById(R.id.tv_qr_content);
        // An empty or null value leaves that view as the layout defines it.
        if (!TextUtils.isEmpty(qr)) {
            GlideApp.with(this).load(qr).placeholder(R.mipmap.image_place_holder).into(ivQrImg);
        }
        if (!TextUtils.isEmpty(QRText)) {
            tvQrContent.setText(QRText);
        }
    }

}

package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centered popup for the code sent to the bound phone; 确定 hands the typed code to the save
 * listener, which decides whether to go on and dismisses the popup itself.
 */
public class ReplaceThePhoneDialog extends CenterPopupView {
    private String hint;
    private onSaveClickListener saveClickListener;

    public ReplaceThePhoneDialog(@NonNull Context context, String hint) {
        super(context);
        this.hint = hint;
    }

    public void setSaveClickListener(onSaveClickListener saveClickListener) {
        this.saveClickListener = saveClickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_replace_the_phone;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvHint = findViewById(R.id.tv_hint);
        EditText etCode = findViewById(R.id.et_code);
        tvHint.setText(hint);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (saveClickListener != null) {
                saveClickListener.onSaveClickListener(etCode.getText().toString().trim());
            }
        });
    }

    public interface onSaveClickListener {
        void onSaveClickListener(String code);
    }
}

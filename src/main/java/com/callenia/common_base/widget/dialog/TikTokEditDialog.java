/*
 * Bottom popup with one text field that either posts a comment or forwards an item, depending on
 * the type string passed in: "0" sends a comment and "1" sends a forward. onCreate limits the
 * input to maxLength characters and wires up the send button. The button trims and checks the text
 * before calling the matching VideoService request. Both requests time out after 5 seconds and
 * deliver their result on the main thread. Only a successful comment calls the subclass's
 * refresh() before the popup is dismissed.
 */
package com.callenia.common_base.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.callenia.common_base.api.VideoService;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

/**
 * @Description: 消息评论输入框
 */
public abstract class TikTokEditDialog extends BottomPopupView {

    private EditText etInput;
    private ImageButton tvSend;
    /**
     * type picks both the hint and the request the send button makes; a value other than "0" or
     * "1" gets the comment hint but sends nothing. id is passed unchanged to whichever request
     * runs.
     */
    private String type, id;
    private int maxLength;

    public TikTokEditDialog(@NonNull Context context, String id, String type, int maxLength) {
        super(context);
        this.id = id;
        this.type = type;
        this.maxLength = maxLength;
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_edit_comment;
    }


    @Override
    protected void onCreate() {
        super.onCreate();

        etInput = findViewById(R.id.et_input);

        // Setting this array replaces any filters from the layout, so at most maxLength characters
        // can be entered; with 50, a 51st typed character is rejected.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        tvSend = findViewById(R.id.tv_send);
        if (type.equals("1")) {
            etInput.setHint("请输入文字");

        } else {
            etInput.setHint("留下你的精彩评论吧");

        }
        tvSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etInput.getText().toString().trim();
                // Blank or whitespace-only input stops here with a toast, so no request ever goes
                // out with empty content.
                if (TextUtils.isEmpty(etInput.getText().toString().trim())) {
                    AppToastMgr.Toast(getContext(), "请输入内容");
                    return;
                }
                if (type.equals("0")) {
                    sendCommont(id, content);
                } else if (type.equals("1")) {
                    sendForward(id, content);
                }
            }
        });
    }

    private void sendForward(String id, String content) {

        // On success the server's result string is toasted and the popup closes. On failure,
        // including the 5-second timeout, only the error message is shown and the popup stays open
        // so the text can be sent again.
        VideoService.toForward(id, content).timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String result) -> {
                            AppToastMgr.Toast(getContext(), result);
                            dismiss();
                        }
                        , (Throwable t) -> {
                            AppToastMgr.Toast(getContext(), t.getMessage());
                        }
                );
    }

    private void sendCommont(String id, String content) {
        VideoService.toComment(id, content).timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String result) -> {
                            AppToastMgr.Toast(getContext(), result);
                            // refresh() runs before dismiss() so the subclass can react to the new
                            // comment; the forward path skips this step.
                            refresh();
                            dismiss();
                        }
                        , (Throwable t) -> {
                            AppToastMgr.Toast(getContext(), t.getMessage());
                        }
                );

    }

    /**
     * Called only after a comment is posted successfully, so subclasses used just for forwarding
     * may leave it empty.
     */
    public abstract void refresh();

    /**
     * Max and min height both resolve to 20% of the window height, which fixes the popup size; a
     * 2000 px tall window gives 400 px.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.2f);

    }

    @Override
    public int getMinimumHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.2f);
    }

}

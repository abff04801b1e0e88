/*
 * Bottom action sheet for one video, built from a TikTokBean. onCreate draws the collect row in
 * its current state and chooses which rows are visible by comparing the video's owner id with the
 * logged-in user's id. The rows either open another popup or call VideoService. One popup is a
 * TikTokEditDialog in forward mode with a 50-character limit; the other is a DownloadDialog,
 * opened once storage permissions are granted. Service calls use a 5-second timeout and deliver on
 * the main thread. isCollect mirrors the bean's collect flag and is flipped, in both the field and
 * the bean, only after the server confirms.
 */
package com.callenia.common_base.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.callenia.common_base.R;
import com.callenia.common_base.api.VideoService;
import com.callenia.common_base.event.FinishEvent;
import com.callenia.common_base.global.GlobalModel;
import com.callenia.common_base.global.TikTokBean;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class TikTokShareDialog extends BottomPopupView {
    private TikTokBean mTikTokBean;
    private LinearLayout mLlZf;
    private LinearLayout mLlFx;
    private LinearLayout mLlXz;
    private LinearLayout mLlJb;
    private LinearLayout mLlSc;
    private LinearLayout mLlDel;
    private TextView mTvCancel;
    private ImageView ivCollection;
    private TextView tvCollection;
    /**
     * Read from the bean in onCreate; 1 is drawn as collected and any other value as not
     * collected.
     */
    private int isCollect;
    /**
     * Kept separately from getContext() because the download row casts it to FragmentActivity for
     * RxPermissions, so the sheet must be built with such an activity.
     */
    private Context mContext;

    public TikTokShareDialog(@NonNull Context context, TikTokBean tikTokBean) {
        super(context);
        mTikTokBean = tikTokBean;
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_share;
    }

    /**
     * Max and min agree, so the sheet height is fixed at 35% of the window, e.g. 700 px of a 2000
     * px window.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.35f);

    }

    @Override
    public int getMinimumHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.35f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mLlZf = findViewById(R.id.ll_zf);
        mLlFx = findViewById(R.id.ll_fx);
        mLlXz = findViewById(R.id.ll_xz);
        mLlJb = findViewById(R.id.ll_jb);
        mLlSc = findViewById(R.id.ll_sc);
        mLlDel = findViewById(R.id.ll_del);
        mTvCancel = findViewById(R.id.tv_cancel);
        ivCollection = findViewById(R.id.iv_collection);
        tvCollection = findViewById(R.id.tv_collection);

        // The icon and label are set from the bean's flag before any click, so the collect row
        // opens in the matching state.
        isCollect = mTikTokBean.getIsCollect();
        if (isCollect == 1) {
            ivCollection.setImageResource(R.mipmap.icon_sp_fx_sc_2x);
            tvCollection.setText("取消收藏");

        } else {
            ivCollection.setImageResource(R.mipmap.icon_sp_fx_sc_2x1);
            tvCollection.setText("收藏");

        }
        // For the uploader's own video, the forward, mLlFx, report and collect rows are hidden and
        // the delete row keeps its layout visibility. For anyone else, mLlFx and delete are
        // hidden. The download row is not touched here. getUserId() must be non-null because
        // equals is called on it.
        if (mTikTokBean.getUserId().equals(GlobalModel.getInstance().getUserModel(mContext).getUser().getId())) {
            mLlZf.setVisibility(GONE);
            mLlFx.setVisibility(View.GONE);
            mLlJb.setVisibility(View.GONE);
            mLlSc.setVisibility(View.GONE);

        } else {
            mLlZf.setVisibility(View.VISIBLE);
            mLlFx.setVisibility(View.GONE);
            mLlJb.setVisibility(View.VISIBLE);
            mLlSc.setVisibility(View.VISIBLE);
            mLlDel.setVisibility(View.GONE);

        }
        // Opens TikTokEditDialog in forward mode ("1") with a 50-character cap. Its refresh() is
        // empty because only the comment path calls it. autoOpenSoftInput(false) keeps the
        // keyboard closed until the field is tapped.
        mLlZf.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //转发
                new XPopup.Builder(getContext())
                        .autoOpenSoftInput(false)
                        .asCustom(new TikTokEditDialog(getContext(), mTikTokBean.getId(), "1", 50) {
                            @Override
                            public void refresh() {

                            }
                        })
                        .show();
                // This sheet closes right after the edit popup is shown, leaving only the edit
                // popup on screen.
                dismiss();

            }
        });

        mLlXz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With several permissions requested, aBoolean is true only if all are granted. If
                // either storage permission is denied, a toast asks for it and the sheet stays
                // open.
                RxPermissions permissions = new RxPermissions((FragmentActivity) mContext);
                permissions
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                // The download popup receives the bean's video URLs, and this
                                // sheet is dismissed once it is shown.
                                new XPopup.Builder(mContext).
                                        asCustom(new DownloadDialog(mContext, mTikTokBean.getVideoUrls()))
                                        .show();
                                dismiss();

                            } else {
                                AppToastMgr.shortToast(mContext, "请授予相关存储权限");
                            }
                        });


            }
        });

        mLlJb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends a report with fixed reason and description strings plus the video URLs.
                // The sheet stays open after both success and failure, showing only a toast.
                VideoService.toReportVideo(mTikTokBean.getId(), "不喜欢", "不喜欢这类型的", mTikTokBean.getVideoUrls()).timeout(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (String s) -> {
                                    AppToastMgr.Toast(getContext(), "举报成功");

                                },
                                (Throwable t) -> {
                                    AppToastMgr.Toast(getContext(), t.getMessage());
                                }
                        );
            }
        });
        mLlSc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches make the same toCollect call with the video id. The local
                // isCollect decides which way the state is flipped, so it must stay in step with
                // the server.
                if (isCollect == 0) {
                    //收藏
                    VideoService.toCollect(mTikTokBean.getId())
                            .timeout(5, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    (String s) -> {
                                        // The field and the bean are updated together so that the
                                        // bean carries the new state into any sheet built from it
                                        // later.
                                        isCollect = 1;
                                        mTikTokBean.setIsCollect(isCollect);
                                        ivCollection.setImageResource(R.mipmap.icon_sp_fx_sc_2x);
                                        tvCollection.setText("取消收藏");
                                        AppToastMgr.Toast(getContext(), "收藏成功");

                                    },
                                    (Throwable t) -> {
                                        AppToastMgr.Toast(getContext(), t.getMessage());
                                    }
                            );
                } else {
                    VideoService.toCollect(mTikTokBean.getId())
                            .timeout(5, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    (String s) -> {
                                        // Reverse of the collect branch: once the server confirms,
                                        // the field, bean, icon and label all return to the
                                        // not-collected state.
                                        isCollect = 0;
                                        mTikTokBean.setIsCollect(isCollect);

                                        ivCollection.setImageResource(R.mipmap.icon_sp_fx_sc_2x1);
                                        tvCollection.setText("收藏");

                                        AppToastMgr.Toast(getContext(), "取消收藏");
                                    },
                                    (Throwable t) -> {
                                        AppToastMgr.Toast(getContext(), t.getMessage());
                                    }
                            );

                }
            }
        });
        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mLlDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success a FinishEvent is posted on the default EventBus before the toast and
                // dismiss, so any registered subscriber is notified of the deletion. On failure
                // the sheet stays open.
                VideoService.deleteVideo(mTikTokBean.getId())
                        .timeout(5, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (String s) -> {
                                    EventBus.getDefault().post(new FinishEvent());
                                    AppToastMgr.Toast(getContext(), s);
                                    dismiss();

                                },
                                (Throwable t) -> {
                                    AppToastMgr.Toast(getContext(), t.getMessage());
                                }
                        );
            }
        });
    }
}

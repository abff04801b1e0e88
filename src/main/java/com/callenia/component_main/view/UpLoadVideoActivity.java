/*
 * Screen for publishing a short video, optionally tied to a goods item or to a parent work passed
 * in as navigation parameters. Add opens a single-video gallery pick once storage permissions are
 * granted, and the chosen file goes to the presenter for upload. An EventBus FileModel event,
 * delivered on the main thread, appends a thumbnail URL and a video URL to two parallel lists that
 * feed the horizontal list. Tags come from a separate component call that returns a TagBean.
 * Submit checks that a video and some text exist, then publishes the first video URL together with
 * the tag, the text, goodsId, a derived type and pworkId.
 */
package com.callenia.component_main.view;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponentCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.global.FileModel;
import com.callenia.common_base.imageloader.GlideEngine;
import com.callenia.common_base.model.videomodel.TagBean;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.UploadVideoAdapter;
import com.callenia.component_main.contract.IUpLoadVideoContract;
import com.callenia.component_main.presenter.UpLoadVideoPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpLoadVideoActivity extends BaseMvpActivity<IUpLoadVideoContract.View, IUpLoadVideoContract.Presenter> implements IUpLoadVideoContract.View {
    private ImageView ivBack;
    private TextView tvSubmit;
    private EditText etContent;
    private TextView tvTag;
    private TagContainerLayout tagView;
    private RecyclerView rlvPictureSelector;
    private RelativeLayout ivAdd;
    private TextView tvGoodName;
    private String goodsId;
    private String goodName;
    private String pworkId;
    private String type;
    /**
     * Thumbnail URLs shown by the adapter, kept index-aligned with previews: events add to both
     * lists, and deletion removes the same position from both.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Video URLs; index 0 is the value sent on publish, and a tapped thumbnail is previewed from
     * the same index.
     */
    private ArrayList<String> previews = new ArrayList<>();
    private UploadVideoAdapter adapter;
    /**
     * Starts as an empty TagBean, so publishing with no tag chosen passes that bean's default name
     * and id.
     */
    private TagBean tagBean = new TagBean();
    private View viewTitbar;

    @Override
    protected void refreshData() {

    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The emptiness check uses previews, the list that actually supplies the published
                // URL.
                if (previews.size() == 0) {
                    AppToastMgr.Toast(getContext(), "您还没有上传作品");
                    return;
                }
                // The text is trimmed both for this check and for the value sent, so
                // whitespace-only input is rejected.
                if (etContent.getText().toString().trim().isEmpty()) {
                    AppToastMgr.Toast(getContext(), "请填写发布内容");
                    return;
                }
                // Only index 0 is published; the add button hides once one item exists.
                mPresenter.publishVideo(previews.get(0), tagBean.getWcName(), tagBean.getId(), etContent.getText().toString().trim(),goodsId,type,pworkId);
            }
        });
        tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CC.obtainBuilder("ComponentMain")
                        .setActionName("whowen://main/videoaddtag")
                        .build()
                        .callAsyncCallbackOnMainThread(new IComponentCallback() {
                            @Override
                            public void onResult(CC cc, CCResult result) {
                                KLog.e(new Gson().toJson(result));
                                // A failed or cancelled tag pick leaves the current tagBean and
                                // the tag views unchanged.
                                if (result.isSuccess()) {
                                    tagBean = (TagBean) result.getDataItem("tagbean");
                                    // The add-tag text is hidden once a tag is set, so only one
                                    // chip can be added before it is removed again.
                                    tvTag.setVisibility(View.GONE);
                                    tagView.setVisibility(View.VISIBLE);
                                    tagView.addTag(tagBean.getWcName());
                                }
                            }
                        });
            }
        });

        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {
                // Removing the chip brings back the add-tag text and drops the tag.
                tagBean = new TagBean();
                tagView.removeTag(position);
                tvTag.setVisibility(View.VISIBLE);
                tagView.setVisibility(View.GONE);
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVideo();
            }
        });
    }

    private void selectVideo() {
        // RxPermissions emits true only if every requested permission is granted; if either is
        // denied, the toast is shown instead.
        new RxPermissions(UpLoadVideoActivity.this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // The picker is limited to one video of at most 30 seconds, taken from the
                        // gallery only with no camera entry, so the result list is read only at
                        // index 0.
                        PictureSelector.create(UpLoadVideoActivity.this)
                                .openGallery(PictureMimeType.ofVideo())
                                .selectionMode(PictureConfig.SINGLE)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .isPageStrategy(true, 30, true)
                                .isCamera(false)
                                .isZoomAnim(true)
                                .videoMaxSecond(30)
                                .recordVideoSecond(30)
                                .previewVideo(true)
                                .compress(true)
                                .videoQuality(0)
                                .synOrAsy(true)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        KLog.e(new Gson().toJson(result));
                                        // The real path is preferred, and the plain path is used
                                        // only when the real path is empty or null.
                                        File file = new File(TextUtils.isEmpty(result.get(0).getRealPath()) ? result.get(0).getPath() : result.get(0).getRealPath());
                                        // The add button is not hidden here; that happens once the
                                        // FileModel event adds the item.
                                        mPresenter.uploadFile(file);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });


                    } else {
                        AppToastMgr.Toast(UpLoadVideoActivity.this, "请授予相关存储权限");
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each parameter defaults to an empty string, so the isEmpty checks below cannot meet a
        // null from a missing parameter.
        goodsId = CCUtil.getNavigateParam(UpLoadVideoActivity.this, "goodsId", "");
        goodName = CCUtil.getNavigateParam(UpLoadVideoActivity.this, "goodName", "");
        pworkId = CCUtil.getNavigateParam(UpLoadVideoActivity.this, "pworkId", "");
        // type is "0" when there is no parent work id and "1" when there is one; for example,
        // pworkId "42" gives type "1".
        if(pworkId.isEmpty()){
            type="0";
        }else {
            type="1";
        }

        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(UpLoadVideoActivity.this).statusBarColor(R.color.page_bg).statusBarView(viewTitbar).statusBarDarkFont(true).init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        etContent = (EditText) findViewById(R.id.et_content);
        tvTag = (TextView) findViewById(R.id.tv_tag);
        tagView = (TagContainerLayout) findViewById(R.id.tag_view);
        rlvPictureSelector = (RecyclerView) findViewById(R.id.rlv_picture_selector);
        ivAdd = (RelativeLayout) findViewById(R.id.iv_add);
        tvGoodName = (TextView) findViewById(R.id.tv_good_name);
        // The goods name is shown only when one was passed in.
        if(goodName.isEmpty()){
            tvGoodName.setVisibility(View.GONE);
        }else {
            tvGoodName.setVisibility(View.VISIBLE);
            tvGoodName.setText(goodName);
        }


        LinearLayoutManager manager = new LinearLayoutManager(UpLoadVideoActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlvPictureSelector.setLayoutManager(manager);
        adapter = new UploadVideoAdapter(photos);
        rlvPictureSelector.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_photo) {
                    // Tapping a thumbnail plays the video URL at the same index from previews.
                    PictureSelector.create(UpLoadVideoActivity.this).externalPictureVideo(previews.get(position));
                } else if (view.getId() == R.id.iv_del) {
                    // Both lists drop the same index so they stay aligned; once the last item is
                    // deleted, the add button shows again.
                    photos.remove(position);
                    previews.remove(position);
                    adapter.notifyDataSetChanged();
                    if (photos.size() > 0) {
                        ivAdd.setVisibility(View.GONE);
                    } else {
                        ivAdd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_upload_video;
    }

    @Override
    public IUpLoadVideoContract.Presenter createPresenter() {
        return new UpLoadVideoPresenter(this);
    }

    @Override
    public IUpLoadVideoContract.View createView() {
        return this;
    }

    /**
     * Runs on the main thread because it updates the adapter and view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FileModel event) {
        KLog.e("消息执行");
        photos.add(event.getImgUrl());
        previews.add(event.getVideoUrl());
        adapter.notifyDataSetChanged();
        // After an add, the list always has at least one item, so this always hides the add
        // button, which limits the screen to one video.
        if (photos.size() > 0) {
            ivAdd.setVisibility(View.GONE);
        } else {
            ivAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finishPage() {
        finish();
    }
}

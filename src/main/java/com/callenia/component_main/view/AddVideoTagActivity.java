/*
 * Lets the user pick one tag for a video from two tag clouds: history tags read from the presenter
 * when the view is built, and hot tags that the presenter fetches and returns through setTag. A
 * click in either cloud sends the chosen TagBean back to the CC caller as a successful result
 * under key "tagbean", asks the presenter to save it, and closes the screen. A click's position is
 * used directly as an index into the matching list: hisTag for tagView and tagBeans for
 * tagHotView. For that to work, the string lists given to setTags are built in the same order as
 * those lists.
 */
package com.callenia.component_main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.videomodel.TagBean;
import com.callenia.component_main.R;
import com.callenia.component_main.contract.IAddVideoTagContract;
import com.callenia.component_main.presenter.AddVideoTagPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddVideoTagActivity extends BaseMvpActivity<IAddVideoTagContract.View, IAddVideoTagContract.Presenter> implements IAddVideoTagContract.View {

    private View viewTitbar;
    private ImageView ivBack;
    private TagContainerLayout tagView;
    private TagContainerLayout tagHotView;
    private LinearLayout llHistoryTag;
    private LinearLayout llHotTag;

    /**
     * Hot tags from the last setTag call; null until then, while the hot cloud has no tags to
     * click.
     */
    private List<TagBean> tagBeans;
    /**
     * History tags read once in initView; their order matches the labels in tagView.
     */
    private ArrayList<TagBean> hisTag;


    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

                // The clicked position is the tag's index in the cloud, e.g. the third history
                // label maps to hisTag.get(2).
                TagBean tagBean = hisTag.get(position);
                CCResult ccResult = new CCResult();
                ccResult.setSuccess(true);
                ccResult.addData("tagbean", tagBean);
                // The navigate call id identifies the CC call that opened this screen, so the
                // result goes back to that caller.
                CC.sendCCResult(CCUtil.getNavigateCallId(AddVideoTagActivity.this), ccResult);

                // The tag is saved after the result is sent and before the screen closes.
                mPresenter.saveTag(tagBean);

                finish();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }
        });


        tagHotView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {

                // Same mapping for the hot cloud: the position indexes tagBeans, which setTag
                // filled in label order.
                TagBean tagBean = tagBeans.get(position);
                CCResult ccResult = new CCResult();
                ccResult.setSuccess(true);
                ccResult.addData("tagbean", tagBean);
                // The caller receives the same "tagbean" key whichever cloud the tag came from.
                CC.sendCCResult(CCUtil.getNavigateCallId(AddVideoTagActivity.this), ccResult);

                mPresenter.saveTag(tagBean);


                finish();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        viewTitbar = findViewById(R.id.view_titbar);
        ImmersionBar.with(this).statusBarColor(R.color.page_bg)
                .statusBarView(viewTitbar)
                .statusBarDarkFont(true)
                .init();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llHistoryTag = (LinearLayout) findViewById(R.id.ll_history_tag);
        tagView = (TagContainerLayout) findViewById(R.id.tag_view);
        llHotTag = (LinearLayout) findViewById(R.id.ll_hot_tag);
        tagHotView = (TagContainerLayout) findViewById(R.id.tag_hot_view);


        // With no history tags, the whole history section is hidden instead of showing an empty
        // cloud.
        hisTag = mPresenter.getHisTag();
        if(hisTag.size() ==0){
            llHistoryTag.setVisibility(View.GONE);
        }else {
            llHistoryTag.setVisibility(View.VISIBLE);
            ArrayList<String> hisTags = new ArrayList<>();
            // Labels are the tags' wcName values, added in list order so that positions line up
            // with hisTag.
            for (int i = 0; i< mPresenter.getHisTag().size(); i++){
                hisTags.add(mPresenter.getHisTag().get(i).getWcName());
            }
            tagView.setTags(hisTags);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void refreshData() {
        // Requests the hot tags; the presenter answers through setTag.
        mPresenter.getTagBean();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_video_tag;
    }

    @Override
    public IAddVideoTagContract.Presenter createPresenter() {
        return new AddVideoTagPresenter(this);
    }

    @Override
    public IAddVideoTagContract.View createView() {
        return this;
    }

    @Override
    public void setTag(List<TagBean> tagBeans) {
        // The reference is kept so that later hot-cloud clicks can map a position back to its
        // TagBean.
        this.tagBeans = tagBeans;

        ArrayList<String> tagsList = new ArrayList<>();
        for (int i=0 ; i < this.tagBeans.size(); i++){
            // One label per bean, in the same order as the list, e.g. beans [A, B] become labels
            // [A.wcName, B.wcName].
            tagsList.add(this.tagBeans.get(i).getWcName());
        }

        // setTags replaces whatever the hot cloud showed before.
        tagHotView.setTags(tagsList);

    }

    @Override
    public void loading() {
        // Maps the presenter's loading state onto the base class's loading view.
        showLoadingView();
    }

    @Override
    public void finishLoad() {
        showContentView();
    }

    @Override
    public void errorView() {
        // Maps a failed fetch onto the base class's error view.
        showErrorView();
    }
}

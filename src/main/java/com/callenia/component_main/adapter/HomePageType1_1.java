/*
 * Binds one banner page. initView finds the image view once, and each updateUI call loads the
 * model's imgUrl with Glide into it, fitted to the view and disk-cached in all forms. A tap on the
 * image hands the model's url to the ComponentApp component as an action name, asynchronously.
 */
package com.callenia.component_main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.billy.cc.core.component.CC;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.callenia.common_base.global.HpPicModel;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.component_main.R;

public class HomePageType1_1 extends Holder<HpPicModel> {

    /**
     * Supplied by whoever creates the holder, because each Glide request here is scoped to it.
     */
    private Context context;
    private ImageView imageView;

    public HomePageType1_1(View itemView,Context context) {
        super(itemView);
        this.context=context;
    }

    @Override
    protected void initView(View itemView) {
        imageView=(ImageView)itemView.findViewById(R.id.iv_banner);
    }

    @Override
    public void updateUI(final HpPicModel data) {
        GlideApp
                .with(context)
                .load(data.imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CC.obtainBuilder("ComponentApp").setActionName(data.url).build().callAsync();
            }
        });

    }
}

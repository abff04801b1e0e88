/*
 * Reads the product list and a start index from the launching intent, fills a vertical list with
 * them and jumps to that index. A tap on a row, or on a child view inside a row, looks up the
 * product by adapter position in the same list the adapter shows. It then asks the mall component,
 * through CC, to open that product's detail page by its goods id.
 */
package com.callenia.common_base.widget;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.callenia.common_base.R;
import com.callenia.common_base.adapter.VideoProductAdapter;
import com.callenia.common_base.global.TikTokBean;

import java.util.List;

/**
 * All products of a work (extra "goods"), scrolled to the one tapped (extra "currentPosition");
 * a product opens its detail page.
 */
public class ShopVideoActivity extends AppCompatActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_video);
        // The cast is unchecked because the extra comes back as Serializable; the sender has to
        // put a List of GoodsList under "goods".
        List<TikTokBean.GoodsList> goods = (List<TikTokBean.GoodsList>) getIntent().getSerializableExtra("goods");
        // Defaults to 0, the top of the list, when the extra is missing.
        int currentPosition = getIntent().getIntExtra("currentPosition", 0);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(String.format("商品 (%d)", goods.size()));
        RecyclerView rvGoods = findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        VideoProductAdapter adapter = new VideoProductAdapter(goods);
        rvGoods.setAdapter(adapter);
        // scrollToPosition only records the target, and the layout manager applies it on its next
        // layout pass, so it can be called right after setAdapter.
        rvGoods.scrollToPosition(currentPosition);
        adapter.setOnItemClickListener((a, view, position) -> openProduct(goods.get(position)));
        // Child clicks open the same product as row clicks, so a button inside a row acts like the
        // row itself.
        adapter.setOnItemChildClickListener((a, view, position) -> openProduct(goods.get(position)));
    }

    private void openProduct(TikTokBean.GoodsList item) {
        // Uses the synchronous call(); its returned result is not read.
        CC.obtainBuilder("ComponentMall")
                .setActionName("whowen://mall/productdetail")
                .addParam("pdid", item.getGoodsId())
                .build()
                .call();
    }
}

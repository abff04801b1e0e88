/*
 * Shows a bottom sheet where the user picks one SKU of a product and a quantity, then reports the
 * choice through Callback. setData feeds in the product and, through updateSkuData, preselects the
 * first SKU if it has stock. After that, SkuSelectScrollView selection events update selectedSku,
 * the image, price, stock and "selected" label, and post a SkuEvent on EventBus. The quantity
 * buttons and field are bounded to 1..stock by their handlers and updateQuantityOperator. The
 * confirm, cart and buy buttons re-check that range before calling the matching Callback method
 * and dismissing the dialog.
 */
package com.callenia.common_base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.callenia.common_base.R;
import com.callenia.common_base.event.SkuEvent;
import com.callenia.common_base.imageloader.GlideApp;
import com.callenia.common_base.model.mallmodel.ProductDetailSkuBean;
import com.callenia.common_base.utils.AnimationUtils;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.shop.android_sku.bean.Sku;
import com.callenia.shop.android_sku.bean.SkuAttribute;
import com.callenia.shop.android_sku.view.OnSkuListener;
import com.callenia.shop.android_sku.view.SkuSelectScrollView;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductSkuDialog extends Dialog {

    /**
     * Source of the SKU list and of the product-level image, price and stock shown when no SKU can
     * be preselected.
     */
    private ProductDetailSkuBean product;
    private List<Sku> skuList;
    /**
     * Null whenever no complete SKU is chosen; in that state the quantity controls are disabled
     * and the plus and editor handlers do nothing.
     */
    private Sku selectedSku;
    /**
     * "1" shows the single confirm button; any other value shows the cart and buy row instead.
     */
    private String type;

    private ImageView ivProductImg;
    private TextView tvPrice, tvStock, tvSelected;
    private ImageButton ibClose;
    private SkuSelectScrollView scrollSkuList;
    private TextView btnSkuQuantityMinus;
    private EditText etSkuQuantityInput;
    private TextView btnSkuQuantityPlus;
    private Button btnConfirm;
    private LinearLayout llBtn;
    private Button btnShopcart;
    private Button btnSale;

    private Callback callback;
    private Context context;
    /**
     * Created once in setData and reused for every post; its select value is the quoted attribute
     * text of the chosen SKU, or empty when the selection is incomplete.
     */
    private SkuEvent skuEvent;


    public ProductSkuDialog(@NonNull Context context) {
        this(context, R.style.CommonBottomDialogStyle);
    }

    /**
     * Views are inflated and wired here, but setData must run before the user interacts, since the
     * listeners read product, callback and skuEvent, which only setData assigns.
     */
    public ProductSkuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    private void initView() {
        View sku = View.inflate(context, R.layout.dialog_product_sku, null);

        ivProductImg = sku.findViewById(R.id.iv_product_img);
        tvPrice = sku.findViewById(R.id.tv_price);
        tvStock = sku.findViewById(R.id.tv_stock);
        tvSelected = sku.findViewById(R.id.tv_selected);
        ibClose = sku.findViewById(R.id.ib_close);
        scrollSkuList = sku.findViewById(R.id.scroll_sku_list);
        btnSkuQuantityMinus = sku.findViewById(R.id.btn_sku_quantity_minus);
        etSkuQuantityInput = sku.findViewById(R.id.et_sku_quantity_input);
        btnSkuQuantityPlus = sku.findViewById(R.id.btn_sku_quantity_plus);
        btnConfirm = sku.findViewById(R.id.btn_confirm);
        llBtn = sku.findViewById(R.id.ll_btn);
        btnShopcart = sku.findViewById(R.id.btn_shopcart);
        btnSale = sku.findViewById(R.id.btn_sale);

        getWindow().setContentView(sku);

        // 事件绑定
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSkuDialog.this.dismiss();
            }
        });
        // Decrements only while above 1, so the field never goes below 1 through this button; for
        // example, 3 becomes 2 and the button states are recomputed for 2.
        btnSkuQuantityMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantity = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(quantity)) {
                    return;
                }
                int intQuantity = Integer.parseInt(quantity);
                if (intQuantity > 1) {
                    intQuantity--;
                    String tmpStr = String.valueOf(intQuantity);
                    etSkuQuantityInput.setText(tmpStr);
                    // setText puts the caret at the start, so it is moved back to the end of the
                    // new number.
                    etSkuQuantityInput.setSelection(tmpStr.length());
                    updateQuantityOperator(intQuantity);
                }
            }
        });
        // Needs a selected SKU and increments only below its stock; with stock 5, pressing at 4
        // gives 5, and updateQuantityOperator then disables plus.
        btnSkuQuantityPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantity = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(quantity) || selectedSku == null) {
                    return;
                }
                int intQuantity = Integer.parseInt(quantity);
                if (intQuantity < selectedSku.getInStock()) {
                    intQuantity++;
                    String tmpStr = String.valueOf(intQuantity);
                    etSkuQuantityInput.setText(tmpStr);
                    etSkuQuantityInput.setSelection(tmpStr.length());
                    updateQuantityOperator(intQuantity);
                }
            }
        });
        // On the Done action the typed number is clamped to 1..stock; with stock 5, typing 0 gives
        // 1, typing 9 gives 5, and typing 3 is kept.
        etSkuQuantityInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                int quantity;
                if (actionId == EditorInfo.IME_ACTION_DONE && selectedSku != null) {
                    String inputText = etSkuQuantityInput.getText().toString();
                    if (TextUtils.isEmpty(inputText)) {
                        return false;
                    }
                    quantity = Integer.parseInt(inputText);
                    if (quantity<=1){
                        etSkuQuantityInput.setText("1");
                        etSkuQuantityInput.setSelection(1);
                        updateQuantityOperator(1);
                    }else if(quantity>=selectedSku.getInStock()){
                        String tmpStr = String.valueOf(selectedSku.getInStock());
                        etSkuQuantityInput.setText(tmpStr);
                        etSkuQuantityInput.setSelection(tmpStr.length());
                        updateQuantityOperator(selectedSku.getInStock());
                    }else {
                        etSkuQuantityInput.setSelection(inputText.length());
                        updateQuantityOperator(quantity);
                    }
                }
                // Returning false lets the system's default handling of the editor action
                // continue.
                return false;
            }
        });
        scrollSkuList.setListener(new OnSkuListener() {
            @Override
            public void onSkuSelected(Sku sku) {
                selectedSku = sku;
                GlideApp.with(context).load(selectedSku.getImgUrls()).placeholder(R.drawable.picture_audio_placeholder).into(ivProductImg);
                List<SkuAttribute> selectedAttributes = selectedSku.getAttributes();
                StringBuilder attributeStr = new StringBuilder();
                for (int i = 0; i < selectedAttributes.size(); i++) {
                    if (i != 0) {
                        attributeStr.append("\u3000");
                    }
                    attributeStr.append("\"" + selectedAttributes.get(i).getAttributeValue() + "\"");
                }
                tvPrice.setText(StringUtils.moneyFormat(selectedSku.getDiscountPrice()));
                tvStock.setText(String.format("库存%d件", selectedSku.getInStock()));
                tvSelected.setText("已选：" + attributeStr.toString());
                skuEvent.setSelectValue(attributeStr.toString());
                // Subscribers receive the same attribute text that is shown after the "selected"
                // prefix.
                EventBus.getDefault().post(skuEvent);

                btnConfirm.setEnabled(true);
                btnShopcart.setEnabled(true);
                btnSale.setEnabled(true);
                // Quantity controls are recomputed from the current field text, with 0 used for an
                // empty field; with a SKU selected, 0 leaves plus enabled and minus disabled.
                String quantityText = etSkuQuantityInput.getText().toString();
                if (!TextUtils.isEmpty(quantityText)) {
                    updateQuantityOperator(Integer.valueOf(quantityText));
                } else {
                    updateQuantityOperator(0);
                }
            }

            @Override
            public void onSelect(SkuAttribute attribute) {
                skuEvent.setSelectValue("");
                EventBus.getDefault().post(skuEvent);
                String firstUnelectedAttributeName = scrollSkuList.getFirstUnelectedAttributeName();
                tvSelected.setText("请选择：" + firstUnelectedAttributeName);
            }

            @Override
            public void onUnselected(SkuAttribute attribute) {
                selectedSku = null;
                GlideApp.with(context).load(product.getCommodityImgUrls()).placeholder(R.drawable.picture_audio_placeholder).into(ivProductImg);
                tvStock.setText(String.format("库存%d件", product.getInStock()));
                String firstUnelectedAttributeName = scrollSkuList.getFirstUnelectedAttributeName();
                tvSelected.setText("请选择：" + firstUnelectedAttributeName);
                skuEvent.setSelectValue("");
                EventBus.getDefault().post(skuEvent);
                btnConfirm.setEnabled(false);
                btnShopcart.setEnabled(false);
                btnSale.setEnabled(false);
                String quantityText = etSkuQuantityInput.getText().toString();
                if (!TextUtils.isEmpty(quantityText)) {
                    updateQuantityOperator(Integer.valueOf(quantityText));
                } else {
                    updateQuantityOperator(0);
                }
            }
        });
        // This button is visible only when type is "1". It accepts a quantity from 1 to the SKU's
        // stock, calls onAdded and closes; with stock 5, a quantity of 6 shows the out-of-stock
        // toast instead.
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantityText = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(quantityText)) {
                    return;
                }
                int quantity = Integer.parseInt(quantityText);
                if (quantity > 0 && quantity <= selectedSku.getInStock()) {
                    callback.onAdded(selectedSku, quantity);
                    ProductSkuDialog.this.dismiss();
                } else {
                    AppToastMgr.Toast(context, "商品数量超出库存，请修改数量");
                }
            }
        });
        // Same range check as confirm, but reports through onCart.
        btnShopcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantityText = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(quantityText)) {
                    return;
                }
                int quantity = Integer.parseInt(quantityText);
                if (quantity > 0 && quantity <= selectedSku.getInStock()) {
                    callback.onCart(selectedSku, quantity);
                    ProductSkuDialog.this.dismiss();
                } else {
                    AppToastMgr.Toast(context, "商品数量超出库存，请修改数量");
                }
            }
        });
        // Same range check as confirm, but reports through onSale.
        btnSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String quantityText = etSkuQuantityInput.getText().toString();
                if (TextUtils.isEmpty(quantityText)) {
                    return;
                }
                int quantity = Integer.parseInt(quantityText);
                if (quantity > 0 && quantity <= selectedSku.getInStock()) {
                    callback.onSale(selectedSku, quantity);
                    ProductSkuDialog.this.dismiss();
                } else {
                    AppToastMgr.Toast(context, "商品数量超出库存，请修改数量");
                }
            }
        });
    }

    /**
     * The order matters: skuEvent must exist before updateSkuData posts it, and
     * updateQuantityOperator(1) must run after selectedSku has been decided, so the quantity
     * controls match the preselection.
     */
    public void setData(ProductDetailSkuBean product, String type, Callback callback) {
        this.product = product;
        this.skuList = product.getCommoditySku();
        this.type = type;
        this.callback = callback;
        skuEvent = new SkuEvent();

        // 更改按钮样式
        if (type.equals("1")) {
            btnConfirm.setVisibility(View.VISIBLE);
            llBtn.setVisibility(View.GONE);
        } else {
            btnConfirm.setVisibility(View.GONE);
            llBtn.setVisibility(View.VISIBLE);
        }

        // 更新sku信息
        updateSkuData();

        // 初始化数量按钮
        updateQuantityOperator(1);
    }

    /**
     * With no SKU, all three quantity controls are disabled. Otherwise the first matching branch
     * wins; with stock 5, quantity 1 disables minus, 5 disables plus, and 3 enables both.
     */
    private void updateQuantityOperator(int quantity) {
        if (selectedSku == null) {
            btnSkuQuantityMinus.setEnabled(false);
            btnSkuQuantityPlus.setEnabled(false);
            etSkuQuantityInput.setEnabled(false);
            return;
        }
        if (quantity <= 1) {
            // 删除按钮不可用
            btnSkuQuantityMinus.setEnabled(false);
            btnSkuQuantityPlus.setEnabled(true);
        } else if (quantity >= selectedSku.getInStock()) {
            // 添加按钮不可用
            btnSkuQuantityMinus.setEnabled(true);
            btnSkuQuantityPlus.setEnabled(false);
        } else {
            // 都可用
            btnSkuQuantityMinus.setEnabled(true);
            btnSkuQuantityPlus.setEnabled(true);
        }
        etSkuQuantityInput.setEnabled(true);
    }

    /**
     * Expects a non-empty SKU list, because the first entry is read directly to decide the default
     * selection.
     */
    private void updateSkuData() {
        // 展示sku信息
        scrollSkuList.setSkuList(product.getCommoditySku());
        // 默认选中最左侧的sku，如果库存大于0，否则全空
        Sku firstSku = product.getCommoditySku().get(0);
        if (firstSku.getInStock() > 0) {
            selectedSku = firstSku;
            scrollSkuList.setSelectedSku(selectedSku);
            GlideApp.with(context).load(selectedSku.getImgUrls()).placeholder(R.drawable.picture_image_placeholder).into(ivProductImg);
            tvPrice.setText(StringUtils.moneyFormat(selectedSku.getDiscountPrice()));
            tvStock.setText(String.format("库存%d件", selectedSku.getInStock()));
            btnConfirm.setEnabled(selectedSku.getInStock() > 0);
            btnShopcart.setEnabled(selectedSku.getInStock() > 0);
            btnSale.setEnabled(selectedSku.getInStock() > 0);
            List<SkuAttribute> selectedAttributes = selectedSku.getAttributes();
            StringBuilder attributeStr = new StringBuilder();
            // Here the quoted values are joined with a plain space; for example, Red and XL give
            // "Red" "XL".
            for (int i = 0; i < selectedAttributes.size(); i++) {
                if (i != 0) {
                    attributeStr.append(" ");
                }
                attributeStr.append("\"" + selectedAttributes.get(i).getAttributeValue() + "\"");
            }
            tvSelected.setText("已选：" + attributeStr.toString());
            skuEvent.setSelectValue(attributeStr.toString());
            EventBus.getDefault().post(skuEvent);
        } else {
            // When the first SKU has no stock, nothing is selected. The product's own image, price
            // and stock are shown, and all actions stay disabled until the user picks a SKU.
            GlideApp.with(context).load(product.getCommodityImgUrls()).placeholder(R.drawable.picture_image_placeholder).into(ivProductImg);
            tvPrice.setText(StringUtils.moneyFormat(product.getDiscountPrice()));
            tvStock.setText(String.format("库存%d件", product.getInStock()));
            btnConfirm.setEnabled(false);
            btnShopcart.setEnabled(false);
            btnSale.setEnabled(false);
            // The prompt names the first attribute of the first SKU as the one to choose.
            tvSelected.setText("请选择：" + skuList.get(0).getAttributes().get(0).getAttributeName());
            skuEvent.setSelectValue("");
            EventBus.getDefault().post(skuEvent);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
        AnimationUtils.transparencyBar(getWindow());
    }

    /**
     * One method per action button; each receives the selected SKU and a quantity already checked
     * to be within 1..stock.
     */
    public interface Callback {
        void onAdded(Sku sku, int quantity);

        void onCart(Sku sku, int quantity);

        void onSale(Sku sku, int quantity);
    }
}

/*
 * Builds a SKU chooser from a SKU list and tracks one choice per attribute. setSkuList gathers
 * each attribute name and its distinct values in first-seen order, adds a title and a wrapping row
 * of clickable value views per name, and clears the selection. A click toggles that attribute's
 * entry in selected, restyles every view through updateValueViews, then tells the listener.
 * inStock decides which values stay enabled against the other current choices, and selectedSku
 * turns a complete selection into a SKU.
 */
package com.callenia.shop.android_sku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.callenia.shop.R;
import com.callenia.shop.android_sku.bean.Sku;
import com.callenia.shop.android_sku.bean.SkuAttribute;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The SKU chooser: one row of values per attribute. One value can be chosen per attribute; a value
 * is disabled when no SKU with stock left has it together with the values chosen in the other
 * attributes. Choosing a value of every attribute gives the SKU through onSkuSelected.
 */
public class SkuSelectScrollView extends ScrollView {

    private final LinearLayout container;
    private OnSkuListener listener;
    private List<Sku> skuList = new ArrayList<>();
    /**
     * Attribute names in first-seen order; index i here lines up with valueViews.get(i) and
     * selected[i].
     */
    private final List<String> names = new ArrayList<>();
    private final List<List<TextView>> valueViews = new ArrayList<>();
    /**
     * Chosen value per attribute index, null for none; empty until setSkuList sizes it, so
     * setSelectedSku before that changes nothing.
     */
    private String[] selected = new String[0];

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    public void setSkuList(List<Sku> skuList) {
        this.skuList = skuList;
        names.clear();
        valueViews.clear();
        container.removeAllViews();
        // values.get(i) holds the distinct values of names.get(i); e.g. SKUs {color=red,size=S}
        // and {color=red,size=M} give names [color,size] and values [[red],[S,M]].
        List<List<String>> values = new ArrayList<>();
        for (Sku sku : skuList) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                int i = names.indexOf(attribute.getAttributeName());
                if (i < 0) {
                    names.add(attribute.getAttributeName());
                    values.add(new ArrayList<String>());
                    i = names.size() - 1;
                }
                if (!values.get(i).contains(attribute.getAttributeValue())) {
                    values.get(i).add(attribute.getAttributeValue());
                }
            }
        }
        // A fresh array of nulls, so loading a new list drops any earlier selection.
        selected = new String[names.size()];
        // Density is truncated to an int: 2.75 scales paddings and margins by 2, and a density
        // below 1 gives 0, removing them.
        int dp = (int) getResources().getDisplayMetrics().density;
        for (int i = 0; i < names.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(names.get(i));
            title.setTextColor(getResources().getColor(R.color.black));
            title.setPadding(0, 8 * dp, 0, 8 * dp);
            container.addView(title);
            FlexboxLayout row = new FlexboxLayout(getContext());
            row.setFlexWrap(FlexWrap.WRAP);
            List<TextView> views = new ArrayList<>();
            for (final String value : values.get(i)) {
                TextView valueView = new TextView(getContext());
                valueView.setId(R.id.tv_sku_value);
                valueView.setText(value);
                valueView.setGravity(Gravity.CENTER);
                valueView.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
                // Copied to a final local so the anonymous click listener can capture this row's
                // attribute index.
                final int index = i;
                valueView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onValueClick(index, value);
                    }
                });
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 10 * dp, 10 * dp);
                row.addView(valueView, params);
                views.add(valueView);
            }
            container.addView(row);
            valueViews.add(views);
        }
        updateValueViews();
    }

    /**
     * Sets each attribute's choice to the sku's own value; a name the sku lacks becomes null
     * (unselected). No listener call is made.
     */
    public void setSelectedSku(Sku sku) {
        for (int i = 0; i < names.size(); i++) {
            selected[i] = valueOf(sku, names.get(i));
        }
        updateValueViews();
    }

    /**
     * Returns the first name without a choice, in first-seen order, or an empty string once every
     * attribute has one.
     */
    public String getFirstUnelectedAttributeName() {
        for (int i = 0; i < names.size(); i++) {
            if (selected[i] == null) {
                return names.get(i);
            }
        }
        return "";
    }

    /**
     * Clicking the already chosen value clears it and reports onUnselected; any other value
     * replaces that attribute's choice. Views are restyled before the listener hears, and
     * onSkuSelected is used instead of onSelect once the choices match a SKU.
     */
    private void onValueClick(int index, String value) {
        if (value.equals(selected[index])) {
            selected[index] = null;
            updateValueViews();
            if (listener != null) {
                listener.onUnselected(attribute(index, value));
            }
            return;
        }
        selected[index] = value;
        updateValueViews();
        // Null both while some attribute is unchosen and when all are chosen but no SKU has that
        // combination; either way onSelect follows.
        Sku sku = selectedSku();
        if (listener == null) {
            return;
        }
        if (sku != null) {
            listener.onSkuSelected(sku);
        } else {
            listener.onSelect(attribute(index, value));
        }
    }

    /**
     * A chosen value stays enabled even if inStock would reject it, so it can always be clicked to
     * clear; chosen views get the cFB4A4A background with white text, disabled ones c828282 text.
     */
    private void updateValueViews() {
        for (int i = 0; i < valueViews.size(); i++) {
            for (TextView view : valueViews.get(i)) {
                String value = view.getText().toString();
                boolean chosen = value.equals(selected[i]);
                view.setEnabled(chosen || inStock(i, value));
                view.setSelected(chosen);
                view.setBackgroundColor(getResources().getColor(chosen ? R.color.cFB4A4A : R.color.page_bg));
                view.setTextColor(getResources().getColor(chosen ? R.color.white : view.isEnabled() ? R.color.black : R.color.c828282));
            }
        }
    }

    /**
     * True when some SKU with stock above zero has this value and agrees with every other
     * attribute that has a choice; this attribute's own choice is skipped so switching within it
     * stays possible. E.g. size=M chosen and only red/M in stock: blue is disabled, red enabled.
     */
    private boolean inStock(int index, String value) {
        for (Sku sku : skuList) {
            if (sku.getInStock() <= 0 || !value.equals(valueOf(sku, names.get(index)))) {
                continue;
            }
            boolean matches = true;
            for (int j = 0; j < names.size(); j++) {
                if (j != index && selected[j] != null && !selected[j].equals(valueOf(sku, names.get(j)))) {
                    matches = false;
                }
            }
            if (matches) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null while any choice is missing; otherwise the first SKU in list order whose values equal
     * every choice. Stock is not checked here.
     */
    private Sku selectedSku() {
        for (String value : selected) {
            if (value == null) {
                return null;
            }
        }
        for (Sku sku : skuList) {
            boolean matches = true;
            for (int i = 0; i < names.size(); i++) {
                if (!selected[i].equals(valueOf(sku, names.get(i)))) {
                    matches = false;
                }
            }
            if (matches) {
                return sku;
            }
        }
        return null;
    }

    /**
     * Returns the first SkuAttribute object from the list with this name and value, so the
     * listener gets an instance from the data; null if none.
     */
    private SkuAttribute attribute(int index, String value) {
        for (Sku sku : skuList) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (attribute.getAttributeName().equals(names.get(index)) && attribute.getAttributeValue().equals(value)) {
                    return attribute;
                }
            }
        }
        return null;
    }

    /**
     * Value of the first attribute with this name, or null when the SKU lacks it; a null never
     * equals a chosen value, so such SKUs don't match.
     */
    private static String valueOf(Sku sku, String name) {
        for (SkuAttribute attribute : sku.getAttributes()) {
            if (attribute.getAttributeName().equals(name)) {
                return attribute.getAttributeValue();
            }
        }
        return null;
    }
}

// Stand-in for the Android-PickerView library's OptionsPickerView (not served): one to three linked wheels; a new choice in a level refills the levels below it.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * Builds its three levels on Android NumberPickers rather than the library's own wheel views;
 * setPicker hides any level given as null, and a level with no items shows one blank entry, so
 * confirming still reports index 0 for that level.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final NumberPicker wheel3;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(wheel2, level2());
            fill(wheel3, level3());
        });
        wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> fill(wheel3, level3()));
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fill(wheel1, options1);
        fill(wheel2, level2());
        fill(wheel3, level3());
    }

    private List<?> level2() {
        int i = wheel1.getValue();
        return options2 == null || i >= options2.size() ? Collections.emptyList() : options2.get(i);
    }

    private List<?> level3() {
        int i = wheel1.getValue();
        int j = wheel2.getValue();
        if (options3 == null || i >= options3.size() || j >= options3.get(i).size()) {
            return Collections.emptyList();
        }
        return options3.get(i).get(j);
    }

    private void fill(NumberPicker wheel, List<?> items) {
        String[] texts = new String[Math.max(items.size(), 1)];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
    }

    @Override
    protected void returnData() {
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), btnSubmit);
    }
}

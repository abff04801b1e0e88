// Stand-in for the Android-PickerView library's IPickerViewData (not served): an item that gives the text an options picker shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

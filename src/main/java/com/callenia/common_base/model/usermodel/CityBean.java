/*
 * Three-level area tree for a picker: top-level areas hold cities, and cities hold counties. Each
 * level implements IPickerViewData by returning its areaName, which is the text the picker shows
 * for that entry, so the displayed labels come only from areaName.
 */
package com.callenia.common_base.model.usermodel;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class CityBean implements IPickerViewData {
    private String areaName;
    private List<CitiesBean> cities;

    public String getAreaName() {
        return areaName;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    /**
     * The picker label is exactly this value; a null areaName gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return areaName;
    }

    /**
     * Static nested class, so a city object holds no reference to its parent; the tree exists only
     * through the lists.
     */
    public static class CitiesBean implements IPickerViewData {
        private String areaName;
        private List<CountiesBean> counties;

        public String getAreaName() {
            return areaName;
        }

        public List<CountiesBean> getCounties() {
            return counties;
        }

        @Override
        public String getPickerViewText() {
            return areaName;
        }

        /**
         * The leaf level, with no list below it.
         */
        public static class CountiesBean implements IPickerViewData {
            private String areaName;

            public String getAreaName() {
                return areaName;
            }

            @Override
            public String getPickerViewText() {
                return areaName;
            }
        }
    }
}

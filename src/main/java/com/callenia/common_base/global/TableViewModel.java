/*
 * A grid row: a float height, an isCalc flag and its pictures.
 */
package com.callenia.common_base.global;

import java.util.List;

public class TableViewModel {
    public float height;
    public boolean isCalc;
    public List<HpPicModel> list;
}

package com.callenia.common_base.global;

public class TableViewModel {
    public float height;
    public boolean isCalc;
}

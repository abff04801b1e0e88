package com.callenia.common_base.event;

/**
 * 剩余数量改变
 */
public class KeiCartEvent {

}

package com.callenia.shop.safekeyboard;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 数字和符号随机布局的类型
 */

@IntDef({RandomType.TYPE_NUMBER, RandomType.TYPE_LETTER, RandomType.TYPE_SYMBOL})
@Retention(RetentionPolicy.SOURCE)
public @interface RandomType {
    /**
     * 数字
     */
    int TYPE_NUMBER = 0x001;
    /**
     * 字母
     */
    int TYPE_LETTER = 0x002;
    /**
     * 符号
     */
    int TYPE_SYMBOL = 0x003;
}

/*
 * Int constants naming seven keyboard layouts, from digits-only to symbols; the source-retained
 * IntDef lets lint reject other ints where @KeyboardType is required.
 */
package com.callenia.shop.safekeyboard;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({KeyboardType.TYPE_LETTER, KeyboardType.TYPE_LETTER_NUMBER, KeyboardType.TYPE_NUMBER,
        KeyboardType.TYPE_NUMBER_ABC, KeyboardType.TYPE_NUMBER_POINT, KeyboardType.TYPE_NUMBER_X, KeyboardType.TYPE_SYMBOL})
@Retention(RetentionPolicy.SOURCE)
public @interface KeyboardType {
    // Values run from 1 to 7, one per layout.
    int TYPE_NUMBER = 0x001;
    int TYPE_NUMBER_POINT = 0x002;
    int TYPE_NUMBER_X = 0x003;
    int TYPE_NUMBER_ABC = 0x004;
    int TYPE_LETTER = 0x005;
    int TYPE_LETTER_NUMBER = 0x006;
    int TYPE_SYMBOL = 0x007;
}

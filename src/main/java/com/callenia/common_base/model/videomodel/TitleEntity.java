/*
 * A text with a color string, both set only by the constructor; the color is not parsed or checked
 * here.
 */
package com.callenia.common_base.model.videomodel;

public class TitleEntity {
    private String text;
    private String colorHex;

    public TitleEntity(String text, String colorHex) {
        this.text = text;
        this.colorHex = colorHex;
    }

    public String getText() {
        return text;
    }

    public String getColorHex() {
        return colorHex;
    }
}

// Stand-in for the XPopup library's OnConfirmListener (not served): called when a popup's confirm action is taken.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}

// Stand-in for the XPopup library's BasePopupView (not served): a full-screen view added over the activity's content that holds the popup's own layout.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    FrameLayout contentView;
    private boolean created;
    private boolean showing;
    private Runnable afterDismiss;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int w = getPopupWidth();
                int h = getPopupHeight();
                int maxH = getMaxHeight();
                widthSpec = w > 0 ? MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY) : limit(widthSpec, getMaxWidth());
                heightSpec = h > 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY) : limit(heightSpec, maxH);
                super.onMeasure(widthSpec, heightSpec);
                int minH = BasePopupView.this.getMinimumHeight();
                if (h <= 0 && getMeasuredHeight() < minH) {
                    super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxH > 0 ? Math.min(minH, maxH) : minH, MeasureSpec.EXACTLY));
                }
            }
        };
        contentView.setClickable(true);
    }

    private static int limit(int spec, int max) {
        int mode = MeasureSpec.getMode(spec);
        if (max <= 0 || (mode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(spec) <= max)) {
            return spec;
        }
        return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected FrameLayout.LayoutParams getContentParams(ViewGroup parent) {
        return new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Adds the popup at once with no animation, unlike XPopup, which animates the popup and its
     * shadow in.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = activityOf(getContext());
        ViewGroup parent = activity.findViewById(android.R.id.content);
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                contentView.addView(LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentView, false));
            }
            addView(contentView);
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7f000000 : 0);
        contentView.setLayoutParams(getContentParams(parent));
        parent.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        // the popup holds the focus, so the back key comes to it before the activity
        setFocusableInTouchMode(true);
        requestFocus();
        if (popupInfo.autoOpenSoftInput) {
            EditText editText = firstEditText(contentView);
            if (editText != null) {
                editText.requestFocus();
                post(() -> inputMethodManager().showSoftInput(editText, 0));
            }
        }
        onShow();
        return this;
    }

    /**
     * Removes the view at once and runs onDismiss and any dismissWith action straight after,
     * whereas XPopup runs them only once its dismiss animation has finished.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        beforeDismiss();
        inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (afterDismiss != null) {
            Runnable r = afterDismiss;
            afterDismiss = null;
            r.run();
        }
    }

    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    public boolean isShow() {
        return showing;
    }

    /** The back key closes the popup (where it may) and goes no further. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            post(this::dismiss);
        }
        return true;
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = firstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

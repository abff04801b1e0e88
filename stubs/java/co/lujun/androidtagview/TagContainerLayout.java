// Stand-in for androidtagview's TagContainerLayout (co.lujun:androidtagview, not served): a wrapping row of TagViews.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * Here the tags are child views that FlexboxLayout wraps into rows. The library's container is a
 * ViewGroup that measures and places its tags itself and reads many styling attributes. This stub
 * reads only tag_enable_cross.
 */
public class TagContainerLayout extends FlexboxLayout {

    private final boolean enableCross;
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlexWrap(FlexWrap.WRAP);
        // The cross is shown when the layout sets app:tag_enable_cross="true" (read by name; no styleable).
        enableCross = attrs != null
                && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "tag_enable_cross", false);
    }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            addTag(tag);
        }
    }

    public void addTag(String text) {
        final TagView tagView = new TagView(getContext(), text, enableCross);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTagClick(indexOfChild(tagView), tagView.getText());
            }
        });
        tagView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) listener.onTagLongClick(indexOfChild(tagView), tagView.getText());
                return listener != null;
            }
        });
        tagView.crossView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onTagCrossClick(indexOfChild(tagView));
            }
        });
        addView(tagView, params);
    }

    public void removeTag(int position) {
        removeViewAt(position);
    }
}

// Stand-in for androidtagview's TagView (co.lujun:androidtagview, not served): one tag, its text and an optional cross.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Here a tag is a LinearLayout of two TextViews with fixed colours. The library's TagView is a
 * single View that draws its own text and cross, using colours set by the container.
 */
public class TagView extends LinearLayout {

    private final TextView textView;
    final TextView crossView;

    TagView(Context context, String text, boolean enableCross) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int padH = (int) (10 * density);
        int padV = (int) (4 * density);
        setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#EEEEEE"));
        background.setCornerRadius(12 * density);
        setBackground(background);
        setClickable(true);

        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#333333"));
        addView(textView);

        crossView = new TextView(context);
        crossView.setText("×");
        crossView.setTextColor(Color.parseColor("#999999"));
        crossView.setPadding(padV, 0, 0, 0);
        crossView.setVisibility(enableCross ? VISIBLE : GONE);
        addView(crossView);
    }

    String getText() {
        return textView.getText().toString();
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onSelectedTagDrag(int position, String text);

        void onTagCrossClick(int position);
    }
}

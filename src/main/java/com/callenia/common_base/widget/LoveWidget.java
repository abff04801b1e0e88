/*
 * Spawns a floating heart at a touch point. addLoveView adds a 200x200 ImageView and plays two
 * animations at once: a one-second fade-in and grow, and a two-second path animation toward the
 * top edge. When the combined set ends, the view is removed. BasEvaluator evaluates the path from
 * four points built in getPointFs, which reads the mWidth, mHeight and params that addLoveView
 * sets first.
 */
package com.callenia.common_base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callenia.common_base.R;
import com.callenia.common_base.widget.evaluator.BasEvaluator;

import java.util.Random;

public class LoveWidget extends RelativeLayout {

    /**
     * All four slots hold the same red heart, so the random pick in addLoveView always shows that
     * drawable.
     */
    private Drawable[] icons = new Drawable[4];

    /**
     * Touch coordinates minus 100, kept at least 1; used as the path start and as the exclusive
     * bound for random x values.
     */
    private int mWidth, mHeight;

    /**
     * One is picked at random per path animation, so hearts differ in how they speed up and slow
     * down.
     */
    private Interpolator[] interpolators = new Interpolator[4];
    /**
     * Layout params of the latest heart; getPointFs adds its height of 200 to the first control
     * point's y.
     */
    private RelativeLayout.LayoutParams params;

    private Context context;

    public LoveWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        icons[0] = getResources().getDrawable(R.drawable.heart_red);
        icons[1] = getResources().getDrawable(R.drawable.heart_red);
        icons[2] = getResources().getDrawable(R.drawable.heart_red);
        icons[3] = getResources().getDrawable(R.drawable.heart_red);

        interpolators[0] = new AccelerateDecelerateInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new LinearInterpolator();

    }

    /**
     * Values below 101 are raised to 101 so mWidth and mHeight are at least 1, because
     * Random.nextInt throws for a bound of zero or less. Example: a touch at x=40 gives mWidth=1.
     */
    public void addLoveView(float x, float y) {
        if (y < 100 + 1) {
            y = 100 + 1;
        }
        if (x < 100 + 1) {
            x = 100 + 1;
        }
        // Example: a touch at (300, 500) gives mWidth=200 and mHeight=400, so the 200x200 heart
        // starts with its left and top at (200, 400), centred on the touch.
        mWidth = (int) (x - 100);
        mHeight = (int) (y - 100);

        final ImageView iv = new ImageView(context);
        params = new RelativeLayout.LayoutParams(200, 200);
        iv.setLayoutParams(params);
        iv.setImageDrawable(icons[new Random().nextInt(4)]);//随机给他设置一张心形
        addView(iv);
        AnimatorSet set = getAnimatorSet(iv);//获取组合动画。
        set.start();//播放动画
        //在动画结束后，把这个子View从父View中移除。
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Removing each finished heart keeps the layout from collecting spent children.
                removeView(iv);
            }
        });
    }

    /**
     * Both parts play together, so the set lasts two seconds: the fade and the scale from 0.5 to
     * 1.5 finish at one second while the path continues.
     */
    private AnimatorSet getAnimatorSet(ImageView iv) {
        AnimatorSet allAnimatorSet = new AnimatorSet();//组合动画


        ObjectAnimator alpha = ObjectAnimator.ofFloat(iv, "alpha", 0.3f, 1f);//设置透明度
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", 0.5f, 1.5f);//设置X轴方向放大上问题
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", 0.5f, 1.5f);//设置Y轴方向放大问题


        AnimatorSet animSet = new AnimatorSet();//组合动画

        animSet.playTogether(alpha, scaleX, scaleY);//设置动画
        animSet.setDuration(1000);

        ValueAnimator bzierAnimator = getBzierAnimator(iv);//获取贝塞尔式的动画

        allAnimatorSet.playTogether(animSet, bzierAnimator);//同时执行加载动画和贝塞尔动画
        allAnimatorSet.setTarget(iv);//设置目标
        return allAnimatorSet;
    }

    private ValueAnimator getBzierAnimator(final ImageView iv) {

        PointF[] pointFs = getPointFs(iv);//获取四个点的坐标

        BasEvaluator evaluator = new BasEvaluator(pointFs[1], pointFs[2]);//获取估值器

        ValueAnimator valueAnimator = ValueAnimator.ofObject(evaluator, pointFs[0], pointFs[3]);//因为bzier估值器第二个参数和第三个参数都是固定的，所以可以直接传入参数
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame sets the view's left and top to the evaluated point in this layout's
                // coordinates and fades alpha from 1 to 0 over the path.
                iv.setX(((PointF) (animation.getAnimatedValue())).x);
                iv.setY(((PointF) (animation.getAnimatedValue())).y);
                //设置透明度(有点多余，不过有聊胜于无咯，不仔细的话看不出来)：
                iv.setAlpha(1.0f - animation.getAnimatedFraction());
            }
        });

        valueAnimator.setTarget(iv);
        valueAnimator.setDuration(2000);
        valueAnimator.setInterpolator(interpolators[new Random().nextInt(4)]);
        return valueAnimator;
    }

    /**
     * Example with mWidth=200 and mHeight=400: start (200, 400); first control point y in
     * 400..599; second control point y in 0..199; end y 0; each random x in 0..199.
     */
    private PointF[] getPointFs(ImageView iv) {

        PointF[] pointFS = new PointF[4];

        //贝塞尔曲线四个点的坐标
        PointF point0 = new PointF();
        point0.x = mWidth;
        point0.y = mHeight;

        PointF point1 = new PointF();
        point1.x = (new Random().nextInt(mWidth));//X方向上的变化，无所谓，但是要确保在总宽度之内
        // Math.max(1, ...) keeps the bound positive when mHeight is 1, where mHeight / 2 is 0 and
        // nextInt(0) would throw.
        point1.y = (new Random().nextInt(Math.max(1, mHeight / 2)) + (mHeight / 2) + params.height);//y的坐标要在总高度的二分之一到总高度之间


        PointF point2 = new PointF();
        point2.x = (new Random().nextInt(mWidth));//X方向上的变化，无所谓，但是要确保在总宽度之内
        point2.y = (new Random().nextInt(Math.max(1, mHeight / 2)));//y的坐标要在0到总高度的二分之一之间

        PointF point3 = new PointF();//第四个点最重要。终点
        point3.x = (new Random().nextInt(mWidth));//X方向上的变化，无所谓，但是要确保在总宽度之内
        point3.y = 0;//Y轴方向上已经到达顶端

        pointFS[0] = point0;
        pointFS[1] = point1;
        pointFS[2] = point2;
        pointFS[3] = point3;
        return pointFS;
    }


}

/*
 * Animates a view's layout height between zero and its measured content height, making it visible
 * before an expand starts and hiding it once a collapse ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 展开/收起动画:在0和内容高度之间改变View的高度
 */
public class AnimationToggler {

    private static final long DURATION = 300;

    /**
     * @param expand true展开并显示,false收起后隐藏(GONE)
     */
    public void toggleHeight(final boolean expand, final View view) {
        // The view must already sit in a parent View; measuring at the parent's exact width with
        // unspecified height yields the height the content needs.
        int parentWidth = ((View) view.getParent()).getWidth();
        view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Collapse starts from the current on-screen height and expand from zero, e.g. 0 to 240 px
        // for content that measures 240 px.
        int from = expand ? 0 : view.getHeight();
        int to = expand ? view.getMeasuredHeight() : 0;
        if (expand) {
            // Height goes to zero before the view turns VISIBLE, so it is not laid out at full
            // size before the first animation frame.
            view.getLayoutParams().height = 0;
            view.setVisibility(View.VISIBLE);
        }
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated height into the layout params; requestLayout is
                // needed because changing the params alone does not re-lay out the view.
                view.getLayoutParams().height = (int) animation.getAnimatedValue();
                view.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 结束后恢复自适应高度,收起的隐藏
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (!expand) {
                    view.setVisibility(View.GONE);
                }
                view.requestLayout();
            }
        });
        animator.start();
    }
}

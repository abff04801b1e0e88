/*
 * Replaces LinearSnapHelper's centre snapping with start-edge snapping on the horizontal axis.
 * findSnapView picks the attached child whose decorated start is closest to the padded start edge.
 * calculateDistanceToFinalSnap then returns how far to scroll so that child's start meets that
 * edge. Both go through one cached OrientationHelper.
 */
package com.callenia.common_base.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list so that the item nearest the start lines up with the start.
 */
public class StartSnapHelper extends LinearSnapHelper {

    /**
     * Cached helper, rebuilt when the snap helper is used with a different layout manager.
     */
    private OrientationHelper helper;

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        OrientationHelper h = helper(layoutManager);
        // Positive when the view starts right of the padded edge, so the list scrolls left. A view
        // starting at 120 with 16 padding gives {104, 0}; y is always 0.
        return new int[]{h.getDecoratedStart(targetView) - h.getStartAfterPadding(), 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        OrientationHelper h = helper(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        // Only attached children are scanned; with none, null is returned and the base class has
        // no view to snap to.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
            // Strict less-than keeps the earlier child in layout order when two are equally far
            // from the edge.
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}

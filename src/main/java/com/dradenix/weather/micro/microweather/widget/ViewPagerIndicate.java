/*
 * setChildCout recreates plain views and then calls switchStatus, which paints every dot with a
 * new oval drawable. Dot colors therefore come only from switchStatus, and selected is the one
 * piece of state that survives a rebuild.
 */
package com.dradenix.weather.micro.microweather.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ren.common_library.utils.DisplayUtils;

/**
 * A row of page dots; the selected one is white, the others translucent white.
 */
public class ViewPagerIndicate extends LinearLayout {
    /**
     * Index of the white dot; starts at 0.
     */
    private int selected;

    public ViewPagerIndicate(Context context) {
        this(context, null);
    }

    public ViewPagerIndicate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds n dots, keeping the selected index when it still exists.
     */
    public void setChildCout(int n) {
        removeAllViews();
        // Each dot is 6dp with 3dp margins on both sides, so adjacent dots are 12dp apart.
        int size = DisplayUtils.dp2px(getContext(), 6);
        int margin = DisplayUtils.dp2px(getContext(), 3);
        for (int i = 0; i < n; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(new View(getContext()), params);
        }
        // Clamped to the new last index: selected 4 with n 3 selects 2. With n 0 the index is -1,
        // which switchStatus ignores, so selected is left unchanged.
        switchStatus(Math.min(selected, n - 1));
    }

    public void switchStatus(int position) {
        // Out-of-range positions are ignored and leave selected and the colors unchanged.
        if (position < 0 || position >= getChildCount()) return;
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            // A new drawable for each dot keeps the dots from sharing color state.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            getChildAt(i).setBackground(dot);
        }
    }
}

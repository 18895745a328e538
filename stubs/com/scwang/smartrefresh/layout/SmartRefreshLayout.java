/*
 * Stand-in for SmartRefreshLayout 1.x, which no registry serves: a small pull-to-refresh container.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (its XML child). When the content is at its top, pulling down moves it
 * down and shows the header above it; released past the header's height, it refreshes: the header
 * stays shown and OnRefreshListener.onRefresh is called until finishRefresh.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int touchSlop;
    private View content;
    private RefreshHeader header;
    private int primaryColor;
    private boolean hasPrimaryColor;
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downX, downY;
    private float offset;
    private ValueAnimator animator;

    /**
     * Only the XML constructor exists here, so this stub can't be built from code alone. The
     * library's class also has a constructor that takes just a Context.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(getChildCount() - 1);
    }

    /**
     * Only the first color is used, and only as the header view's background. The library also
     * takes a second color as the accent color and passes both on to its header.
     */
    @Override
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) {
            primaryColor = getResources().getColor(colorIds[0]);
            hasPrimaryColor = true;
            if (header != null) {
                header.getView().setBackgroundColor(primaryColor);
            }
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) {
            removeView(this.header.getView());
        }
        this.header = header;
        if (hasPrimaryColor) {
            header.getView().setBackgroundColor(primaryColor);
        }
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    animateTo(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        moveTo(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!refreshing && content != null && dy > touchSlop && dy > Math.abs(ev.getX() - downX)
                        && !content.canScrollVertically(-1)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0, (ev.getY() - downY) / 2));
                if (header != null) {
                    header.onStateChanged(offset >= headerHeight() ? RefreshHeader.STATE_RELEASE : RefreshHeader.STATE_PULL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight() && offset > 0) {
                    refreshing = true;
                    if (header != null) {
                        header.onStateChanged(RefreshHeader.STATE_REFRESHING);
                    }
                    animateTo(headerHeight());
                    if (listener != null) {
                        listener.onRefresh(this);
                    }
                } else {
                    animateTo(0);
                }
                break;
        }
        return true;
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getHeight();
    }

    /** Moves the content down by the given offset, with the header right above it. */
    private void moveTo(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        if (header != null) {
            header.getView().setTranslationY(value - headerHeight());
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}

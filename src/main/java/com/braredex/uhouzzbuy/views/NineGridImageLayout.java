/*
 * Lays out up to nine picture views as a grid of equal square cells. setUrlList copies at most
 * nine urls, makes one MySimpleDraweeView per url and requests layout. onMeasure gives every cell
 * the same size and sets the height from the row count. onLayout then places the children row by
 * row, and columns() gives both passes the same column count.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine pictures of a post as a grid: one picture large, four in two rows of two, the
 * others in rows of three square cells.
 */
public class NineGridImageLayout extends ViewGroup {
    private static final int MAX = 9;
    private final List<String> urlList = new ArrayList<>();
    private final int gap;

    public NineGridImageLayout(Context context) {
        this(context, null);
    }

    public NineGridImageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    /** The pictures to show; only the first nine are shown. */
    public void setUrlList(List<String> urls) {
        urlList.clear();
        if (urls != null) {
            for (int i = 0; i < urls.size() && i < MAX; i++) {
                urlList.add(urls.get(i));
            }
        }
        removeAllViews();
        for (String url : urlList) {
            MySimpleDraweeView view = new MySimpleDraweeView(getContext());
            // A lone picture is loaded with size type 5, and pictures in a grid with type 4.
            view.setImageURI(url, urlList.size() == 1 ? 5 : 4);
            addView(view);
        }
        requestLayout();
    }

    private int columns() {
        int n = urlList.size();
        // One picture gives one column, two or four give two, any other count gives three; five
        // therefore sit as a row of three and a row of two.
        return n == 1 ? 1 : (n == 2 || n == 4) ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int inner = width - getPaddingLeft() - getPaddingRight();
        // A single picture takes two thirds of the inner width. Otherwise a cell is a third of the
        // width left after two gaps, even with two columns: an inner width of 300 and a 12 pixel
        // gap give (300-24)/3 = 92.
        int cell = n == 1 ? inner * 2 / 3 : (inner - gap * 2) / 3;
        int cols = columns();
        // Rounds up: 5 pictures in 3 columns give (5+2)/3 = 2 rows.
        int rows = (n + cols - 1) / cols;
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cols = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Reads the cell size back from the child's measured width, so onMeasure must run
            // before this.
            int cell = child.getMeasuredWidth();
            int left = getPaddingLeft() + (i % cols) * (cell + gap);
            // i % cols picks the column and i / cols the row; with 3 columns the fifth picture (i
            // = 4) sits in column 1, row 1.
            int top = getPaddingTop() + (i / cols) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}

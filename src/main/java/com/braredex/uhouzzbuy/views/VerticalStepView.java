/*
 * Custom view that draws a vertical timeline: an icon per step, a title and optional note beside
 * it, a right-aligned time, and connector lines between icons. Callers fill the three parallel
 * lists with setSteps and mark progress with selectedStep; onDraw walks the steps by 1-based
 * index. Steps up to the current one use the selected icon and colors, later ones the unselected
 * ones. The size of the selected icon drives every vertical position, including the measured
 * height when the parent leaves it open.
 */
package com.braredex.uhouzzbuy.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.R;
import com.braredex.uhouzzbuy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 绘制布局显示步骤的“进度条”到那一步
 */

public class VerticalStepView extends View {

    /**
     * 数据
     */
    private final List<String> mStepsTitle = new ArrayList<>();
    /**
     * Parallel to mStepsTitle and read at index step - 1 for every drawn step.
     */
    private final List<String> mStepsTime = new ArrayList<>();
    private final List<String> mStepsDesc = new ArrayList<>();


    /**
     * Steps are numbered from 1, so list index is always step - 1.
     */
    private static final int START_STEP = 1;
    /**
     * 当前位置
     */
    private int mCurrentStep = START_STEP;
    /**
     * 选中文字颜色
     */
    private int mTitleSeletTextColor;

    /**
     * 没选中文字颜色
     */
    private int mTitleUnseletTextColor;

    /**
     * 备注文字颜色
     */
    private int mDestTextColor;

    /**
     * 时间文字颜色
     */
    private int mTimeTextColor;

    /**
     * 画笔的宽度
     */
    private int mLineWidth;

    /**
     * 两个图片之间的高度
     */
    private int mLineHeight = 90;

    /**
     * Color for connector segments that are not fully inside the reached range.
     */
    private int unSelectLineColor = 0xffe8e8e8;

    /**
     * Its width and height set the layout for every step, even those drawn with unselectBitmap.
     */
    private Bitmap selectBitmap;
    private Bitmap unselectBitmap;

    private Paint mPaint;
    private Paint mPaintDesc;
    private Paint.FontMetrics fontMetrics;

    private int titleTextsize;
    private int descTextsize;
    private int timeTextsize;

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by their position in the styleable array, each with a fallback color
        // or size in pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalStepView);
        mTitleSeletTextColor = typedArray.getColor(4, 0xff49b78a);
        mTitleUnseletTextColor = typedArray.getColor(5, 0xffa0a0a0);

        mDestTextColor = typedArray.getColor(1, 0xff999999);
        mTimeTextColor = typedArray.getColor(3, 0xff999999);
        mLineWidth = typedArray.getDimensionPixelSize(2, 4);
        titleTextsize = typedArray.getDimensionPixelSize(8, 14);
        descTextsize = typedArray.getDimensionPixelSize(0, 12);
        timeTextsize = typedArray.getDimensionPixelSize(7, 12);
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Metrics are taken once, from the paint's default text size, and reused for the text
        // offset in onDraw.
        fontMetrics = mPaint.getFontMetrics();//计算文本高度

        mPaintDesc = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaintDesc.setTextAlign(Paint.Align.LEFT);

        selectBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_time_line_select);
        unselectBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_time_line_unselect);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode;
        mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST) {
        } else if (mode == MeasureSpec.EXACTLY) {
        } else {
            // Only without an exact or at-most height: n icons plus n - 1 gaps plus padding, with
            // 50 more px when the last note is not blank. Three steps, a 40 px icon and no padding
            // give 120 + 180 = 300, or 350 with a note.
            if (mStepsDesc.size() == 0 || StringUtils.isKong(mStepsDesc.get(mStepsDesc.size() - 1))) {
                height = selectBitmap.getHeight() * mStepsTitle.size() + getPaddingTop() + getPaddingBottom()
                        + mLineHeight * (mStepsTitle.size() - 1);
            } else {
                height = selectBitmap.getHeight() * mStepsTitle.size() + getPaddingTop() + getPaddingBottom()
                        + mLineHeight * (mStepsTitle.size() - 1) + 50;
            }
        }
        setMeasuredDimension(width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        int size = mStepsTitle.size();
        if (size == 0) {
            return;
        }
        // Doubled font height; textMarginBottom then centers it on the icon. A 30 px text height
        // and a 40 px icon give 30 + 5 = 35 below the icon's top as the title baseline.
        int textHeight = (int) (fontMetrics.bottom - fontMetrics.top) * 2;
        int textMarginBottom = (textHeight + (selectBitmap.getHeight() - textHeight) / 2);
        //画进度条
        for (int i = START_STEP; i <= mStepsTitle.size(); i++) {
            // Every step is drawn, so mStepsTime must hold at least as many entries as
            // mStepsTitle, or get(step - 1) throws. Missing notes are skipped.
            drawStep(canvas, i, textMarginBottom);
        }

        //画中间的线
        for (int i = START_STEP; i < mStepsTitle.size(); i++) {
            // Runs n - 1 times, one segment between each pair of neighboring icons.
            drawLine(canvas, i, size);
        }
    }

    private void drawStep(Canvas canvas, int step, int textMarginBottom) {

        String stepTitle = mStepsTitle.get(step - 1);
        // Notes may be shorter than titles; missing entries become empty and are not drawn.
        String stepDesc = step <= mStepsDesc.size() ? mStepsDesc.get(step - 1) : "";
        String stepTime = mStepsTime.get(step - 1);
        // The current step itself counts as reached.
        boolean isSelect = step <= mCurrentStep;
        //相对上个Bitmap y轴的高度
        int currentY = ((mLineHeight) + selectBitmap.getHeight()) * (step - 1);
        int textHeight = currentY + textMarginBottom;

        LogUtils.v("文字位置：" + textHeight + " ;文字高度：" + textMarginBottom);

        //当前时间线
        if (isSelect) {
            canvas.drawBitmap(selectBitmap, 0, currentY, mPaint);
            mPaint.setTextSize(titleTextsize);//设置字体大小
            mPaint.setColor(mTitleSeletTextColor);
            // Title starts 30 px right of the icon.
            canvas.drawText(stepTitle, selectBitmap.getWidth() + 30, textHeight, mPaint);
        } else {
            canvas.drawBitmap(unselectBitmap, 0, currentY, mPaint);
            mPaint.setTextSize(titleTextsize);//设置字体大小
            mPaint.setColor(mTitleUnseletTextColor);
            canvas.drawText(stepTitle, selectBitmap.getWidth() + 30, textHeight, mPaint);
        }
        if (!StringUtils.isKong(stepDesc)) {
            mPaint.setTextSize(descTextsize);//设置字体大小
            mPaint.setColor(mDestTextColor);
            // Note sits 60 px below the title's baseline.
            canvas.drawText(stepDesc, selectBitmap.getWidth() + 30, textHeight + 60, mPaint);
        }
        mPaint.setTextSize(timeTextsize);//设置字体大小
        // Width is measured after the time size is set, so right alignment matches what is drawn.
        int textWidth = getTextWidth(mPaint, stepTime);//获取文字的宽度;
        mPaint.setColor(mTimeTextColor);
        canvas.drawText(stepTime, getWidth() - textWidth, textHeight, mPaint);

    }

    private void drawLine(Canvas canvas, int step, int size) {

        // A segment is colored as reached only when the next step is reached too, i.e. step is
        // below mCurrentStep.
        if (step < mCurrentStep) {
            mPaint.setColor(mTitleSeletTextColor);
            mPaint.setStrokeWidth(mLineWidth);
            // Spans from the bottom of icon step to the top of icon step + 1, down the icon's
            // center column.
            canvas.drawLine(selectBitmap.getWidth() / 2, selectBitmap.getHeight() * step + (mLineHeight) * (step - 1),
                    selectBitmap.getWidth() / 2, selectBitmap.getHeight() * step + (mLineHeight) * step, mPaint);
        } else {
            mPaint.setColor(unSelectLineColor);
            mPaint.setStrokeWidth(mLineWidth);
            canvas.drawLine(selectBitmap.getWidth() / 2, selectBitmap.getHeight() * step + (mLineHeight) * (step - 1),
                    selectBitmap.getWidth() / 2, selectBitmap.getHeight() * step + (mLineHeight) * step, mPaint);
        }
    }

    /**
     * Adds each character's width rounded up, so the result is at least the true width; null or
     * empty text gives 0.
     */
    public static int getTextWidth(Paint mPaint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            mPaint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }


    /**
     * 设置数据
     *
     * @param stepsTitle 标题
     * @param stepsTime  时间
     * @param stepsNote  备注
     */
    public void setSteps(List<String> stepsTitle, List<String> stepsTime, List<String> stepsNote) {
        // Clears all three before copying, so a null list leaves that part empty.
        this.mStepsTitle.clear();
        this.mStepsDesc.clear();
        this.mStepsTime.clear();
        if (stepsTitle != null) {
            this.mStepsTitle.addAll(stepsTitle);
        }
        if (stepsTime != null) {
            this.mStepsTime.addAll(stepsTime);
        }
      if (stepsNote != null) {
            this.mStepsDesc.addAll(stepsNote);
        }

    }

    /**
     * 停留的位置
     */
    public void selectedStep(int step) {
        // Clamps into 1..title count; with no titles and a step of 1 or more, the step becomes 0
        // and no step is reached.
        if (step < START_STEP) {
            step = START_STEP;
        } else if (step > mStepsTitle.size()) {
            step = mStepsTitle.size();
        }
        this.mCurrentStep = step;
        // Schedules both a new measure and a redraw.
        requestLayout();
        invalidate();//刷新页面
    }

}

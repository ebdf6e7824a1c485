/*
 * Draws a ring (donut) chart from parallel arrays of colors, titles and values, with one labelled
 * leader line per slice, and reports taps on a slice or its label to a listener. setData stores
 * the arrays and total, then each onDraw recomputes geometry and paints in init, draws the wedges,
 * covers their middle with a white circle and lays out labels. While drawing it records each
 * slice's sweep and each label's hit box. onTouchEvent reads those, so hit-testing works only
 * after at least one draw.
 */
package com.braredex.uhouzzbuy.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RingView extends View {
	private float viewWidth;
	private float viewHeight;
	/**
	 * Sum of all values, rebuilt by setData; each slice sweeps value / totalValue * 360 degrees.
	 */
	private float totalValue;
	// 饼状图的中心坐标
	private float pieCenterX;
	private float pieCenterY;
	// 饼状图半径
	private float pieRadius;
	// 饼状图绘图区域矩形
	private RectF pieOval;
	// 中心圆的半径

	private float cricle;

	/**
	 * Length of the short horizontal tail after each leader line, 5 dp, set in init.
	 */
	private float moreLine;
	private OnPieItemClickListener listener;
	private Paint piePaint;
	private Paint textPaint;
	private Paint criclePaint;
	private Paint linePaint;
	private float textSize = 12;
	private DecimalFormat df = new DecimalFormat("0.00");
	private float downx;
	private float downy;
	private float upx;
	private float upy;
	/**
	 * value, title and color are read by the same index in onDraw, so they should have equal
	 * lengths.
	 */
	private double value[];
	private String title[];
	private int color[];
	/**
	 * Sweep of each slice in draw order, rebuilt on every onDraw and walked by itemClicke to map a
	 * tap angle to a slice.
	 */
	private ArrayList<Float> arraydegrees;
	/**
	 * Absolute and signed offsets of the last ACTION_DOWN from the centre; the signed y is flipped
	 * so up is positive.
	 */
	private float absx;
	private float absy;
	private float coordinatex;
	private float coordinatey;
	private String TAG = "RingView";
	/**
	 * Set only in the two-argument constructor; scales the line lengths, text size and label hit
	 * boxes.
	 */
	private float density;

	/**
	 * Label hit rectangles, one entry per value, refilled in onDraw and tested on ACTION_DOWN.
	 */
	private List<Float> list_startX;
	private List<Float> list_startY;
	private List<Float> list_endX;
	private List<Float> list_endY;

	public RingView(Context context) {
		super(context);

	}

	public RingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context is cast to Activity, so any other Context type throws ClassCastException
		// here.
		WindowManager wm = ((Activity) context).getWindowManager();
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		density = dm.density;

	}

	public RingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnPieItemClickListener(OnPieItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnPieItemClickListener {
		public void onClick(int i);
	}

	/**
	 * Keeps the arrays by reference and schedules a redraw with postInvalidate, which can be
	 * called off the UI thread.
	 */
	public void setData(int[] color, String[] title, double[] value) {
		this.color = color;
		this.title = title;
		this.value = value;

		// Reset before summing so repeated calls don't accumulate earlier totals.
		this.totalValue = 0;
		for (double dValue : value) {
			totalValue += dValue;
		}
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		Log.i("wjj", density + "     density()");
		init();
		arraydegrees = new ArrayList<Float>();
		list_startX = new ArrayList<Float>();
		list_startY = new ArrayList<Float>();
		list_endX = new ArrayList<Float>();
		list_endY = new ArrayList<Float>();

		if (value != null && value.length > 0) {
			float startAngle = 0;
			// 画饼状图
			for (int i = 0; i < color.length; i++) {
				piePaint.setColor(color[i]);
				// Example: values {1, 3} give total 4 and sweeps of 90 and 270 degrees.
				float sweepAngle = (float) ((value[i] / totalValue) * 360);
				arraydegrees.add(sweepAngle);
				// With useCenter true each arc is a filled wedge; canvas angles start at 3 o'clock
				// and grow clockwise.
				canvas.drawArc(pieOval, startAngle, sweepAngle, true, piePaint);
				startAngle += sweepAngle;
			}
			// The white circle of radius cricle hides the wedge centres, leaving a ring between
			// cricle and pieRadius.
			canvas.drawCircle(pieCenterX, pieCenterY, cricle, criclePaint);
			float startAngle1 = 0;
			for (int i = 0; i < value.length; i++) {
				float sweepAngle = (float) ((value[i] / totalValue) * 360);
				float angle = startAngle1 + sweepAngle / 2;
				// Divides the slice's mid-angle by 180 so that multiplying by PI gives radians; a
				// slice from 0 to 90 gives 45, then 0.25, then PI/4.
				angle /= 180;
				// The line runs from the rim to 15 dp beyond it along the slice's mid-angle.
				float startX = pieCenterX + pieRadius
						* (float) Math.cos((float) (Math.PI * angle));
				float startY = pieCenterY + pieRadius
						* (float) Math.sin((float) (Math.PI * angle));
				float endX = pieCenterX + (pieRadius + 15 * density)
						* (float) Math.cos((float) (Math.PI * angle));
				float endY = pieCenterY + (pieRadius + 15 * density)
						* (float) Math.sin((float) (Math.PI * angle));

				float topy = endY;
				if (list_endY.size() >= 1) {
					// Only the previous label is compared, and its stored list_endY is its hit-box
					// bottom, not its line end; if within textSize, this label moves one textSize
					// below it in the lower half or above it in the upper half.
					if (Math.abs(list_endY.get(i - 1) - topy) < textSize) {
						if (startY > pieCenterY) {
							topy = list_endY.get(i - 1) + textSize;
						} else {
							topy = list_endY.get(i - 1) - textSize;
						}
					}
				}
				canvas.drawLine(startX, startY, endX, topy, linePaint);

				float s = 0;
				// Labels on the right half extend rightwards, those on the left extend leftwards.
				if (startX > pieCenterX) {

					canvas.drawLine(endX, topy, (endX + moreLine), topy,
							linePaint);
					s = (endX + moreLine);
				} else {
					canvas.drawLine(endX, topy, (endX - moreLine), topy,
							linePaint);
					s = (endX - moreLine);
				}
				String s_title = title[i];
				float stringwidth = textPaint.measureText(s_title);
				// Keeps the text inside the view horizontally; on the left side the text ends
				// where the tail ends.
				if (startX > pieCenterX) {
					if (s + stringwidth > viewWidth) {
						s = viewWidth - stringwidth;
					}
				} else {
					s = s - stringwidth;
					if (s < 0) {
						s = 0;
					}
				}
				// topy is the text baseline, so it is clamped to the bottom edge, or pushed down
				// until the text top fits.
				if (startY > pieCenterY) {
					if (topy > viewHeight) {
						topy = viewHeight;
					}
				} else {
					if (topy - textPaint.getTextSize() < 0) {
						topy = textPaint.getTextSize();
					}
				}
				canvas.drawText(s_title, s, topy, textPaint);

				list_startX.add(s);
				// Each hit box pads the text 5 dp above its top and 5 dp below its baseline.
				list_startY.add(topy - textPaint.getTextSize() - 5 * density);
				list_endX.add(s + stringwidth);
				list_endY.add(topy + 5 * density);

				startAngle1 += sweepAngle;

			}
		}
	}

	/**
	 * Example for a 300 x 400 view: ViewW 300, centre (150, 200), pieRadius 100, inner circle 50.
	 */
	public void init() {
		float ViewW = Math.min(viewWidth, viewHeight);
		pieCenterX = viewWidth / 2;
		pieCenterY = viewHeight / 2;
		pieRadius = ViewW / 3;
		moreLine = 5 * density;
		cricle = ViewW / 6;
		textSize = 12 * density;
		pieOval = new RectF(pieCenterX - pieRadius, pieCenterY - pieRadius,
				pieCenterX + pieRadius, pieCenterY + pieRadius);

		// Paints are recreated on every call, and init runs on every onDraw.
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		// 设置画笔字体的大小
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.parseColor("#313131"));
		// 饼状图画笔
		piePaint = new Paint();
		piePaint.setAntiAlias(true);
		piePaint.setStyle(Paint.Style.FILL);

		// 线笔
		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setStrokeWidth(1);
		linePaint.setColor(Color.parseColor("#313131"));

		criclePaint = new Paint();
		criclePaint.setAntiAlias(true);
		criclePaint.setStyle(Paint.Style.FILL);
		criclePaint.setColor(Color.parseColor("#ffffff"));
	}

	public float getmoreLine(float curAngle) {

		int nCelsiusCode = (int) ((curAngle % 360) / 90);
		switch (nCelsiusCode) {
		case 0:
			return moreLine;
		case 1:
			return 0 - moreLine;
		case 2:
			return 0 - moreLine;
		case 3:
			return moreLine;
		}
		return moreLine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = false;

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			Log.i("wjj", event.getX() + "  event.getX()");
			Log.i("wjj", event.getY() + "  event.getY()");
			// Stores the press position and centre offsets here, because ACTION_UP tests the ring
			// using them.
			downx = event.getX();
			downy = event.getY();

			absx = Math.abs(downx - pieCenterX);
			absy = Math.abs(downy - pieCenterY);

			coordinatex = downx - pieCenterX;
			coordinatey = pieCenterY - downy;

			// Touches outside the view, or before the first draw, skip the label test.
			if (event.getY() < 0 || event.getY() > viewHeight
					|| event.getX() < 0 || event.getX() > viewWidth
					|| list_startX == null || list_startY == null
					|| list_endX == null || list_endY == null) {
				break;
			}
			// Only the first label whose box contains the point is reported.
			for (int i = 0; i < list_startX.size(); i++) {
				if (event.getX() >= list_startX.get(i)
						&& event.getX() <= list_endX.get(i)
						&& event.getY() >= list_startY.get(i)
						&& event.getY() <= list_endY.get(i)) {
					if (listener != null) {
						listener.onClick(i);
					}
					break;
				}
			}

			break;
		case MotionEvent.ACTION_UP:
			upx = event.getX();
			upy = event.getY();

			// A gesture counts as a tap only if it moved less than 5 px, compared squared against
			// 25.
			if ((upx - downx) * (upx - downx) + (upy - downy) * (upy - downy) < 25)
				flag = true;

			// Squared distance of the press from the centre; the ring test uses squared radii, so
			// no square root is needed.
			float a = (absx * absx + absy * absy);
			// 判断是否在Ring内以及是否 为点击时间
			if (a <= pieRadius * pieRadius && a >= cricle * cricle && flag) {

				double angles = getangle(absx, absy, coordinatex, coordinatey);
				itemClicke(angles);
			}
			break;

		}
		// Always returns true so the view keeps receiving the rest of the gesture, including
		// ACTION_UP.
		return true;
	}

	/**
	 * Converts an offset into canvas degrees, clockwise from 3 o'clock; x and y are absolute
	 * offsets and xpie and ypie are signed with y up. For offset magnitude 10, 10, below-right
	 * gives 45, below-left 135, upper-left 225 and upper-right 315.
	 */
	protected double getangle(float x, float y, float xpie, float ypie) {

		// 第一象限
		if (xpie > 0 && ypie < 0) {
			return Math.toDegrees(Math.atan((double) y / x));
		} else if (xpie <= 0 && ypie <= 0) {
			// 第二象限
			return 90 + Math.toDegrees(Math.atan((double) x / y));
		} else if (xpie < 0 && ypie >= 0) {
			// 第三象限
			return 180 + Math.toDegrees(Math.atan((double) y / x));
		} else {// 第四象限
			return 270 + Math.toDegrees(Math.atan((double) x / y));
		}
	}

	/**
	 * Walks the cumulative boundaries; comparisons are strict, so an angle exactly on a boundary
	 * matches no slice. With sweeps {90, 270}, 45 selects slice 0, and 180 fails slice 0, then
	 * falls in 90 to 360 for slice 1.
	 */
	protected void itemClicke(double angles) {
		float angle = (float) angles;
		if (arraydegrees == null || arraydegrees.isEmpty()) {
			return;
		}
		float start = 0, end = arraydegrees.get(0);
		System.out.println(angle);
		for (int i = 0; i < arraydegrees.size(); i++) {
			if (angle > start && angle < end) {
				if (listener != null) {
					listener.onClick(i);
				}
				break;
			}
			start += arraydegrees.get(i);
			// 最后一块之后没有下一块
			if (i + 1 < arraydegrees.size()) {
				end = start + arraydegrees.get(i + 1);
			}
		}
	}
}

/*
 * Implements a circular colour wheel: a draggable pointer image sits over a wheel image in an
 * inflated layout, and drags on either image move the pointer and report the colour beneath it.
 * Both touch paths first call ensureInitialized, which reads sizes and decodes the wheel bitmap
 * once, then moveIndicator. That method applies the raw screen delta since lastRawX/lastRawY,
 * refuses positions too close to the rim, and notifies the ColorChangeListener with RGB values and
 * a dp position. A global-layout listener also triggers initialization, and release recycles the
 * bitmap and removes that listener.
 */
package com.priredex.balllight.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.priredex.balllight.R;
import com.priredex.balllight.util.Logger;

public class ColorPickerView extends FrameLayout {

	private RelativeLayout rootLayout;
	private ImageView rangeImage;     //色盘
	private ImageView pickerImage;    //色盘指针

	private int rangeRadius;          //色板半径
	private int pickerRadius;         //指针半径

	private int centerX;              //色盘中心点坐标
	private int centerY;

	private int pickerCenterX;        //指针中心点坐标
	private int pickerCenterY;

	private Bitmap colorBitmap;       //色盘位图数据
	private float density;            //屏幕密度

	private ColorChangeListener colorListener;
	/**
	 * Kept so release can unregister the same listener instance that init added.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
	private Context context;

	public ColorPickerView(Context context) {
		super(context);
		init(context);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		this.context = context;
		View v = LayoutInflater.from(context).inflate(R.layout.color_picker, this);

		rangeImage = v.findViewById(R.id.iv_color_range);
		pickerImage = v.findViewById(R.id.iv_color_picker);
		rootLayout = v.findViewById(R.id.rl_root);

		bindRangeTouchListener();
		bindTouchListener();
		// Widths are normally still zero here because nothing has been laid out yet, which is why
		// sizes are read later in ensureInitialized.
		Logger.log("init 333 r1=" + (int) ((rangeImage.getWidth() / 2) / density));
		layoutListener = PickerLayoutListener.create(this);
		getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	/**
	 * Raw screen coordinates of the last accepted pointer position; moveIndicator measures each
	 * drag as the delta from these.
	 */
	public int lastRawX = 0;
	public int lastRawY = 0;

	//移动指针
	private void moveIndicator(View view, MotionEvent event) {
		// The delta runs from the last accepted raw point, so a move rejected at the rim keeps
		// adding up until a position inside the wheel is reached.
		int x = (int) event.getRawX() - lastRawX;
		int y = (int) event.getRawY() - lastRawY;

		int l = view.getLeft() + x;
		int t = view.getTop() + y;
		int r = view.getRight() + x;
		int b = view.getBottom() + y;

		// The right and bottom edges minus the pointer radius give the pointer's centre in parent
		// coordinates.
		pickerCenterX = r - pickerRadius;
		pickerCenterY = b - pickerRadius;
		// Distance from the wheel centre, plus half the pointer radius and an 8dp margin. With
		// rangeRadius 300, pickerRadius 40 and density 2, the centre distance may be at most
		// 300-20-16=264 px.
		float diff = (float) (Math.sqrt(((centerY - pickerCenterY) * (centerY - pickerCenterY) + (centerX - pickerCenterX) * (centerX - pickerCenterX))) + pickerRadius / 2 + 8 * density);
		if (diff <= rangeRadius) {
			view.layout(l, t, r, b);
			invalidate();

			Logger.log("diff=" + diff);

			// Within 20dp of the centre the colour is forced to white instead of sampled, and the
			// position is reported only when a listener is set.
			if (diff <= 20 * density) {
				if (colorListener != null) {
					colorListener.onColorChanged(255, 255, 255);
					notifyPositionChanged();
				}
			} else {
				notifyColorAtPicker();
			}
			// Updated only after an accepted move, so the next delta is taken from where the
			// pointer actually is.
			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
		}
		// Called on every move, even a rejected one, so a scrolling parent cannot take over the
		// gesture mid-drag.
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	private void bindTouchListener() {
		pickerImage.setOnTouchListener(PickerTouchListener.create(this));
	}

	final boolean onPickerTouch(View v, MotionEvent event) {
		int action = event.getAction();
		// Sizes are read lazily on the first touch, because the views have real widths only after
		// layout.
		ensureInitialized();
		switch (action) {
			// ACTION_DOWN records the start point and then runs into the ACTION_MOVE case, so
			// moveIndicator is called with a zero delta.
			case MotionEvent.ACTION_DOWN:
				Logger.log("手指按下");
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();

				colorListener.onPressStart();
				getParent().requestDisallowInterceptTouchEvent(true);
			case MotionEvent.ACTION_MOVE:
				moveIndicator(v, event);
				break;
			case MotionEvent.ACTION_UP:
				if (colorListener != null){
					colorListener.onPressEnd();
					Log.e("LFX", "setPickerTouchListener抬起");
					// The release point is processed as one final move, so the colour at the lift
					// position is reported after onPressEnd.
					moveIndicator(v, event);
				}
				break;
		}
		return true;
	}

	private void notifyPositionChanged() {
		// The pixel centre is divided by density to give dp, the same unit setPickerLocation takes
		// back.
		int notifyX = (int) (pickerCenterX / density);
		int notifyY = (int) (pickerCenterY / density);

		colorListener.onPositionChanged(notifyX, notifyY);
	}

	private void notifyColorAtPicker() {
		// The pointer centre is in parent coordinates, so subtracting the wheel's left and top
		// turns it into an offset inside the wheel bitmap.
		int pixel = colorBitmap.getPixel(pickerCenterX - rangeImage.getLeft(), pickerCenterY - rangeImage.getTop());

		if (colorListener != null) {
			// Arguments follow the interface's red, blue, green order, not the usual RGB order.
			colorListener.onColorChanged(Color.red(pixel), Color.blue(pixel), Color.green(pixel));
			notifyPositionChanged();
		}
	}

	private void ensureInitialized() {
		// A rangeRadius of zero is the not-yet-initialized sign; if the wheel still measures zero
		// width, the whole block runs again on the next call.
		if (rangeRadius == 0) {
			rangeRadius = rangeImage.getWidth() / 2;
			pickerRadius = pickerImage.getWidth() / 2;

			// The right edge minus half the width gives the wheel's horizontal centre; the
			// vertical centre uses bottom minus half the height the same way.
			centerX = rangeImage.getRight() - rangeRadius;
			centerY = rangeImage.getBottom() - rangeImage.getHeight() / 2;

			colorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_800);
		}
	}

	private void bindRangeTouchListener() {
		rangeImage.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					ensureInitialized();
					switch (action) {
						case MotionEvent.ACTION_DOWN:
							float x = event.getX();
							float y = event.getY();

							float rangeWidth = v.getWidth();        //获得颜色范围imageView的宽度
							// Half the width plus 0.5, truncated by the int cast below, rounds the
							// radius; a width of 601 gives 301.
							float smallRadius = (float) (rangeWidth * 0.5 + 0.5);        //获取小圆的半径

							boolean isInside = isInsideCircle((int) x, (int) y, (int) smallRadius);
							if (isInside) {
								int[] location = new int[2];
								pickerImage.getLocationOnScreen(location);
								// Seeding the last raw point with the pointer's screen position
								// makes the first move's delta equal the touch point minus the
								// pointer's top-left, so the pointer's corner jumps to the finger.
								lastRawX = location[0];
								lastRawY = location[1];
								colorListener.onPressStart();
								getParent().requestDisallowInterceptTouchEvent(true);
							} else {
								// Touches outside the wheel's circle are not consumed, so they
								// reach other views.
								return false;
							}
						// An accepted ACTION_DOWN runs into ACTION_MOVE and moves the pointer at
						// once.
						case MotionEvent.ACTION_MOVE:
							moveIndicator(pickerImage, event);
							break;
						case MotionEvent.ACTION_UP:
							if (colorListener != null) {
								colorListener.onPressEnd();
								moveIndicator(pickerImage, event);
							}
							break;
					}
					return true;
				}
			});
	}

	private void getViewData() {
		ensureInitialized();
		Logger.log("ViewTree r1=" + (int) ((rangeImage.getWidth() / 2) / density));

	}

	/**
	 * Called by PickerLayoutListener on every global layout pass; initialization itself happens
	 * only once.
	 */
	final void onLayoutRefreshed() {
		getViewData();
	}

	/**
	 * Frees the decoded bitmap and stops layout callbacks; a later touch would decode the bitmap
	 * again only if rangeRadius were still zero.
	 */
	public void release() {
		if (colorBitmap != null && !colorBitmap.isRecycled()) {
			colorBitmap.recycle();
		}
		colorBitmap = null;
		getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);

	}

	/**
	 * The circle is centred at (radius, radius) in view-local coordinates; with radius 100, the
	 * point (10,10) gives 8100+8100=16200, which exceeds 10000, so it is outside.
	 */
	public boolean isInsideCircle(float x, float y, float radius) {
		return (x - radius) * (x - radius) + (y - radius) * (y - radius) <= radius * radius;
	}

	public interface ColorChangeListener {
		void onColorChanged(int red, int blue, int green);

		void onPositionChanged(int x, int y);

		void onPressStart();

		void onPressEnd();
	}

	public void setColorChangedListener(ColorChangeListener listener) {
		colorListener = listener;
	}


	/**
	 * 调整选择器的位置
	 *
	 * @param centerX dp单位
	 * @param centerY dp单位
	 */
	public void setPickerLocation(int centerX, int centerY) {
		Logger.log("setPickerLocation:centerX=" + centerX + "  centerY=" + centerY);
		// These parameters hide the fields of the same name, so only the local values become
		// pixels and the stored wheel centre is unchanged.
		centerX = (int) (density * centerX);
		centerY = (int) (density * centerY);
		// The pointer is laid out centred on the given point, its size taken from pickerRadius as
		// set by ensureInitialized.
		pickerImage.layout(centerX - pickerRadius, centerY - pickerRadius, centerX + pickerRadius, centerY + pickerRadius);
		invalidate();
	}
}

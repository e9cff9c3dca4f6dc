/*
 * Gives an ExpandableListView a stretchy top header: a FrameLayout added as a list header that
 * grows when the user pulls down at the top, shrinks while the list scrolls up, and springs back
 * when the finger is lifted. onTouchEvent reads the container's current bottom and changes its
 * layout height as a multiple of mHeaderHeight, tracking progress in mLastScale and mLastMotionY.
 * On ACTION_UP, endScraling starts ScalingRunnalable, which reposts itself each frame to ease the
 * height back down. The view registers itself as its own scroll listener, shifts the header image
 * in onScroll, and forwards events to any external listener.
 */
package com.velroto.superyellowpage.lib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.velroto.superyellowpage.lib.VelrotoResourceMap;

/**
 * 包含顶部背景图片滑动的ExpandableListView封装，继承自ExpandableListView，实现了OnScrollListener
 * 
 */
public class PullToZoomExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener {
	// zoom变化监听
	private ZoomToActionBarListener mZoomToActionBarListener;
	// header高度
	private int mHeaderHeight;
	// 顶部背景容器
	private FrameLayout mHeaderContainer;
	/**
	 * Header height as a multiple of mHeaderHeight at the last handled move; reset() sets it to
	 * -1.
	 */
	private float mLastScale;
	// 上一次移动的手指位置
	private float mLastMotionY;
	// 最大缩放
	private float mMaxScale;
	// 主指针id
	private int mActivePointerId;
	// 缩放runnable
	private ScalingRunnalable mScalingRunnalable;
	/** 背景图 **/
	private ImageView mHeaderImage;
	/** 阴影 **/
	private ImageView mShadow;
	/**
	 * Display height in pixels. It caps zooming through mMaxScale, and a layout height at or above
	 * it is never applied.
	 */
	private int mScreenHeight;
	/** 上下文 **/
	private Context context;
	/** 如果移动多点触控导致事件执行会屏蔽listview的点击事件 **/
	private boolean moved = false;
	/** 向上滑动 **/
	private boolean movedUp = false;
	/** 本次手势开始移动时的Y坐标 **/
	private float lastYValue = 0;
	/** 状态栏与ActionBar的高度 **/
	private int statusBarAactionBarHeight;
	/** 回滚到ActionBar视图 **/
	private boolean zoomOutToBar = false;

	/**
	 * External listener stored by the overridden setOnScrollListener; onScroll and
	 * onScrollStateChanged forward to it after their own work.
	 */
	private AbsListView.OnScrollListener mOnScrollListener;

	public PullToZoomExpandableListView(Context context,
			AttributeSet attributeSet) {
		super(context, attributeSet);
		init(context);
	}

	public PullToZoomExpandableListView(Context context,
			AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		init(context);
	}

	public void setZoomToActionBar(
			ZoomToActionBarListener mZoomToActionBarListener) {
		this.mZoomToActionBarListener = mZoomToActionBarListener;
	}

	/**
	 * Spring-back animation: startAnimation records the start ratio and time, then run recomputes
	 * the container height each frame and reposts itself with View.post until the scale is no
	 * longer above 1. abortAnimation only sets a flag that the next run checks.
	 */
	class ScalingRunnalable implements Runnable {
		long mDuration;
		boolean mIsFinished = true;
		float mScale;
		long mStartTime;

		ScalingRunnalable() {
		}

		public void abortAnimation() {
			mIsFinished = true;
		}

		public boolean isFinished() {
			return mIsFinished;
		}

		@Override
		public void run() {
			// A spring-back that starts at or below rest height (mScale <= 1) does nothing.
			if (mIsFinished || mScale <= 1.0) {
				return;
			}

			// Elapsed fraction of mDuration. For example, mScale 1.5 at fraction 0.5 interpolates
			// to 0.96875, giving scale = 1.5 - 0.5 * 0.96875 ≈ 1.016.
			float fraction = ((float) SystemClock.uptimeMillis() - mStartTime)
					/ mDuration;
			float scale = mScale
					- (mScale - 1.0f)
					* PullToZoomExpandableListView.sInterpolator
							.getInterpolation(fraction);
			ViewGroup.LayoutParams localLayoutParams = mHeaderContainer
					.getLayoutParams();
			// Past the full duration the interpolation exceeds 1, so the scale falls to 1 or below
			// and the loop stops.
			if (scale > 1.0f) {
				Log.d("mmm", "f2>1.0");
				localLayoutParams.height = mHeaderHeight;
				localLayoutParams.height = ((int) (scale * mHeaderHeight));
				mHeaderContainer.setLayoutParams(localLayoutParams);
				post(this);
				return;
			}
			mIsFinished = true;
		}

		public void startAnimation(long duration) {
			mStartTime = SystemClock.uptimeMillis();
			mDuration = duration;
			// Start ratio from the current bottom, e.g. bottom 900 with rest height 600 gives 1.5.
			mScale = ((float) (mHeaderContainer.getBottom()) / mHeaderHeight);
			mIsFinished = false;
			post(this);
		}
	}

	/**
	 * 设置Headerable开始变化的大小
	 * 
	 * @param width
	 * @param height
	 */
	public void setHeaderViewSize(int width, int height) {
		// Creates AbsListView.LayoutParams when the container has none yet. The height also
		// becomes the rest height used by all scale math.
		ViewGroup.LayoutParams layoutParams = mHeaderContainer.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new AbsListView.LayoutParams(width, height);
		}
		layoutParams.width = width;
		layoutParams.height = height;
		mHeaderContainer.setLayoutParams(layoutParams);
		mHeaderHeight = height;
	}

	/**
	 * 拉伸结束，回弹大小
	 */

	private void endScraling() {
		// Only a header at or above rest height springs back; a shrunk header is left as it is.
		if (mHeaderContainer.getBottom() >= mHeaderHeight) {
			Log.d("mmm", "endScraling");
			mScalingRunnalable.startAnimation(200L);
			return;
		}
	}

	/**
	 * 根据Up事件移动指针
	 * 
	 * @param ev
	 */
	private void onSecondaryPointerUp(MotionEvent ev) {
		// Reads the pointer index from the action bits. If that pointer is the active one and is
		// not index 0, tracking moves to pointer 0.
		int index = ev.getAction() >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		if (ev.getPointerId(index) == mActivePointerId) {
			if (index != 0) {
				mLastMotionY = ev.getY(0);
				mActivePointerId = ev.getPointerId(0);
			}
		}
	}

	private void reset() {
		// -1 marks these values as unset; the move handling re-reads mLastMotionY when it sees -1.
		mActivePointerId = -1;
		mLastMotionY = -1.0f;
		mMaxScale = -1.0f;
		mLastScale = -1.0f;
	}

	/**
	 * The context is cast to Activity, so the view must be inflated with an Activity context.
	 * Registering through super keeps the overridden setOnScrollListener free to hold the external
	 * listener.
	 */
	private void init(Context context) {
		this.context = context;
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		mScreenHeight = metrics.heightPixels;
		mHeaderContainer = new FrameLayout(context);
		mHeaderImage = new ImageView(context);
		mScalingRunnalable = new ScalingRunnalable();
		super.setOnScrollListener(this);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t,
			int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// If no size was set, the rest height comes from the container's first laid-out height.
		if (mHeaderHeight == 0) {
			this.mHeaderHeight = this.mHeaderContainer.getHeight();
		}
	}

	/**
	 * 添加Header图片字段以及阴影
	 * 
	 * @param view
	 *            用户的视图，不是ImageView
	 * @param headerImage
	 *            背景图
	 * @param blackView
	 *            阴影
	 */
	public void addHeaderView(View view, ImageView headerImage, ImageView blackView) {
		// The user view fills the container. The header height is 11/16 of the screen width: a
		// width of 1080 gives 742.
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		this.mHeaderContainer.addView(view);
		this.mHeaderImage = headerImage;
		this.mHeaderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addHeaderView(mHeaderContainer);
		DisplayMetrics metrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		mScreenHeight = metrics.heightPixels;
		int screenWidth = metrics.widthPixels;
		// 背景图片宽度和高度有一定的比例: 11/16
		setHeaderViewSize(screenWidth, (int) (11.0F * (screenWidth / 16.0F)));
		// 获取StatusBar和actionbar的高度
		Rect rect = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rect);
		// Top of the visible window frame plus the resource dimension. The shadow only fades while
		// the header bottom is below this line.
		statusBarAactionBarHeight = (int) (rect.top + getResources()
				.getDimension(
						VelrotoResourceMap.getDimenId(context,
								"velroto_superyellowpage_space_50dp")));
		if (blackView == null || blackView.getDrawable() == null) {
			return;
		}
		mShadow = blackView;
		Drawable drawable = mShadow.getDrawable();
		drawable.setAlpha(0);
		// The drawable becomes the shadow's background because the move handling reads and
		// re-alphas getBackground().
		mShadow.setBackgroundDrawable(drawable);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	/** 监听滚动 **/
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚动向上背景视图移动
		Log.d("mmm", "onScroll");
		// How far the header has scrolled above its resting bottom. The image scrolls 65% of that,
		// e.g. scrolled = 100 gives scrollTo(0, -65).
		float scrolled = mHeaderHeight - mHeaderContainer.getBottom();
		Log.d("mmm", "f|" + scrolled + "");
		// Parallax only applies while the header is partly scrolled away; otherwise any leftover
		// image offset is cleared.
		if ((scrolled > 0.0f) && (scrolled < mHeaderHeight)) {
			Log.d("mmm", "1");
			int offset = (int) (0.65D * scrolled);
			mHeaderImage.scrollTo(0, -offset);
		} else if (this.mHeaderImage.getScrollY() != 0) {
			Log.d("mmm", "2");
			mHeaderImage.scrollTo(0, 0);
		}
		// 如果外部监听为空的话会返回
		if (mOnScrollListener == null) {
			return;
		}
		mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
				totalItemCount);
	}

	@Override
	public void onScrollStateChanged(AbsListView view,
			int scrollState

	) {
		// 如果外部监听为空的话会返回
		if (mOnScrollListener == null)
			return;

		mOnScrollListener.onScrollStateChanged(view, scrollState);

	}

	/**
	 * Ease-out curve 1 + (x - 1)^5: 0 at 0, 1 at 1, rising fast early; 0.2 maps to 1 - 0.32768 =
	 * 0.67232.
	 */
	private static final Interpolator sInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float input) {
			float f = input - 1.0F;
			return 1.0F + f * (f * f * f * f);
		}
	};

	/**
	 * 处理touch事件监听
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Custom handling runs only from API 20 and for brands other than the excluded one;
		// otherwise the list behaves normally.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && !Build.BRAND.equals("Meizu")) {
			Log.d("mmm", (ev.getAction() & MotionEvent.ACTION_MASK) + "");
			int bottom = mHeaderContainer.getBottom();
			// Masking with ACTION_MASK drops the pointer index from the action.
			switch (ev.getAction() & MotionEvent.ACTION_MASK) {
			// Re-anchors tracking to the cancelled pointer. If a zoom drag was in progress, the
			// event is consumed.
			case MotionEvent.ACTION_CANCEL: {
				int index = ev.getActionIndex();
				mLastMotionY = ev.getY(index);
				mActivePointerId = ev.getPointerId(index);
				if (moved) {
					moved = false;
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_OUTSIDE: {
				// Stops a running spring-back so the new touch takes over mid-animation.
				if (!mScalingRunnalable.mIsFinished) {
					mScalingRunnalable.abortAnimation();
				}
				mLastMotionY = ev.getY();
				mActivePointerId = ev.getPointerId(0);
				// Both operands are int, so the ratio is truncated: screen 1920 over header 742
				// gives 2. There is no break after this case, so a down event also runs the move
				// handling below.
				mMaxScale = mScreenHeight / mHeaderHeight;
				if (bottom >= mHeaderHeight) {
					mLastScale = bottom / mHeaderHeight;
				}
			}

			case MotionEvent.ACTION_MOVE: {
				Log.d("mmm", "mActivePointerId" + mActivePointerId);

				if (mShadow != null) {
					// 阴影隐藏显示
					if (bottom > statusBarAactionBarHeight
							&& bottom < mHeaderHeight) {
						// Shadow darkens as the header scrolls up: with rest height 600 and bottom
						// 300, alpha is 255/600 * 300 = 127.
						int alpha = (int) (255 / (float) mHeaderHeight * (mHeaderHeight - bottom));
						Drawable mDrawable = mShadow.getBackground();
						mDrawable.setAlpha(alpha);
						mShadow.setBackgroundDrawable(mDrawable);
					}
				}

				int pointerIndex = ev.findPointerIndex(mActivePointerId);
				// -1 means the active pointer is not in this event; the move is then left to the
				// list.
				if (pointerIndex == -1) {
					Log.e("PullToZoomListView", "Invalid pointerId="
							+ mActivePointerId + " in onTouchEvent");
				} else {
					if (mLastMotionY == -1.0f) {
						mLastMotionY = ev.getY(pointerIndex);
					}
					// 获取头部容器的布局参数
					ViewGroup.LayoutParams localLayoutParams = mHeaderContainer
							.getLayoutParams();
					// 如果外部滑动，而非内部滑动
					if (0.0f == lastYValue) {
						// lastYValue holds the Y where this gesture started; 0 means not yet
						// recorded, and ACTION_UP clears it.
						lastYValue = ev.getY();
					} else {
						// 头部已收起且手指向下拉动超过20像素时，重新展开背景图
						if (localLayoutParams.height == 1
								&& ev.getY() > (lastYValue + 20f)) {
							float scale = mLastScale
									+ (((ev.getY(pointerIndex) - mLastMotionY + bottom)
											/ mHeaderHeight - mLastScale) / 2.0f);
							if (scale < 0) {
								scale = mLastScale;
							}
							// Re-expands a header collapsed to 1 pixel: the height follows the
							// distance from the gesture start, e.g. start 300 and finger at 380
							// give 80.
							localLayoutParams.height = (int) (ev.getY() - lastYValue);
							mHeaderContainer.setLayoutParams(localLayoutParams);
							mLastScale = scale;
							mLastMotionY = ev.getY(pointerIndex);
							moved = true;
							zoomOutToBar = true;
							return true;
						} else if (ev.getY() == lastYValue
								|| Math.abs(ev.getY() - lastYValue) < 50f) {
							// Small moves within 50 pixels of the gesture start go to normal list
							// scrolling.
							return super.onTouchEvent(ev);
						}
					}

					// 放大图片,背景视图不断放大
					if (bottom >= mHeaderHeight) {
						// 计算用户的意图
						float scale = mLastScale
								+ (((ev.getY(pointerIndex) - mLastMotionY + bottom)
										/ mHeaderHeight - mLastScale) / 2.0f);
						// The new scale moves halfway toward the finger's target ratio, which
						// damps the stretch. With last scale 1, rest 600, bottom 600 and a
						// 120-pixel pull, the target is 1.2 and the scale becomes 1.1. Growth
						// happens when already zoomed or when pulling down, clamped to [1,
						// mMaxScale].
						if (((double) mLastScale > 1D)
								|| (scale >= mLastScale)) {
							mLastScale = Math.min(Math.max(scale, 1.0F),
									mMaxScale);
							localLayoutParams.height = ((int) (mHeaderHeight * mLastScale));
							if (localLayoutParams.height < mScreenHeight) {
								mHeaderContainer
										.setLayoutParams(localLayoutParams);
							}
							mLastMotionY = ev.getY(pointerIndex);
							if (bottom > mHeaderHeight) {
								moved = true;
								movedUp = false;
							}
							return true;
						}
						// 手指向上移动时缩小头部视图，并交给listview处理
						localLayoutParams.height = ((int) (scale * mHeaderHeight));
						mHeaderContainer.setLayoutParams(localLayoutParams);
						return super.onTouchEvent(ev);
					}
					// 向上滑动的时候
					if (bottom < mHeaderHeight) {
						// Marks the gesture as upward so ACTION_UP skips the spring-back.
						movedUp = true;
						// A fully collapsed header consumes further moves, so the list does not
						// scroll under it.
						if (localLayoutParams.height < 2) {
							return true;
						}
						float scale = mLastScale
								+ (((ev.getY(pointerIndex) - mLastMotionY + bottom)
										/ mHeaderHeight - mLastScale) / 2.0f);
						localLayoutParams.height = ((int) (scale * mHeaderHeight));
						if (localLayoutParams.height < 2) {
							localLayoutParams.height = 1;
						}
						mLastScale = scale;
						mLastMotionY = ev.getY(pointerIndex);
						if (mZoomToActionBarListener != null && !zoomOutToBar) {
						} else if (mZoomToActionBarListener != null) {
						}
						return true;
					}
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				// Ends the gesture. A consumed drag also consumes the up event, so list items do
				// not register a click.
				lastYValue = 0f;
				//滚动结束回弹
				if (!movedUp) {
					reset();
					endScraling();
				}
				movedUp = false;

				if (moved) {
					moved = false;
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				// Re-reads the last Y for the active pointer so an added finger does not cause a
				// jump in scale.
				onSecondaryPointerUp(ev);
				mLastMotionY = ev.getY(ev.findPointerIndex(mActivePointerId));
				break;
			}
			}
			// 如果事件没有及时处理，交给listview处理
			return super.onTouchEvent(ev);
		} else {
			return super.onTouchEvent(ev);
		}
	}

	// ExternalListener
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener mOnScrollListener) {
		// Kept here rather than passed to super, because super already holds this view as its
		// listener.
		this.mOnScrollListener = mOnScrollListener;
	}

}

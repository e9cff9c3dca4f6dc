/*
 * Gives a ListView per-row left swipe that slides a row's content left to reveal a slider on its
 * right edge, then animates it open or closed when the finger lifts. onInterceptTouchEvent records
 * the down point and the row touched, and closes a row that is already open. onTouchEvent decides
 * from the row's DailListCalllogBean whether the row may slide and sets the slider width. It then
 * locks the gesture's direction and scrolls the row while moving. openRightView, closeRightView
 * and closeLastItem hand the animation to a fresh ScrollHandler, which moves the row a fixed step
 * per frame.
 */
package com.velroto.yellowpage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.velroto.superyellowpage.modelbean.DailListCalllogBean;

/**
 * android.widget.ListView的支持左滑露出右侧滑块的子类
 * 头部局与尾部局是否参与侧滑由{@link #setHeaderViewCanSwipe(boolean)}与{@link #setFooterViewCanSwipe(boolean)}配置，
 * 滑块的宽度由{@link #setRightViewWidth(int)}或列表项数据动态而定。
 */
public class DialSwipeListView extends ListView {
	
	/**
	 * 出现滑块的宽度 px
	 */
	
	private int rightViewWidth =  0;
	/**
	 * 是否已经向左滑出了滑块
	 */
	private boolean rightViewOpen;
	/**
	 * 
	 * 用户按下触摸事件的x坐标
	 */
	private float downX;
	/**
	 * 用户按下触摸事件的Y坐标
	 */
	private float downY;
	/**
	 * 滑块出现的动画时间ms
	 */
	private final int  mDuration = 100;
	/**
	 * 滑块动画没帧移动像素
	 */
	private final int  scrollStep = 10;
	/**
	 * 上一次操作的item
	 */
	private View previousItemView;
	
	/**
	 * Row under the latest ACTION_DOWN; the row touched before it moves into previousItemView, so
	 * a touch on a new row can still close the old one.
	 */
	private View currentItemView;
	
	/**
	 * 是否操作水平移动
	 */
	private Boolean horizontalSwipe;
	
	/**
	 * 是否允许footer参与侧滑
	 */
	private boolean footerViewCanSwipe = false;
	/**
	 * 是否允许header参与侧滑
	 */
	private boolean headerViewCanSwipe = false;
	
	public DialSwipeListView(Context context) {
		super(context);
	}

	public DialSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DialSwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Tests whether x lies left of the slider strip; with a width of 1080 and a slider of 200, any
	 * x below 880 counts.
	 */
	private boolean isBeforeRightView(float x){
		return x < getWidth() - rightViewWidth;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final float x = ev.getX();
		final float y = ev.getY();
		
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Clearing the direction to null makes every gesture decide it anew in
			// resolveSwipeDirection.
			horizontalSwipe = null;
			downX = x;
			downY = y;
			//滚动按下设返回上一次操作的item
			int position = this.pointToPosition((int) downX, (int) downY);
			// pointToPosition gives -1 off any row; the child index is the adapter position minus
			// the first visible position.
			if ( position >= 0 ) { // -1
				View view = getChildAt(position - getFirstVisiblePosition());
				previousItemView = currentItemView;
				currentItemView = view;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX;
			float dy = y - downY;
			// Intercepts only when both axes have moved at least 5 px; other moves still go
			// through the ListView's own interception.
			if(Math.abs(dx) >= 5 && Math.abs(dy) >= 5){
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			//按下已经打开的item取消侧划块需要坐标在R之前
			if(rightViewOpen && (previousItemView != currentItemView || isBeforeRightView(x))){
				// Closes the open row when the release is on another row or left of its slider, so
				// a tap on the slider itself leaves it open.
				closeRightView(previousItemView);
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	/**
	 * 是否为水平滑动
	 * @param dx 
	 * @param dy
	 * @return
	 */
	private boolean resolveSwipeDirection(float dx, float dy){
		boolean flag = false;
		// A direction is locked only past 30 px and at more than twice the other axis: dx=-40,
		// dy=10 is horizontal, while dx=-40, dy=25 stays undecided.
		if (Math.abs(dx) > 30 && Math.abs(dx) > Math.abs(dy) * 2 ) { // horizontal
			horizontalSwipe = Boolean.TRUE;
			flag = true;
		}else if(Math.abs(dy) > 30 && Math.abs(dy) > Math.abs(dx) * 2){//vertical
			horizontalSwipe = Boolean.FALSE;
			flag =  true;
		}
		return flag;
	}
	
	/**
	 * 是否在滑块在ListView的主体部分，既是否排除了ListView的头部局与尾部局部分。
	 * @param x 
	 * @param y
	 * @return true: 在body上
	 */
	private boolean isBodyPosition(float x, float y){
		if(footerViewCanSwipe) return true;
		// An off-row point (-1) is always below the footer boundary, so it counts as body.
		return this.pointToPosition((int) x, (int) y) < getCount() - getFooterViewsCount();
	}
	/**
	 * 是否在滑块在ListView的头部局部分。
	 * @param x 
	 * @param y
	 * @return true: 在body上
	 */
	private boolean isNotHeaderPosition(float x, float y){
		if(headerViewCanSwipe) return true;
		int position = this.pointToPosition((int) x, (int) y);
		// An off-row point (-1) is not treated as a header.
		return !(position >= 0 && position < getHeaderViewsCount());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		// Both checks use the down point, so a gesture keeps its classification wherever the
		// finger travels.
		if(!isBodyPosition(downX, downY)) return super.onTouchEvent(ev);
		if(!isNotHeaderPosition(downX, downY)) return super.onTouchEvent(ev);
		// Subtracting one and adding it back when reading means only touched positions from 1
		// upward look up their bean.
		int position = this.pointToPosition((int) downX, (int) downY) - 1;
		if(position >= 0) {
			DailListCalllogBean callHistory = (DailListCalllogBean) getAdapter().getItem(position+1);
			if(callHistory != null) {
				//仅已识别或已标记的非联系人条目支持侧滑
				if(callHistory.isContact()){
					// Contact rows never slide, so any row left open is closed and the list
					// handles the touch normally.
					if (null != previousItemView) {
						closeRightView(previousItemView);
					}
					return super.onTouchEvent(ev);
				}else {
					if (callHistory.isContact() || callHistory.isResolved() || callHistory.isMarked() ){
						// The slider width comes from the row's own bean, replacing any value set
						// through setRightViewWidth.
						this.rightViewWidth = callHistory.getlayoutWidth();
					}else{
						if (null != previousItemView) {
							closeRightView(previousItemView);
						}
						return super.onTouchEvent(ev);

					}
				}
			}
		}
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Clears the pressed look so a swipe does not leave the row highlighted.
			this.resetPressedState();//直接释放item
			if(rightViewOpen){ closeRightView(previousItemView);}
			if(null != horizontalSwipe && horizontalSwipe){
				// Opens only past half the slider: with a width of 200, a leftward release of 120
				// px opens, and one of 80 px snaps back.
				if((downX - x) > rightViewWidth/2.0){
					openRightView(currentItemView);
				}else{
					closeRightView(currentItemView);
				}
				// Passes a cancelled copy to the ListView so the swipe does not also count as a
				// row click.
				ev = MotionEvent.obtain(ev);  
				ev.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(ev);
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX;
			float dy = y - downY;
			// Once a direction is set it holds for the rest of the gesture, even if later moves
			// would resolve differently.
			if(null != horizontalSwipe || resolveSwipeDirection(dx, dy)){//第一次进入或已经进过滑动方向
				if(horizontalSwipe){// 是横向滑动
					if(rightViewOpen && previousItemView != currentItemView){closeRightView(previousItemView);}
					// Dragging an already open row starts from its open offset, so the content
					// does not jump back to zero.
					if(rightViewOpen && previousItemView == currentItemView){dx = dx - rightViewWidth;}
					// Only leftward offsets smaller than the slider width are applied, which caps
					// the slide at the slider's edge.
					if(dx < 0 && dx > -rightViewWidth) {// 只允许左滑
						currentItemView.scrollTo( (int)-dx, 0 );
					}
					return true;
				}else{// 是纵向滑动
					if(rightViewOpen){closeRightView(previousItemView);}
				} 
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	/**
	 * 重置焦点状态
	 */
	private void resetPressedState() {
		if (currentItemView == null) {
			return;
		}
		currentItemView.setPressed(false);
		setPressed(false);
		refreshDrawableState();
	}

	/**
	 *  根据状态打开滑块
	 */
	private void openRightView(View child){
		if(child == null) return ;
		// Every animation gets its own handler, so each carries its own frame state.
		Message msg = new ScrollHandler().obtainMessage();
		msg.obj = child;
		msg.arg1 = child.getScrollX();
		msg.arg2 = rightViewWidth;
		msg.sendToTarget();
		rightViewOpen = true;
	}
	/**
	 *  根据状态关闭滑块
	 */
	private void closeRightView(View child){
		// Nothing closes before any row has been touched, even when a child is given.
		if(currentItemView == null) return ;
		if(child == null) return ;
		Message msg = new ScrollHandler().obtainMessage();
		msg.obj = child;
		msg.arg1 = child.getScrollX();
		msg.arg2 = 0;
		msg.sendToTarget();
		rightViewOpen = false;
	}
	
	/**
	 * Lets callers outside the touch flow animate the previously touched row back to zero.
	 */
	public void closeLastItem(){
		if(previousItemView == null) return ;
		Message msg = new ScrollHandler().obtainMessage();
		msg.obj = previousItemView;
		msg.arg1 = previousItemView.getScrollX();
		msg.arg2 = 0;
		msg.sendToTarget();
		rightViewOpen = false;
	}
	/**
	 * 帧控制器
	 */
	@SuppressLint("HandlerLeak")
	class ScrollHandler extends Handler {
		/**
		 * Frame state of one animation, read from the first message and advanced on each delayed
		 * message.
		 */
		int fromX;
		int toX;
		int  step = 0;
		View view;
		private boolean running = false; // 动画还在运行状态
		
		private void resetState() {
			running = false;
			step = 0;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the first message carries the target view and offsets; the later empty messages
			// reuse the stored state.
			if(step == 0) { // 只初始化一定有
				if ( running ) {
					return;				
				}
				running = true;
				view = (View) msg.obj;
				fromX = msg.arg1;
				toX = msg.arg2;
				//计算step
				step = (int) ( (toX - fromX)*scrollStep * 1.0/mDuration);
				if(step<0 && step>-1) {
					step = -1; // 最少时间
				}else if(step>0 && step<1) {
					step = 1;
				} 
				// A distance under 10 px is jumped in a single scroll.
				if(Math.abs(toX - fromX) < scrollStep){// 一次就好啦
					view.scrollTo(toX, 0);
					resetState();
					return;
				}
			}
			fromX = fromX+step;
			// An overshooting step is clamped to toX, which ends the animation.
			boolean stop = step > 0 && fromX > toX;
			stop = stop || step < 0 && fromX < toX;
			if ( stop ) {
				fromX = toX;
			}
			view.scrollTo(fromX, 0);
			invalidate();
			if ( ! stop ) {
				// Each frame schedules the next one 10 ms later until stop is reached.
				sendEmptyMessageDelayed(0, scrollStep);
			} else {
				resetState();
			}
		}
	}

	
	
	public int getRightViewWidth() {
		return rightViewWidth;
	}

	public void setRightViewWidth(int rightViewWidth) {
		this.rightViewWidth = rightViewWidth;
	}
	
	
	public void setFooterViewCanSwipe(boolean footerViewCanSwipe) {
		this.footerViewCanSwipe = footerViewCanSwipe;
	}

	public void setHeaderViewCanSwipe(boolean headerViewCanSwipe) {
		this.headerViewCanSwipe = headerViewCanSwipe;
	}


}

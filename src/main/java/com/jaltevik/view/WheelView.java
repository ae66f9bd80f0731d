package com.jaltevik.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * A wheel picker: the items of its adapter in rows, the selected one in the middle between two
 * lines. Dragging or flinging turns the wheel; it settles on the nearest row.
 * <p>
 * While it turns, the wheel and its linked wheel (setWv) are disabled, so a confirm button can
 * check isEnabled() to wait for it; when it settles both are enabled again and, if the selection
 * changed, the OnItemSelectedListener is told. setCurrentItem does not tell it.
 */
public class WheelView extends View {

    private static final int VISIBLE_ROWS = 5;
    private static final int SNAP_DURATION = 200;

    private ArrayWheelAdapter<?> mAdapter;
    private boolean mCyclic;
    private boolean mHide;
    private OnItemSelectedListener mListener;
    private WheelView mWv;

    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final int mItemHeight;
    private final int mDefaultWidth;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    /**
     * How far the wheel has turned, in pixels: row i is selected at i * mItemHeight.
     */
    private int mScrollY;
    private boolean mMoving;
    private boolean mFlinging;
    private boolean mSnapping;
    private int mItemBeforeMove;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = dp(40);
        mDefaultWidth = dp(100);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                getResources().getDisplayMetrics()));
        mLinePaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        mLinePaint.setStrokeWidth(dp(1));
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                mScrollY = clampScroll(mScrollY + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mFlinging = true;
                int min = mCyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = mCyclic ? Integer.MAX_VALUE / 2 : (count() - 1) * mItemHeight;
                mScroller.fling(0, mScrollY, 0, (int) -velocityY, 0, 0, min, max);
                invalidate();
                return true;
            }
        });
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * The items to show. The adapter may keep a list that changes later; the wheel reads it each
     * time it draws.
     */
    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        if (!mMoving) {
            mScrollY = clampScroll(mScrollY);
        }
        invalidate();
    }

    /**
     * Whether the wheel turns round from the last item to the first.
     */
    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
        invalidate();
    }

    /**
     * With hide, the rows other than the selected one are drawn faint.
     */
    public void setHide(boolean hide) {
        mHide = hide;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The wheel that is disabled while this one turns and enabled again when it settles.
     */
    public void setWv(WheelView wv) {
        mWv = wv;
    }

    /**
     * The selected index, within the adapter's items (0 when there are none).
     */
    public int getCurrentItem() {
        int count = count();
        if (count == 0) {
            return 0;
        }
        int row = Math.round((float) mScrollY / mItemHeight);
        if (mCyclic) {
            return ((row % count) + count) % count;
        }
        return Math.max(0, Math.min(row, count - 1));
    }

    /**
     * Selects index at once, stopping any turn; the listener is not told.
     */
    public void setCurrentItem(int index) {
        mScroller.forceFinished(true);
        mMoving = false;
        mFlinging = false;
        mSnapping = false;
        mScrollY = clampScroll(Math.max(0, index) * mItemHeight);
        setEnabled(true);
        if (mWv != null) {
            mWv.setEnabled(true);
        }
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clampScroll(int scrollY) {
        int count = count();
        if (mCyclic || count == 0) {
            return scrollY;
        }
        return Math.max(0, Math.min(scrollY, (count - 1) * mItemHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(mDefaultWidth, widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        int count = count();
        if (count > 0) {
            int scrollY = clampScroll(mScrollY);
            int first = (int) Math.floor((float) (scrollY - centerY) / mItemHeight) - 1;
            int last = (int) Math.ceil((float) (scrollY + getHeight() - centerY) / mItemHeight) + 1;
            float textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            for (int row = first; row <= last; row++) {
                int index = mCyclic ? ((row % count) + count) % count : row;
                if (index < 0 || index >= count) {
                    continue;
                }
                float rowCenter = centerY + row * mItemHeight - scrollY;
                boolean selected = Math.abs(rowCenter - centerY) < mItemHeight / 2f;
                mPaint.setColor(selected ? Color.rgb(0x33, 0x33, 0x33)
                        : mHide ? Color.rgb(0xC8, 0xC8, 0xC8) : Color.rgb(0x99, 0x99, 0x99));
                CharSequence text = TextUtils.ellipsize(String.valueOf(mAdapter.getItem(index)),
                        mPaint, textWidth, TextUtils.TruncateAt.END);
                canvas.drawText(text, 0, text.length(), getWidth() / 2f,
                        rowCenter - (fm.ascent + fm.descent) / 2, mPaint);
            }
        }
        float top = centerY - mItemHeight / 2f;
        float bottom = centerY + mItemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, mLinePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Disabled by the linked wheel while that one turns.
            if (!isEnabled() && !mMoving) {
                return false;
            }
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            mScroller.forceFinished(true);
            mFlinging = false;
            mSnapping = false;
            if (!mMoving) {
                mMoving = true;
                mItemBeforeMove = getCurrentItem();
                setEnabled(false);
                if (mWv != null) {
                    mWv.setEnabled(false);
                }
            }
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !mFlinging) {
            snap();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!mMoving || !(mFlinging || mSnapping)) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            invalidate();
        } else if (mFlinging) {
            mFlinging = false;
            snap();
        } else {
            mSnapping = false;
            settle();
        }
    }

    /**
     * Turns to the nearest row, then settles.
     */
    private void snap() {
        int target = clampScroll(Math.round((float) mScrollY / mItemHeight) * mItemHeight);
        if (target == mScrollY) {
            settle();
        } else {
            mSnapping = true;
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, SNAP_DURATION);
            invalidate();
        }
    }

    private void settle() {
        int item = getCurrentItem();
        mScrollY = item * mItemHeight;
        mMoving = false;
        setEnabled(true);
        if (mWv != null) {
            mWv.setEnabled(true);
        }
        invalidate();
        if (item != mItemBeforeMove && mListener != null) {
            mListener.onItemSelected(item);
        }
    }
}

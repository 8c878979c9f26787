/*
 * Builds a reusable title bar by inflating a layout into this FrameLayout, then offers setters
 * that show and configure a centered title, a subtitle under it, and clickable left and right
 * button areas. init runs from every constructor, caches the child views and hides both buttons
 * and the title, so these appear only once a setter is called. Each button setter makes its area
 * visible and stores a listener only when one is passed. onClick routes taps on either area to the
 * stored listener, and the remove methods hide an area and drop its listener.
 */
package com.selnorex.gzprocuratorate.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnorex.gzprocuratorate.R;
import com.selnorex.gzprocuratorate.app.App;

public class SimpleTitleView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "SimpleTitleView";

    public interface OnLeftButtonClickListener {
        void onLeftClick(View view);
    }

    public interface onRightButtonClickListener {
        void onRightClick(View view);
    }

    /**
     * Each stays null until a setter passes a listener; onClick skips a null listener, so a
     * visible area with no listener does nothing when tapped.
     */
    private OnLeftButtonClickListener onLeftButtonClickListener;
    private onRightButtonClickListener onRightButtonClickListener;
    private TextView mTVTitle;
    private TextView mTVTitleBottom;
    private TextView mTVLeftTxt;
    private ImageView mIVLestImag;
    private LinearLayout mLLRight;
    private TextView mTVRightTxt;
    private ImageView mIVRightImag;
    private RelativeLayout mTitle;
    private LinearLayout mLLLeft;

    public SimpleTitleView(Context context) {
        this(context, null);
    }

    public SimpleTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true adds the layout's root as a child of this view, which
        // is why findViewById below can find the parts.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_simple_title, this, true);
        mLLLeft = (LinearLayout) findViewById(R.id.view_simple_title_left);
        mIVLestImag = (ImageView) findViewById(R.id.view_simple_title_left_img);
        mTVLeftTxt = (TextView) findViewById(R.id.view_simple_title_left_txt);
        mTVTitle = (TextView) findViewById(R.id.view_simple_title_txt_title);
        mTVTitleBottom = (TextView) findViewById(R.id.view_simple_title_txt_title_bottom);
        mLLRight = (LinearLayout) findViewById(R.id.view_simple_title_right);
        mIVRightImag = (ImageView) findViewById(R.id.view_simple_title_right_img);
        mTVRightTxt = (TextView) findViewById(R.id.view_simple_title_right_txt);
        mTitle = (RelativeLayout) findViewById(R.id.view_simple_title);
        // Both areas share this view as their listener; onClick tells them apart by view id.
        mLLLeft.setOnClickListener(this);
        mLLRight.setOnClickListener(this);
        // Starting hidden means a screen that calls no button setter shows no buttons; the bottom
        // title is not touched here and keeps whatever visibility the layout gives it.
        mLLLeft.setVisibility(View.GONE);
        mLLRight.setVisibility(View.GONE);
        mTVTitle.setVisibility(GONE);
    }

    public void onClick(View v) {
        // Ids other than the two areas fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.view_simple_title_left:
                if (onLeftButtonClickListener != null) {
                    onLeftButtonClickListener.onLeftClick(v);
                }
                break;
            case R.id.view_simple_title_right:
                if (onRightButtonClickListener != null) {
                    onRightButtonClickListener.onRightClick(v);
                }
                break;
        }
    }

    /**
     * The argument goes to setBackgroundColor, so it is read as a packed ARGB color such as
     * 0xFF2196F3, not as a resource id. The null check covers a layout without that container.
     */
    public void setTitleBackground(int id) {
        if (mTitle != null) {
            mTitle.setBackgroundColor(id);
        }
    }

    /**
     * A null title still makes the view visible but keeps the text it already had.
     */
    public void setTitle(String title) {
        mTVTitle.setVisibility(VISIBLE);
        if (title != null) {
            mTVTitle.setText(title);
        }
    }

    public void setTitle(int resourceID) {
        mTVTitle.setVisibility(VISIBLE);
        mTVTitle.setText(resourceID);
    }

    public void setTitleBottom(String text) {
        mTVTitleBottom.setVisibility(View.VISIBLE);
        mTVTitleBottom.setText(text);
    }

    /**
     * Shows both label and image. A null text keeps the earlier label, a null listener keeps the
     * earlier listener, and a null backgroundID leaves the area's background unchanged.
     */
    public void setLeftButton(String text, int imgID, OnLeftButtonClickListener leftButtonClickListener,
                              Integer backgroundID) {
        mLLLeft.setVisibility(VISIBLE);
        mTVLeftTxt.setVisibility(VISIBLE);
        if (text != null) {
            mTVLeftTxt.setText(text);
        }
        mIVLestImag.setImageResource(imgID);
        if (leftButtonClickListener != null) {
            this.onLeftButtonClickListener = leftButtonClickListener;
        }
        if (backgroundID != null) {
            mLLLeft.setBackgroundResource(backgroundID);
        }
    }

    /**
     * Label visibility is left as earlier calls or the layout set it. textBackgroundID styles the
     * label alone, while backgroundID styles the whole area.
     */
    public void setLeftButtonTxt(String text, OnLeftButtonClickListener leftButtonClickListener, Integer
            textBackgroundID, Integer backgroundID) {
        mLLLeft.setVisibility(VISIBLE);
        if (text != null) {
            mTVLeftTxt.setText(text);
        }
        if (leftButtonClickListener != null) {
            this.onLeftButtonClickListener = leftButtonClickListener;
        }
        if (textBackgroundID != null) {
            mTVLeftTxt.setBackgroundResource(textBackgroundID);
        }
        if (backgroundID != null) {
            mLLLeft.setBackgroundResource(backgroundID);
        }
    }

    /**
     * Hides the label so only the image shows; setLeftButton makes the label visible again.
     */
    public void setLeftButtonImg(int imgID, OnLeftButtonClickListener leftButtonClickListener, Integer backgroundID) {
        mLLLeft.setVisibility(VISIBLE);
        mTVLeftTxt.setVisibility(GONE);
        mIVLestImag.setImageResource(imgID);
        if (leftButtonClickListener != null) {
            this.onLeftButtonClickListener = leftButtonClickListener;
        }
        if (backgroundID != null) {
            mLLLeft.setBackgroundResource(backgroundID);
        }
    }

    /**
     * The drawable becomes the image view's background rather than its image source, so an image
     * set by earlier calls is still drawn above it. View.setBackground exists from API 16, and the
     * annotation silences the lint check for older minimum levels. The drawable is loaded through
     * App.getContext rather than this view's own context.
     */
    @SuppressLint("NewApi")
    public void setLeftButtonBg(int imgID, OnLeftButtonClickListener leftButtonClickListener) {
        mLLLeft.setVisibility(VISIBLE);
        mTVLeftTxt.setVisibility(GONE);
        Drawable bg = App.getContext().getResources().getDrawable(imgID);
        mIVLestImag.setBackground(bg);
        if (leftButtonClickListener != null) {
            this.onLeftButtonClickListener = leftButtonClickListener;
        }
    }

    /**
     * Clearing the listener as well as hiding means a later setter called with a null listener
     * leaves the area with no action until a listener is given.
     */
    public void removeLeftButton() {
        mLLLeft.setVisibility(GONE);
        onLeftButtonClickListener = null;
    }

    @SuppressLint("NewApi")
    public void setRightButtonBg(int imgID, onRightButtonClickListener rightButtonClickListener) {
        mLLRight.setVisibility(VISIBLE);
        mTVRightTxt.setVisibility(GONE);
        Drawable bg = App.getContext().getResources().getDrawable(imgID);
        mIVRightImag.setBackground(bg);
        if (rightButtonClickListener != null) {
            this.onRightButtonClickListener = rightButtonClickListener;
        }
    }

    /**
     * Here an imgID of 0 is skipped, so the earlier image stays. For example,
     * setRightButton("Save", 0, null, null) shows the label "Save" next to the earlier image and
     * keeps the earlier listener.
     */
    public void setRightButton(String text, int imgID, onRightButtonClickListener rightButtonClickListener,
                               Integer backgroundID) {
        mLLRight.setVisibility(VISIBLE);
        mTVRightTxt.setVisibility(VISIBLE);
        mIVRightImag.setVisibility(VISIBLE);
        if (text != null) {
            mTVRightTxt.setText(text);
        }
        if (imgID != 0) {
            mIVRightImag.setImageResource(imgID);
        }
        if (rightButtonClickListener != null) {
            this.onRightButtonClickListener = rightButtonClickListener;
        }
        if (backgroundID != null) {
            mLLRight.setBackgroundResource(backgroundID);
        }
    }

    /**
     * Hides the image but leaves the label's visibility as earlier calls set it, so a label hidden
     * by setRightButtonImg or setRightButtonBg stays hidden.
     */
    public void setRightButtonTxt(String text, onRightButtonClickListener rightButtonClickListener, Integer
            textBackgroundID, Integer backgroundID) {
        mLLRight.setVisibility(VISIBLE);
        mIVRightImag.setVisibility(View.GONE);
        if (text != null) {
            mTVRightTxt.setText(text);
        }
        if (rightButtonClickListener != null) {
            this.onRightButtonClickListener = rightButtonClickListener;
        }
        if (textBackgroundID != null) {
            mTVRightTxt.setBackgroundResource(textBackgroundID);
        }
        if (backgroundID != null) {
            mLLRight.setBackgroundResource(backgroundID);
        }
    }

    public void setRightButtonImg(int imgID, onRightButtonClickListener rightButtonClickListener, Integer backgroundID) {
        mLLRight.setVisibility(VISIBLE);
        mTVRightTxt.setVisibility(View.GONE);
        // The image is forced visible because setRightButtonTxt may have hidden it.
        mIVRightImag.setVisibility(VISIBLE);
        mIVRightImag.setImageResource(imgID);
        if (rightButtonClickListener != null) {
            this.onRightButtonClickListener = rightButtonClickListener;
        }
        if (backgroundID != null) {
            mLLRight.setBackgroundResource(backgroundID);
        }
    }

    public View getRightView() {
        // init already assigned this field, so the lookup repeats only while it is null; the
        // returned area is the one whose taps onClick sends to the right listener.
        if (mLLRight == null) {
            mLLRight = (LinearLayout) findViewById(R.id.view_simple_title_right);
        }
        return mLLRight;
    }

    public void removeRightButton() {
        // As with the left side, dropping the listener means tapping after a later show does
        // nothing until a new listener is passed.
        mLLRight.setVisibility(GONE);
        onRightButtonClickListener = null;
    }
}

/*
 * Builds a title bar from XML attributes: one left and one right image slot, left and right text,
 * and a centred single-line title, all placed by RelativeLayout rules. The attributes are read
 * once into fields, then the children are created and added in a fixed order. The title comes last
 * because its rules refer to the ids and text of views already built. The public setters change
 * the stored field and the matching child view, so they need a constructor that ran init.
 */
package com.nornenix.fastdevelop.basemodule.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornenix.fastdevelop.basemodule.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class TitleLayout extends RelativeLayout {

    private ImageView mLeftImageView;
    private ImageView mRightImageView;
    private TextView mLeftTextView;
    private TextView mRightTextView;
    private TextView mTitleTextView;

    private Context mContext;
    private TypedArray mTypedArray;

    private int leftImage;
    private int rightImage;
    private String leftText;
    private int leftTextColor;
    private float leftTextSize;
    private String rightText;
    private int rightTextColor;
    private float rightTextSize;
    private String titleText;
    private int titleTextColor;
    private float titleTextSize;
    private String subTitleText;
    private int subTitleTextColor;
    private float subTitleTextSize;

    /**
     * This constructor does not call init, so no child views are created and the setters would
     * have no views to act on.
     */
    public TitleLayout(Context context) {
        super(context);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public TitleLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context, attrs);
    }

    /**
     * Attributes must be read first because each init method uses the stored fields.
     */
    private void init(Context mContext, AttributeSet attrs) {
        this.mContext = mContext;
        initTypedArray(attrs);
        initLeftImageView();
        initRightImageView();
        initLeftTextView();
        initRightTextView();
        initTitleTextView();
    }

    /**
     * 获取自定义参数
     */
    private void initTypedArray(AttributeSet attrs) {
        // The array is recycled at the end of this method, so only the copied fields keep the
        // values.
        mTypedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleLayout);

        // A resource id of 0 means no image was given; the image init methods check for it.
        leftImage = mTypedArray.getResourceId(R.styleable.TitleLayout_leftImage, 0);

        rightImage = mTypedArray.getResourceId(R.styleable.TitleLayout_rightImage, 0);

        leftText = mTypedArray.getString(R.styleable.TitleLayout_leftText);
        // A color or size of 0 means keep the TextView default, because setTextFont skips zeros,
        // so a color value of exactly 0 cannot be applied this way.
        leftTextColor = mTypedArray.getColor(R.styleable.TitleLayout_leftTextColor, 0);
        // getDimension returns pixels; setTextFont turns them back into sp. For example, 16sp at a
        // scaledDensity of 3 is 48px, and 48 / 3 + 0.5 = 16.5 is truncated to 16.
        leftTextSize = mTypedArray.getDimension(R.styleable.TitleLayout_leftTextSize, 0);

        rightText = mTypedArray.getString(R.styleable.TitleLayout_rightText);
        rightTextColor = mTypedArray.getColor(R.styleable.TitleLayout_rightTextColor, 0);
        rightTextSize = mTypedArray.getDimension(R.styleable.TitleLayout_rightTextSize, 0);

        titleText = mTypedArray.getString(R.styleable.TitleLayout_titleText);
        titleTextColor = mTypedArray.getColor(R.styleable.TitleLayout_titleTextColor, 0);
        titleTextSize = mTypedArray.getDimension(R.styleable.TitleLayout_titleTextSize, 0);

        subTitleText = mTypedArray.getString(R.styleable.TitleLayout_subTitleText);
        subTitleTextColor = mTypedArray.getColor(R.styleable.TitleLayout_subTitleTextColor, 0);
        subTitleTextSize = mTypedArray.getDimension(R.styleable.TitleLayout_subTitleTextSize, 0);
        mTypedArray.recycle();
    }

    /**
     * --------------------------------------------------------------
     * 左侧图片
     */
    private void initLeftImageView() {
        mLeftImageView = new ImageView(mContext);
        mLeftImageView.setId(R.id.left_image_view);
        mLeftImageView.setAdjustViewBounds(true);
        mLeftImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A 48dp square: at density 2, dp2px(48) = (int)(96.5) = 96px. The 15dp and 14dp padding
        // leaves 18dp by 20dp for the image, and setCropToPadding clips the image to that area.
        LayoutParams layoutParams = new LayoutParams(dp2px(48), dp2px(48));
        layoutParams.addRule(CENTER_VERTICAL);
        mLeftImageView.setLayoutParams(layoutParams);
        // With no image the view stays empty but is still added and still takes its 48dp box.
        if (leftImage != 0){
            mLeftImageView.setImageResource(leftImage);
        }
        mLeftImageView.setCropToPadding(true);
        mLeftImageView.setPadding(dp2px(15), dp2px(14), dp2px(15), dp2px(14));
        addView(mLeftImageView);
    }

    /**
     * Unlike init, this passes the id to the view without checking for 0.
     */
    public void setLeftImage(int leftImage){
        this.leftImage = leftImage;
        mLeftImageView.setImageResource(leftImage);
    }

    public void setRightImage(int rightImage){
        this.rightImage = rightImage;
        mRightImageView.setImageResource(rightImage);
    }

    /**
     * --------------------------------------------------------------
     * 右侧图片
     */
    private void initRightImageView() {
        mRightImageView = new ImageView(mContext);
        mRightImageView.setId(R.id.right_image_view);
        mRightImageView.setAdjustViewBounds(true);
        mRightImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams layoutParams = new LayoutParams(dp2px(48), dp2px(48));
        // Mirrors the left image on the right edge.
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_VERTICAL);
        mRightImageView.setLayoutParams(layoutParams);
        if (rightImage != 0){
            mRightImageView.setImageResource(rightImage);
        }
        mRightImageView.setCropToPadding(true);
        mRightImageView.setPadding(dp2px(15), dp2px(14), dp2px(15), dp2px(14));
        addView(mRightImageView);
    }

    /**
     * --------------------------------------------------------------
     * 左侧文字
     */
    private void initLeftTextView() {
        mLeftTextView = new TextView(mContext);
        mLeftTextView.setId(R.id.left_text_view);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(CENTER_VERTICAL);
        // No rule ties this text to the left image, so it starts 40dp from the left edge, inside
        // the left image's 48dp box.
        layoutParams.leftMargin = dp2px(40);
        setLeftTextViewLayoutParams(layoutParams, Gravity.CENTER);
        // Null or empty text leaves the view blank, and initTitleTextView reads this to choose its
        // left anchor.
        if (!TextUtils.isEmpty(leftText)){
            mLeftTextView.setText(leftText);
        }
        // Zero color or size keeps the TextView defaults.
        setLeftTextFont(leftTextColor, leftTextSize);
        addView(mLeftTextView);
    }

    public void setLeftTextViewLayoutParams(LayoutParams layoutParams, int gravity) {
        setViewLayoutParams(mLeftTextView, layoutParams, gravity);
    }

    /**
     * --------------------------------------------------------------
     * 右侧文字
     */
    private void initRightTextView() {
        mRightTextView = new TextView(mContext);
        mRightTextView.setId(R.id.right_text_view);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        layoutParams.addRule(CENTER_VERTICAL);
        // Mirrors the left text with a 40dp right margin.
        layoutParams.rightMargin = dp2px(40);
        setRightTextViewLayoutParams(layoutParams, Gravity.CENTER);
        if (!TextUtils.isEmpty(rightText)){
            mRightTextView.setText(rightText);
        }
        setRightTextFont(rightTextColor, rightTextSize);
        addView(mRightTextView);
    }

    public void setRightTextViewLayoutParams(LayoutParams layoutParams, int gravity) {
        setViewLayoutParams(mRightTextView, layoutParams, gravity);
    }

    /**
     * --------------------------------------------------------------
     * 标题文字
     */
    private void initTitleTextView() {
        mTitleTextView = new TextView(mContext);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // These 10dp side margins are converted by the QMUI helper rather than by the local dp2px.
        layoutParams.leftMargin = QMUIDisplayHelper.dp2px(getContext(), 10);
        layoutParams.rightMargin = QMUIDisplayHelper.dp2px(getContext(), 10);
        layoutParams.addRule(CENTER_IN_PARENT);
        // A non-empty left text anchors the title to its right; otherwise the title is anchored to
        // the left image when that view's getResources() is non-null.
        if (!TextUtils.isEmpty(mLeftTextView.getText().toString())){
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.left_text_view);
        }else if (mLeftImageView.getResources() != null){
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.left_image_view);
        }
        // mRightTextView is already assigned by initRightTextView, so this branch is taken and the
        // title is bounded by the right text view.
        if (mRightTextView != null){
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.right_text_view);
        }else if (mRightImageView != null){
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.right_image_view);
        }
        setTitleTextViewLayoutParams(layoutParams, Gravity.CENTER);
        // Long titles stay on one line and end with an ellipsis.
        mTitleTextView.setMaxLines(1);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        if (!TextUtils.isEmpty(titleText)){
            mTitleTextView.setText(titleText);
        }
        setTitleTextFont(titleTextColor, titleTextSize);
        addView(mTitleTextView);
    }

    public void setTitleTextViewLayoutParams(LayoutParams layoutParams, int gravity) {
        setViewLayoutParams(mTitleTextView, layoutParams, gravity);
    }

    /**
     * Replaces the whole LayoutParams, so params passed to the public setters must carry every
     * rule and margin the view still needs.
     */
    private void setViewLayoutParams(TextView textView, LayoutParams layoutParams, int gravity) {
        textView.setLayoutParams(layoutParams);
        textView.setGravity(gravity);
    }

    /** 左侧字体参数 */
    public void setLeftTextFont(int textColor, float textSize){
        setTextFont(mLeftTextView, textColor, textSize);
    }

    /** 右侧字体参数 */
    public void setRightTextFont(int textColor, float textSize){
        setTextFont(mRightTextView, textColor, textSize);
    }

    /** 标题字体参数 */
    public void setTitleTextFont(int textColor, float textSize){
        setTextFont(mTitleTextView, textColor, textSize);
    }

    /**
     * The size is in pixels and is converted to whole sp, because TextView.setTextSize(float)
     * reads sp. For example, 15px at a scaledDensity of 2 gives (int)(7.5 + 0.5) = 8sp, which is
     * drawn as 16px.
     */
    private void setTextFont(TextView textView, int textColor, float textSize) {
        if (textColor != 0) {
            textView.setTextColor(textColor);
        }
        if (textSize != 0) {
            textView.setTextSize(px2sp(mContext, textSize));
        }
    }

    /**
     * Unlike init, this sets the text even when it is null or empty.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        mTitleTextView.setText(titleText);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        mLeftTextView.setText(leftText);
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        mRightTextView.setText(rightText);
    }

    /**
     * Each listener goes to one child view, and passing null clears it.
     */
    public void setOnLeftImageClickListener(OnClickListener onClickListener) {
        setOnClickListener(mLeftImageView, onClickListener);
    }

    public void setOnRightImageClickListener(OnClickListener onClickListener) {
        setOnClickListener(mRightImageView, onClickListener);
    }

    public void setOnLeftTextClickListener(OnClickListener onClickListener) {
        setOnClickListener(mLeftTextView, onClickListener);
    }

    public void setOnRightTextClickListener(OnClickListener onClickListener) {
        setOnClickListener(mRightTextView, onClickListener);
    }

    public void setOnTitleTextClickListener(OnClickListener onClickListener) {
        setOnClickListener(mTitleTextView, onClickListener);
    }

    private void setOnClickListener(View view, OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dp2px(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncation. For example, 15dp at a
        // density of 2.75 gives (int)(41.25 + 0.5) = 41.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    private int px2dp(Context context, float pxValue) {
        // Divides by density and rounds, so 96px at a density of 2 gives 48dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    private int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so the same pixel size gives a smaller sp
        // value when system fonts are enlarged.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    private int sp2px(float spValue) {
        // The inverse of px2sp, using the same scaledDensity and the same rounding.
        final float fontScale = mContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}

/*
 * Builds a comment input bar with a text field and an emoji panel that is inflated once into
 * ll_face during init. The face button's checked state chooses between the panel and the soft
 * keyboard, and tapping the field closes the panel again. Text is handed to the
 * TrendsCommentSendListener from two places: the keyboard's send action and the panel's send
 * button. Both go through sendText, which trims the text and drops it when nothing is left. Emoji
 * taps insert an image span at the cursor, and the delete key removes a whole bracketed token or
 * one character. release dismisses the dialog, clears pending handler work and drops the listener.
 */
package com.pelbelia.trends.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.adapter.ImChatFacePagerAdapter;
import com.pelbelia.common.custom.DrawableCheckBox;
import com.pelbelia.common.dialog.ChatFaceDialog;
import com.pelbelia.common.interfaces.OnFaceClickListener;
import com.pelbelia.common.views.AbsViewHolder;
import com.pelbelia.im.utils.ImTextRender;
import com.pelbelia.trends.R;
import com.pelbelia.trends.listener.TrendsCommentSendListener;

public class TrendsCommentInputViewHolder extends AbsViewHolder implements View.OnClickListener, OnFaceClickListener {

    private RelativeLayout mRoot;
    private LinearLayout ll_face;
    private Handler mHandler;
    private ChatFaceDialog mChatFaceDialog;
    private DrawableCheckBox mBtnFace;
    private View mFaceView;
    private int mFaceViewHeight;
    private EditText mEditText;
    private InputMethodManager imm;
    private TrendsCommentSendListener listener;

    public TrendsCommentInputViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_trends_comment_input;
    }

    @Override
    public void init() {
        // The Handler is bound to the looper of the thread that calls init; release later removes
        // every callback and message queued on it.
        mHandler = new Handler();
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mRoot = (RelativeLayout) findViewById(R.id.root);
        ll_face = (LinearLayout) findViewById(R.id.ll_face);
        mEditText = (EditText) findViewById(R.id.et_go_comment);
        mBtnFace = (DrawableCheckBox) findViewById(R.id.btn_face);
        // Must run after ll_face is looked up, because initFaceView adds the inflated panel into
        // ll_face.
        initFaceView();
        mEditText.setOnClickListener(this);
        mBtnFace.setOnClickListener(this);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is handled and consumed; returning false for other
                // actions leaves them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendText();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 发送文字信息
     */
    private void sendText() {
        // Trimming means whitespace-only input sends nothing; the field is not cleared here after
        // a send.
        String content = mEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            if (listener != null) {
                listener.onSendContent(content);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.et_go_comment) {
            clickInput();
        } else if (v.getId() == R.id.btn_face) {
            faceClick();
        } else if (v.getId() == com.pelbelia.im.R.id.btn_send) {
            sendText();
        }
    }

    /**
     * 点击输入框
     */
    private void clickInput() {
        hideFace();
    }

    /**
     * 点击表情按钮
     */
    private void faceClick() {
        // A checked box means the panel is wanted, so the keyboard is hidden; an unchecked box
        // hides the panel and brings the keyboard back with focus.
        if(mBtnFace.isChecked()){
            showFace();
            hideSoftInput();
        }else{
            hideFace();
            showSoftInput();
        }
    }

    private void initFaceView(){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.view_chat_face, null);
        // Passing 0 for both specs is MeasureSpec.UNSPECIFIED, so the measured height is the
        // panel's natural, unconstrained height.
        v.measure(0, 0);
        mFaceViewHeight = v.getMeasuredHeight();
        v.findViewById(R.id.btn_send).setOnClickListener(this);
        final RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.radio_group);
        ViewPager viewPager = (ViewPager) v.findViewById(R.id.viewPager);
        // Keeps up to ten pages alive on each side of the current one, so swiping back does not
        // rebuild the face grids.
        viewPager.setOffscreenPageLimit(10);
        ImChatFacePagerAdapter adapter = new ImChatFacePagerAdapter(mContext, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        int pageCount = adapter.getCount();
        RadioButton rb;
        for (int i = 0; i < pageCount; i++) {
            rb = (RadioButton) inflater.inflate(R.layout.view_chat_indicator, radioGroup, false);
            // Gives each indicator its own id (page 0 gets 10000, page 1 gets 10001), since
            // RadioGroup tracks the checked button by id.
            rb.setId(i + 10000);
            // The first indicator starts checked to match the pager, which opens on page 0.
            if (i == 0) {
                rb.setChecked(true);
            }
            radioGroup.addView(rb);
        }
        ll_face.addView(v);
    }

    private void showFace() {
        ll_face.setVisibility(View.VISIBLE);
    }

    private void hideFace() {
        // Only a visible panel is changed, so repeated calls from clickInput or faceClick cost
        // nothing.
        if (ll_face.getVisibility() == View.VISIBLE) {
            ll_face.setVisibility(View.GONE);
        }
    }

    public void setTrendsCommentListener(TrendsCommentSendListener listener) {
        this.listener = listener;
    }

    /**
     * 展示软键盘
     */
    private void showSoftInput() {
        if (imm != null && mEditText != null) {
            // The keyboard is forced open and then focus is moved into the field so typed keys
            // land there.
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
            mEditText.requestFocus();
        }
    }

    /**
     * 隐藏软键盘
     */
    private boolean hideSoftInput() {
        if (imm != null && mEditText != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            return true;
        }
        return false;
    }


    @Override
    public void onFaceClick(String str, int faceImageRes) {
        if (mEditText != null) {
            Editable editable = mEditText.getText();
            // The span is inserted at the cursor without replacing text; if a range is selected,
            // it goes in at the range's start and the selected text stays.
            int start = mEditText.getSelectionStart();
            editable.insert(start, ImTextRender.getFaceImageSpan(str, faceImageRes));
        }
    }

    @Override
    public void onFaceDeleteClick() {
        if (mEditText != null) {
            int selection = mEditText.getSelectionStart();
            String text = mEditText.getText().toString();
            // Example: text "ab[smile]" with the cursor at 9 ends in "]", lastIndexOf finds "[" at
            // 2, and 2 to 9 is deleted, leaving "ab". With no "[" before it, only the "]" is
            // removed. A cursor at 0 deletes nothing.
            if (selection > 0) {
                String text2 = text.substring(selection - 1, selection);
                if ("]".equals(text2)) {
                    int start = text.lastIndexOf("[", selection);
                    if (start >= 0) {
                        mEditText.getText().delete(start, selection);
                        return;
                    }
                }
                mEditText.getText().delete(selection - 1, selection);
            }
        }
    }

    @Override
    public void release() {
        super.release();
        if (mChatFaceDialog != null) {
            mChatFaceDialog.dismiss();
        }
        mChatFaceDialog = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        listener=null;
    }
}

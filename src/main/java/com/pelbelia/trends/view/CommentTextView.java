/*
 * Renders a list of trend comment replies into one spannable text block and reports taps on
 * nicknames and on content through ActionListener. setTextFirst and setTextAll both feed the
 * private setText, which limits how many entries are drawn, builds each entry from clickable
 * nickname spans, rendered content and a grey timestamp, then passes the result to
 * TextView.setText. The listener is captured into each span when the text is built, so
 * setActionListener must be called before setTextFirst or setTextAll for those spans to report
 * clicks. Each method apart from the constructors and setActionListener first offers the call to
 * PatchProxy.
 */
package com.pelbelia.trends.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.pelbelia.im.utils.ImTextRender;
import com.pelbelia.trends.bean.TrendsCommentReplyBean;

import java.util.List;

/*
 * 动态评论
 * */
public class CommentTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; both span types check it for null before calling it.
     */
    private ActionListener listener;

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows at most the first two replies; setText lowers 2 to the list size, so a one-item list
     * shows one entry.
     */
    public void setTextFirst(List<TrendsCommentReplyBean> mBeanList) {
        if (PatchProxy.proxy(new Object[]{mBeanList}, this, changeQuickRedirect, false, 5174, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        setText(mBeanList, 2);
    }

    /**
     * Shows every reply; a null list throws at size(), and an empty list sets empty text.
     */
    public void setTextAll(List<TrendsCommentReplyBean> mBeanList) {
        if (PatchProxy.proxy(new Object[]{mBeanList}, this, changeQuickRedirect, false, 5175, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        setText(mBeanList, mBeanList.size());
    }

    /**
     * Overloads TextView.setText by signature; the final setText(spanBuilder) call resolves to the
     * CharSequence version, not back to this method.
     */
    private void setText(List<TrendsCommentReplyBean> mBeanList, int size) {
        if (PatchProxy.proxy(new Object[]{mBeanList, size}, this, changeQuickRedirect, false, 5176,
                new Class[]{List.class, int.class}, void.class).isSupported) {
            return;
        }
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // Keeps indexes inside the list, e.g. setTextFirst on three replies draws only indexes 0
        // and 1.
        if (size > mBeanList.size()) {
            size = mBeanList.size();
        }
        for (int i = 0; i < size; i++) {

            // With a reply target the entry reads "<from>回复了<to>:"; for from "abc" and to "xy" the
            // uid span covers 0 to 3 (the nickname only, not 回复了) and the touid span covers all of
            // "xy:".
            if (!TextUtils.isEmpty(mBeanList.get(i).getTouser_user_nicename())) {
                if (!TextUtils.isEmpty(mBeanList.get(i).getUser_nicename())) {//回复的人
                    SpannableString spanNickFrom = new SpannableString(mBeanList.get(i).getUser_nicename()+"回复了");
                    ClickableSpan clickableSpanNickFrom = new ClickSpanNickImpl(mBeanList.get(i).getUid(), listener);
                    spanNickFrom.setSpan(clickableSpanNickFrom, 0, mBeanList.get(i).getUser_nicename().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanBuilder.append(spanNickFrom);
                }
                //被回复的人
                ClickableSpan clickableSpanNickTo = new ClickSpanNickImpl(mBeanList.get(i).getTouid(), listener);
                SpannableString spanNickTo = new SpannableString(mBeanList.get(i).getTouser_user_nicename() + ":");
                spanNickTo.setSpan(clickableSpanNickTo, 0, spanNickTo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.append(spanNickTo);
            } else {
                // Without a target nickname, the sender's nickname plus colon forms one clickable
                // span bound to uid.
                ClickableSpan clickableSpanNickFrom = new ClickSpanNickImpl(mBeanList.get(i).getUid(), listener);
                SpannableString spanNickFrom = new SpannableString(mBeanList.get(i).getUser_nicename() + ":");
                spanNickFrom.setSpan(clickableSpanNickFrom, 0, spanNickFrom.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.append(spanNickFrom);

            }

            // 多条评论的内容
            ClickableSpan clickableSpanContent = new ClickSpanContentImpl(mBeanList.get(i), listener);
            SpannableString spanContent = new SpannableString(ImTextRender.renderChatMessage(mBeanList.get(i).getContent()));
            // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the content's start join the content
            // span, while text added at its end stays outside it.
            spanContent.setSpan(clickableSpanContent, 0, ImTextRender.renderChatMessage(mBeanList.get(i).getContent()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.append(spanContent);
            String time=" "+mBeanList.get(i).getDatetime();
            SpannableString spanTime=new SpannableString(time);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
            // The grey range starts at index 1, past the leading space, so a five-character
            // datetime is coloured from 1 to 6.
            spanTime.setSpan(colorSpan,time.length()-mBeanList.get(i).getDatetime().length(),time.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.append(spanTime);

            // A single newline follows the last entry and two newlines follow each earlier one, so
            // two entries give entry, two newlines, entry, one newline.
            if ((i + 1) == size) {
                spanBuilder.append("\n");
            } else {
                spanBuilder.append("\n\n");
            }

        }
        setText(spanBuilder);
    }


    /*
     *  点击事件回调
     * */
    public interface ActionListener {
        /**
         * Receives the uid or touid bound to the tapped nickname span.
         */
        void onClickNick(View view, int uid);

        /**
         * Receives the whole reply bean whose content was tapped.
         */
        void onClickContent(View view, TrendsCommentReplyBean bean);
    }

    public void setActionListener(ActionListener l) {
        listener = l;
    }

    /*
     * 评论的文字内容点击事件
     * */
    private static class ClickSpanContentImpl extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TrendsCommentReplyBean bean;
        private ActionListener listener;

        public ClickSpanContentImpl(TrendsCommentReplyBean bean, ActionListener listener) {
            this.bean = bean;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 5177, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            // The listener held here is the value from build time, so a later setActionListener
            // call does not reach this span.
            if (listener != null) {
                listener.onClickContent(widget, bean);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 5178,
                    new Class[]{TextPaint.class}, void.class).isSupported) {
                return;
            }
            // Re-applying the paint's own color and not calling super skips ClickableSpan's
            // default link color, so content keeps the text color, with the underline removed.
            ds.setColor(ds.getColor());
            ds.setUnderlineText(false);
        }
    }

    /*
     * 评论的用户昵称点击事件
     * */
    private static class ClickSpanNickImpl extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The uid or touid of the user whose nickname this span covers.
         */
        private int id;
        private ActionListener listener;

        public ClickSpanNickImpl(int id, ActionListener listener) {
            this.id = id;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 5179, new Class[]{View.class},
                    void.class).isSupported) {
                return;
            }
            if (listener != null) {
                listener.onClickNick(widget, id);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 5180,
                    new Class[]{TextPaint.class}, void.class).isSupported) {
                return;
            }
            // Nicknames are drawn in the same grey (#999999) as the timestamp, without underline.
            ds.setColor(Color.parseColor("#999999"));
            ds.setUnderlineText(false);
        }
    }


}

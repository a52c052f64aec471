package com.welberia.wedding.widgets.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.welberia.wedding.event.AtEvent;
import com.welberia.wedding.router.RouterHelper;

import java.util.List;

/**
 * Shows a note's text with its @-mentions highlighted and tappable (each opens that user's page),
 * optionally cut to a number of lines; once laid out it tells the callback whether the text was
 * cut, so the owner can show "read more".
 */
public class MoreAtUserTextView extends AppCompatTextView {

    public static final int AT_COLOR = Color.parseColor("#2DB7B5");

    public MaxLinesCallback maxLinesCallback;
    public boolean reportPending;

    public interface MaxLinesCallback {
        void onMaxLines(TextView textView, boolean isCollapsed);
    }

    public MoreAtUserTextView(Context context) {
        super(context);
    }

    public MoreAtUserTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxLinesCallback(MaxLinesCallback maxLinesCallback) {
        this.maxLinesCallback = maxLinesCallback;
    }

    public void setAtUserText(String text, List<AtEvent> atUsers) {
        setAtUserText(text, atUsers, Integer.MAX_VALUE);
    }

    public void setAtUserText(String text, List<AtEvent> atUsers, int maxLines) {
        SpannableString spannable = new SpannableString(text);
        if (atUsers != null) {
            for (AtEvent atUser : atUsers) {
                String mention = "@" + atUser.nickname;
                int start = text.indexOf(mention);
                while (start != -1) {
                    spannable.setSpan(new AtUserSpan(atUser), start, start + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = text.indexOf(mention, start + mention.length());
                }
            }
        }
        setMaxLines(maxLines);
        setEllipsize(maxLines == Integer.MAX_VALUE ? null : TextUtils.TruncateAt.END);
        setMovementMethod(LinkMovementMethod.getInstance());
        // only the mentions take taps; the rest of the text leaves them to the card
        setFocusable(false);
        setClickable(false);
        setLongClickable(false);
        setText(spannable);
        // whether the text was cut is known only after the next layout
        if (!reportPending) {
            reportPending = true;
            getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    reportPending = false;
                    if (maxLinesCallback != null) {
                        maxLinesCallback.onMaxLines(MoreAtUserTextView.this, isCollapsed());
                    }
                    return true;
                }
            });
        }
    }

    private boolean isCollapsed() {
        Layout layout = getLayout();
        if (layout == null) {
            return false;
        }
        int lines = layout.getLineCount();
        return lines > getMaxLines() || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
    }

    public static class AtUserSpan extends ClickableSpan {

        public final AtEvent atUser;

        public AtUserSpan(AtEvent atUser) {
            this.atUser = atUser;
        }

        @Override
        public void onClick(View widget) {
            RouterHelper.navigateToUserCenter(widget.getContext(), atUser.userId, atUser.userType);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(AT_COLOR);
            ds.setUnderlineText(false);
        }
    }
}

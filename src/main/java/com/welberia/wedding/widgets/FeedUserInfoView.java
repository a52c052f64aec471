/*
 * Builds an author row in code: a 36dp circular avatar, a weighted column with a name line and a
 * smaller extra line, and a trailing follow label. bindUser fills the row from a User; setUserInfo
 * binds first and then overwrites the extra text with a vendor's roles when there are any, so that
 * order matters. The extra line shows only when it has text and showExtra is true, and both
 * setExtra and setShowExtra recompute this, so either may be called last.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The author line of a feed card: avatar, name, an extra line (a vendor's roles, otherwise the
 * user's location or description) and a follow label for users not yet followed.
 */
public class FeedUserInfoView extends LinearLayout {

    public CircleImageView avatarView;
    public TextView nameView;
    public TextView extraView;
    public TextView followView;
    /**
     * Set this through setShowExtra; assigning the field directly changes nothing on screen until
     * the next bind.
     */
    public boolean showExtra = true;

    public FeedUserInfoView(Context context) {
        this(context, null);
    }

    public FeedUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int avatarSize = dp(36);
        avatarView = new CircleImageView(context);
        addView(avatarView, new LayoutParams(avatarSize, avatarSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Width 0 with weight 1 gives the text column whatever the avatar and follow label leave,
        // so long names get cut short instead of pushing the label out of the row.
        LayoutParams textsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textsParams.leftMargin = dp(8);
        addView(texts, textsParams);
        nameView = newText(context, 14, Color.parseColor("#333333"));
        texts.addView(nameView);
        extraView = newText(context, 12, Color.parseColor("#959595"));
        texts.addView(extraView);

        followView = newText(context, 13, Color.parseColor("#ff7066"));
        followView.setText("关注");
        // Padding on the left and vertically only, so the label keeps a gap from the texts but
        // sits flush with the row's right edge.
        followView.setPadding(dp(8), dp(4), 0, dp(4));
        addView(followView);
    }

    private TextView newText(Context context, int sizeSp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(color);
        // One line with an end ellipsis keeps each text to a single row, whatever its length.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    private int dp(int value) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 36 at density 2.625 is
        // 94.5, which becomes 95.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * showFollow shows the follow label unless the user is already followed.
     */
    public void bindUser(User user, boolean showFollow) {
        nameView.setText(user.name);
        ImageLoaderHelper.loadLogo(getContext(), avatarView, user.logoUrl);
        // A non-empty location wins; otherwise the description is used, and if that is empty too
        // the line is hidden.
        setExtra(TextUtils.isEmpty(user.location) ? user.description : user.location);
        // The label shows only when the caller asks for it and the user is not followed yet.
        setFollowVisible(showFollow && !user.isFollowed);
    }

    public void setUserInfo(VendorUser user, boolean showFollow) {
        bindUser(user, showFollow);
        // Null or empty roles keep the location or description that bindUser set.
        if (user.roles != null && !user.roles.isEmpty()) {
            // For example, roles A and B become "A · B".
            setExtra(TextUtils.join(" · ", user.roles));
        }
    }

    private void setExtra(String text) {
        extraView.setText(text);
        extraView.setVisibility(showExtra && !TextUtils.isEmpty(text) ? VISIBLE : GONE);
    }

    public void setFollowVisible(boolean visible) {
        followView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
        // Reads the text that is already set, so toggling the flag needs no rebind.
        extraView.setVisibility(showExtra && !TextUtils.isEmpty(extraView.getText()) ? VISIBLE : GONE);
    }
}

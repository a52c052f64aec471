/*
 * Builds two dialogs: a transparent, full-width sheet at the bottom wrapped around any view, and a
 * privacy prompt that can't be cancelled and whose message carries two clickable links. appendLink
 * spans each title over its own characters and sends a click to RouterHelper with that page's url.
 */
package com.welberia.wedding.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.welberia.wedding.R;
import com.welberia.wedding.common.AppConfig;
import com.welberia.wedding.router.RouterHelper;

/**
 * 弹框：底部操作框、隐私政策确认框
 */
public class DialogUtils {

    /**
     * Shows the view in a dialog along the bottom of the screen, full width.
     */
    public static Dialog showDialog(Context context, View contentView) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests made
        // after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // A transparent background leaves only the content view's own shape visible, with no
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // MATCH_PARENT width stretches the sheet edge to edge, and the height follows the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Returned so the caller can dismiss it, e.g. from a button inside contentView.
        return dialog;
    }

    /**
     * The dialog cannot be dismissed without an answer. The two titles in the text open the user
     * protocol and the privacy policy; "同意" calls agreeListener and "不同意" disagreeListener.
     */
    public static void showPrivacyPolicyDialog(Activity activity, DialogInterface.OnClickListener agreeListener,
                                               DialogInterface.OnClickListener disagreeListener) {
        SpannableStringBuilder message = new SpannableStringBuilder("欢迎使用！在使用前，请您仔细阅读");
        appendLink(message, activity, "《用户协议》", AppConfig.USER_PROTOCOL_URL);
        message.append("和");
        appendLink(message, activity, "《隐私政策》", AppConfig.PRIVACY_URL);
        message.append("。点击“同意”即表示您已阅读并同意以上内容。");

        AlertDialog dialog = new AlertDialog.Builder(activity, R.style.WelbeRiaAlerDialogStyle)
                .setTitle("用户协议和隐私政策")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("同意", agreeListener)
                .setNegativeButton("不同意", disagreeListener)
                .create();
        // The message view is only found once the dialog is shown, and the links respond to taps
        // only after LinkMovementMethod is set on it.
        dialog.show();
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void appendLink(SpannableStringBuilder text, Context context, String title, String url) {
        // start is taken before the append, so the span covers exactly the title; e.g. the
        // 16-character opening text plus 《用户协议》 gives a span from 16 to 22.
        int start = text.length();
        text.append(title);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after the title, such as 和, outside the
        // link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RouterHelper.navigateToReportFrom(context, url);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

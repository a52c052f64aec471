/*
 * Turns a string with inline tags of the form [|s|]text[|m|]color[|m|]type[|e|] into a
 * SpannableStringBuilder. The constructor does all the work. parseTaggedItems splits the input
 * into SpannableItem pieces. One of the append methods then writes those pieces into the shared
 * builder, chosen by the mode. Last, replaceBracketedText post-processes the parenthesised runs in
 * that builder. Callers read the result through getBuilder.
 */
package com.welberia.wedding.widgets.expression;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.model.video.ClickTriggerModel;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSpannableHelper {

    /**
     * TYPE_COLOR is the only type that makes appendColoredItems add a colour span; untagged runs
     * are stored with type 0 and stay uncoloured.
     */
    public static final int TYPE_TEXT = 200;
    public static final int TYPE_COLOR = 301; // text color

    public static final int MODE_UNCOLORED = 1; // colored text, bracketed text replaced by an object placeholder
    public static final int MODE_COLORED = 0; // colored text
    public static final int MODE_PLAIN = 2; // plain text only

    /**
     * These sizes are read from application resources when the class first loads, so
     * WApplication.getInstance() must already be ready by then; each is the unit dimension times
     * 12, 14 or 16.
     */
    public static final float TEXT_SIZE_SMALL = WApplication.getInstance().getResources().getDimension(R.dimen.unit_text_size) * 12;
    public static final float TEXT_SIZE_MEDIUM = WApplication.getInstance().getResources().getDimension(R.dimen.unit_text_size) * 14;
    public static final float TEXT_SIZE_LARGE = WApplication.getInstance().getResources().getDimension(R.dimen.unit_text_size) * 16;

    public Context context;
    public TextPaint paint;
    public String text;
    public ArrayList<SpannableItem> items = new ArrayList<SpannableItem>();
    public SpannableStringBuilder builder = new SpannableStringBuilder();
    public ClickTriggerModel clickTrigger;

    public int tagIndex; // connect clickTrigger tag

    /**
     * 构造器
     *
     * @param context
     * @param text    解析文字
     */
    public TextSpannableHelper(Context context, String text, int tagIndex, int mode, ClickTriggerModel clickTrigger) {
        super();
        setContext(context);
        this.text = text;
        this.tagIndex = tagIndex;
        this.clickTrigger = clickTrigger;
        // All three modes parse the same way and differ only in how items reach the builder.
        // appendColoredItems ignores its flag, so MODE_COLORED and MODE_UNCOLORED both add colour
        // spans and differ only in replaceBracketedText. Any other mode leaves the builder empty.
        if (mode == MODE_COLORED) {
            parseTaggedItems();
            appendColoredItems(true);
        }
        if (mode == MODE_UNCOLORED) {
            parseTaggedItems();
            appendColoredItems(false);
        }
        if (mode == MODE_PLAIN) {
            parseTaggedItems();
            appendPlainText();
        }
        // This runs after the builder is filled, since it searches the built text rather than the
        // raw input.
        replaceBracketedText(mode);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    /**
     * 从items列表中取出文字添加进StringBuilder
     */
    private void appendItemTexts() {
        for (SpannableItem obj : items) {
            builder.append(obj.text);
        }
    }

    /**
     * 从items列表中取出文字添加进StringBuilder
     */
    private void appendPlainText() {
        for (SpannableItem obj : items) {
            // Each item is followed by one space, so items "a" and "b" become "a b ".
            builder.append(obj.text + " ");
        }
    }

    /**
     * For example, "Hi [|s|]Bob[|m|]-1[|m|]301[|e|]!" yields three items: "Hi " with type 0, "Bob"
     * with color "-1" and type 301, and "!" with type 0. Text with no tags becomes a single item,
     * and null text adds none.
     */
    private void parseTaggedItems() {
        if (this.text == null) return;

        int i = 0;
        while (i >= 0 && i < text.length()) {
            // This local tagIndex shadows the field of the same name; the field is never read or
            // changed here.
            int tagIndex = text.indexOf("[|s|]", i);
            if (tagIndex < 0) {
                // no beginning tag left, regards the rest of the text as text and save it
                if (i < text.length())
                    items.add(new SpannableItem(text.substring(i), 0, null));
                break;
            } else {
                // regard the text before the beginning tag as text
                if (tagIndex > i)
                    items.add(new SpannableItem(text.substring(i, tagIndex), 0, null));

                i = text.indexOf("[|e|]", tagIndex);
                if (i < 0) {
                    // ending tag not found, regards the rest of the text as text and save it
                    i = text.length();
                    items.add(new SpannableItem(text.substring(tagIndex), 0, null));
                } else {
                    // ending tag found, now only extract the split string between them
                    tagIndex += "[|s|]".length();

                    String tagText = text.substring(tagIndex, i);
                    // Splits on the literal [|m|] marker. The body needs exactly three parts
                    // (text, color, type), or the whole tag is dropped. String.split discards
                    // trailing empty parts, so a body ending in [|m|] also comes up short.
                    String[] parts = tagText.split("\\[\\|m\\|]");
                    if (parts.length == 3) {
                        try {
                            // parts[2] must parse as an int; a bad value is logged and the tag is
                            // skipped. The color string is stored unparsed and only parsed when
                            // spans are added.
                            items.add(new SpannableItem(parts[0], Integer.valueOf(parts[2]), parts[1]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Moves the search start past the end marker, so the next start tag is looked
                    // for after this tag.
                    i += "[|e|]".length();
                }
            }
        }
    }

    /**
     * 从items列表中取出文字和颜色添加进StringBuilder
     *
     * @param hasColor 未使用
     */
    private void appendColoredItems(boolean hasColor) {
        for (SpannableItem obj : items) {

            //添加文字
            int start = builder.length();
            builder.append(obj.text + " ");

            // not font tag only plain text
            if (obj.type != TYPE_COLOR)
                continue;

            // 设置颜色
            int end = start + obj.text.length();
            // obj.color must be a decimal int string. Unlike the type, a bad value here is not
            // caught, so the NumberFormatException propagates out of the constructor.
            builder.setSpan(new ForegroundColorSpan(Integer.valueOf(obj.color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The TextPaint is created lazily with TEXT_SIZE_LARGE and reused on later calls; empty or
     * null text gives null.
     */
    private Bitmap createTextBitmap(String text) {
        if (TextUtils.isEmpty(text))
            return null;

        if (paint == null) {
            paint = new TextPaint();
            paint.setTextSize(TEXT_SIZE_LARGE);
            paint.setAntiAlias(true);
        }
        float width = paint.measureText(text);
        float top = paint.ascent();
        // ascent is negative, so descent minus ascent is the full line height. Drawing at y = -top
        // puts the baseline so the tallest glyph reaches the top edge.
        int bottom = (int) Math.ceil(paint.descent() - top);

        Bitmap bitmap = Bitmap.createBitmap((int) Math.ceil(width), bottom, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(text, 0, -top, paint);

        // DENSITY_NONE keeps the bitmap from being scaled to the display density when drawn.
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        return bitmap;
    }

    /**
     * Gives the drawable square bounds of size by size pixels, which span-based rendering needs; a
     * null drawable is returned unchanged.
     */
    public Drawable loadDrawable(Context context, int drawableRes, int size) {
        Drawable d = context.getResources().getDrawable(drawableRes);
        if (d != null)
            d.setBounds(0, 0, size, size);
        return d;
    }

    private void replaceBracketedText(int type) {
        // Matches a parenthesised run of at least one character with no inner parentheses, so in
        // "((a))" only "(a)" matches.
        Pattern ptn = Pattern.compile("(\\([^\\(\\)]+\\))");
        // The matcher scans a snapshot taken before any replacement, while the builder can shrink.
        // Each match is therefore located again in the current builder text, searching forward
        // from pos.
        Matcher mat = ptn.matcher(builder.toString());
        int pos = 0;
        while (mat.find()) {
            // locate position
            String str = builder.toString();
            String croppedText = mat.group(1);

            pos = str.indexOf(croppedText, pos);

            int end_i = pos + croppedText.length();
            croppedText = croppedText.replaceAll("\\(|\\)", "");

            switch (type) {
                case MODE_COLORED:
                    pos = end_i;
                    continue;
                case MODE_PLAIN:
                    pos = end_i;
                    continue;
                case MODE_UNCOLORED:
                    // the rendered bitmap is not used; the bracketed text becomes an object replacement character
                    createTextBitmap("(" + croppedText + ")");

                    // Each replacement shortens the builder by the match length minus one, so pos
                    // moves to just past the placeholder. In "a (b) (c)", "(b)" at 2..5 becomes
                    // one character, pos becomes 3, and "(c)" is then found at 4 instead of 6.
                    builder.replace(pos, end_i, "\uFFFC");
                    pos = pos + 1;
                    continue;

                default:
                    // Any other mode stops at the first match and leaves the builder as it is.
                    return;
            }
        }
    }

    public SpannableStringBuilder getBuilder() {
        return builder;
    }

    public class SpannableItem {
        public String text;
        public int type;
        public String color;

        public SpannableItem(String text, int type, String color) {
            super();
            this.text = text;
            this.type = type;
            this.color = color;
        }
    }
}

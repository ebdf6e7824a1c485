/*
 * Formats prices and other text for a TextView by giving one span to everything from the first
 * digit to the last digit, in a chosen color and at a size scaled from the view's current text
 * size. getPriceTxt builds the price string from a type code and a min/max pair, and the priceType
 * overloads call it first; the text overloads take a ready-made string instead. Every overload
 * scans for digits, falls back to plain text when there are none, and runs inside a try block, so
 * no exception reaches the caller. The overloads differ only in color source, size factor, logging
 * and whether they change visibility.
 */
package com.braredex.uhouzzbuy.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.braredex.uhouzzbuy.R;

/**
 * 金额显示工具类
 */
public class PriceUtils {
    // 把第一个到最后一个数字之间的文字放大并设置颜色
    public static void setPriceText(TextView tv, String priceType, String priceMin, String priceMax, int colorId, Context context) {
        // Builds the text with getPriceTxt, then colors the digit range with the colorId resource
        // at 1.5 times the view's size. If anything throws, such as an unknown colorId, the
        // message is logged and the TextView keeps its previous content.
        try {
            String txtMoney = getPriceTxt(priceType, priceMin,   priceMax,context);
            ColorStateList colorStateList = context.getResources().getColorStateList(colorId);
            SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(txtMoney);
            // Both start at -1 as a "no digit yet" marker. After the loop they hold the first and
            // the last digit positions, which may be the same position.
            int frontIndex = -1;
            int lastIndex = -1;
            // Trace for "From 99 to 120 yuan": the first digit is at 5, so frontIndex and
            // lastIndex become 5. Later digits only move lastIndex, which ends at 13.
            // Character.isDigit also accepts non-ASCII Unicode digits.
            for (int i = 0; i < txtMoney.length(); i++) {
                char c = txtMoney.charAt(i);
                if (Character.isDigit(c)) {
                    if (frontIndex != -1) {
                        lastIndex = i;
                    } else {
                        frontIndex = i;
                        lastIndex = i;
                    }
                }
            }
            // No digit means no span is applied and the plain text is shown.
            if (frontIndex == -1 || lastIndex == -1) {
                tv.setText(txtMoney);
                return;
            }
            // getTextSize returns pixels, and the int cast drops any fraction: 40px becomes 60,
            // but 13px gives 19.5 and becomes 19.
            float textSize = tv.getPaint().getTextSize();
            int a = (int) (textSize * 1.5);
            TextAppearanceSpan textAppearanceSpan = null;
            textAppearanceSpan = new TextAppearanceSpan(null, 0, a, colorStateList, null);
            // The end is lastIndex + 1 because span ends are exclusive. Every character between
            // the first and last digits gets the span, including spaces and words, so "99 to 120"
            // is styled as one block.
            textSpanBuilder.setSpan(textAppearanceSpan, frontIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(textSpanBuilder);
        } catch (Exception e) {
            // Of all the overloads, only this one logs its failure.
            LogUtils.v(e.getMessage());
        }
    }

    // 把第一个到最后一个数字之间的文字放大并设置颜色
    public static void setPriceText(TextView tv, String priceType, String priceMin, String priceMax, Context context) {
        // Works like the colorId overload but always uses R.color.uz_txt_red. Any exception is
        // swallowed silently, so on failure the view shows whatever it had before.
        try {
            String txtMoney = getPriceTxt(priceType, priceMin,   priceMax, context);
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.uz_txt_red);
            SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(txtMoney);
            int frontIndex = -1;
            int lastIndex = -1;
            for (int i = 0; i < txtMoney.length(); i++) {
                char c = txtMoney.charAt(i);
                if (Character.isDigit(c)) {
                    if (frontIndex != -1) {
                        lastIndex = i;
                    } else {
                        frontIndex = i;
                        lastIndex = i;
                    }
                }
            }
            if (frontIndex == -1 || lastIndex == -1) {
                tv.setText(txtMoney);
                return;
            }
            float textSize = tv.getPaint().getTextSize();
            int a = (int) (textSize * 1.5);
            TextAppearanceSpan textAppearanceSpan = null;
            textAppearanceSpan = new TextAppearanceSpan(null, 0, a, colorStateList, null);
            textSpanBuilder.setSpan(textAppearanceSpan, frontIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(textSpanBuilder);
        } catch (Exception e) {
        }
    }

    // 数字部分设置颜色，字号不变
    public static void setPriceTextNormal(TextView tv, String priceType, String priceMin, String priceMax, Context context) {
        // The factor of 1.0 keeps the digit range at the view's own size, so in effect only the
        // color changes.
        try {
            String txtMoney = getPriceTxt(priceType, priceMin,   priceMax,context);
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.uz_txt_red);
            SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(txtMoney);
            int frontIndex = -1;
            int lastIndex = -1;
            for (int i = 0; i < txtMoney.length(); i++) {
                char c = txtMoney.charAt(i);
                if (Character.isDigit(c)) {
                    if (frontIndex != -1) {
                        lastIndex = i;
                    } else {
                        frontIndex = i;
                        lastIndex = i;
                    }
                }
            }
            if (frontIndex == -1 || lastIndex == -1) {
                tv.setText(txtMoney);
                return;
            }
            float textSize = tv.getPaint().getTextSize();
            // The truncating cast can still shrink a fractional size, so 14.5px becomes 14.
            int a = (int) (textSize * 1.0f);
            TextAppearanceSpan textAppearanceSpan = null;
            textAppearanceSpan = new TextAppearanceSpan(null, 0, a, colorStateList, null);
            textSpanBuilder.setSpan(textAppearanceSpan, frontIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(textSpanBuilder);
        } catch (Exception e) {
        }
    }

    // 把第一个到最后一个数字之间的文字按指定倍数放大并设置颜色
    public static void setPriceText(TextView tv, String priceType, String priceMin, String priceMax, float size, Context context) {
        // The caller chooses the scale factor: at 30px, a size of 1.2 gives 36px. A factor below 1
        // shrinks the digit range instead of enlarging it.
        try {
            String txtMoney = getPriceTxt(priceType, priceMin, priceMax,context);
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.uz_txt_red);
            SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(txtMoney);
            int frontIndex = -1;
            int lastIndex = -1;
            for (int i = 0; i < txtMoney.length(); i++) {
                char c = txtMoney.charAt(i);
                if (Character.isDigit(c)) {
                    if (frontIndex != -1) {
                        lastIndex = i;
                    } else {
                        frontIndex = i;
                        lastIndex = i;
                    }
                }
            }
            if (frontIndex == -1 || lastIndex == -1) {
                tv.setText(txtMoney);
                return;
            }
            float textSize = tv.getPaint().getTextSize();
            int a = (int) (textSize * size);
            TextAppearanceSpan textAppearanceSpan = null;
            textAppearanceSpan = new TextAppearanceSpan(null, 0, a, colorStateList, null);
            textSpanBuilder.setSpan(textAppearanceSpan, frontIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(textSpanBuilder);
        } catch (Exception e) {
        }
    }

    // 把第一个到最后一个数字之间的文字放大并设置颜色
    public static void setPriceText(TextView tv, String text, Context context) {
        // Styles a caller-supplied string directly and skips getPriceTxt. A null text throws
        // inside the try block and is swallowed.
        try {
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.uz_txt_red);
            SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(text);
            int frontIndex = -1;
            int lastIndex = -1;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isDigit(c)) {
                    if (frontIndex != -1) {
                        lastIndex = i;
                    } else {
                        frontIndex = i;
                        lastIndex = i;
                    }
                }
            }
            if (frontIndex == -1 || lastIndex == -1) {
                tv.setText(text);
                return;
            }
            float textSize = tv.getPaint().getTextSize();
            int a = (int) (textSize * 1.5);
            TextAppearanceSpan textAppearanceSpan = null;
            textAppearanceSpan = new TextAppearanceSpan(null, 0, a, colorStateList, null);
            textSpanBuilder.setSpan(textAppearanceSpan, frontIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(textSpanBuilder);
        } catch (Exception e) {
        }
    }

    // 数字部分设置颜色，字号不变
    public static void setPriceTextNormal(TextView tv, String text, Context context) {
        // Styles caller-supplied text in red at the unchanged size. Failures leave the view as it
        // was.
        try {
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.uz_txt_red);
            SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(text);
            int frontIndex = -1;
            int lastIndex = -1;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isDigit(c)) {
                    if (frontIndex != -1) {
                        lastIndex = i;
                    } else {
                        frontIndex = i;
                        lastIndex = i;
                    }
                }
            }
            if (frontIndex == -1 || lastIndex == -1) {
                tv.setText(text);
                return;
            }
            float textSize = tv.getPaint().getTextSize();
            int a = (int) (textSize * 1.0f);
            TextAppearanceSpan textAppearanceSpan = null;
            textAppearanceSpan = new TextAppearanceSpan(null, 0, a, colorStateList, null);
            textSpanBuilder.setSpan(textAppearanceSpan, frontIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(textSpanBuilder);
        } catch (Exception e) {
        }
    }

    // 把第一个到最后一个数字之间的文字放大并设置颜色，出错时隐藏
    public static void setPriceText(TextView tv, String text, int colorId, Context context) {
        // Unlike the overloads above, this one manages visibility as well. Both the styled path
        // and the plain-text path make the view visible, and any exception hides it.
        try {
            ColorStateList colorStateList = context.getResources().getColorStateList(colorId);
            SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(text);
            int frontIndex = -1;
            int lastIndex = -1;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isDigit(c)) {
                    if (frontIndex != -1) {
                        lastIndex = i;
                    } else {
                        frontIndex = i;
                        lastIndex = i;
                    }
                }
            }
            if (frontIndex == -1 || lastIndex == -1) {
                tv.setText(text);
                // Visibility is set again here so that a view hidden by an earlier failed call
                // shows up once it has valid text.
                tv.setVisibility(View.VISIBLE);
                return;
            }
            float textSize = tv.getPaint().getTextSize();
            int a = (int) (textSize * 1.5);
            TextAppearanceSpan textAppearanceSpan = null;
            textAppearanceSpan = new TextAppearanceSpan(null, 0, a, colorStateList, null);
            textSpanBuilder.setSpan(textAppearanceSpan, frontIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(textSpanBuilder);
            tv.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // A null text or an unknown colorId ends here and removes the view from the layout.
            tv.setVisibility(View.GONE);
        }
    }


    // 把第一个到最后一个数字之间的文字按指定倍数放大并设置颜色，出错时隐藏
    public static void setPriceText(TextView tv, String text, int colorId, float changeRate, Context context) {
        // Same as the overload above, except that changeRate replaces the fixed 1.5 factor, so 2.0
        // at 20px gives 40px.
        try {
            ColorStateList colorStateList = context.getResources().getColorStateList(colorId);
            SpannableStringBuilder textSpanBuilder = new SpannableStringBuilder(text);
            int frontIndex = -1;
            int lastIndex = -1;
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isDigit(c)) {
                    if (frontIndex != -1) {
                        lastIndex = i;
                    } else {
                        frontIndex = i;
                        lastIndex = i;
                    }
                }
            }
            if (frontIndex == -1 || lastIndex == -1) {
                tv.setText(text);
                tv.setVisibility(View.VISIBLE);
                return;
            }
            float textSize = tv.getPaint().getTextSize();
            int a = (int) (textSize * changeRate);
            TextAppearanceSpan textAppearanceSpan = null;
            textAppearanceSpan = new TextAppearanceSpan(null, 0, a, colorStateList, null);
            textSpanBuilder.setSpan(textAppearanceSpan, frontIndex, lastIndex + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(textSpanBuilder);
            tv.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            tv.setVisibility(View.GONE);
        }
    }

    // 获取价格文字
    public static String getPriceTxt(String priceType, String priceMin, String priceMax, Context context) {
        // Returns the price string for priceType "2" or "4" when both bounds are present. Any
        // other type, a missing bound or an exception returns R.string.pending. A null priceType
        // throws on equals and is caught, so it also returns pending.
        try {
            String minStr = "";
            String maxStr = "";

            // When StringUtils.isKong returns true for the input, minStr keeps its initial value.
            // Otherwise the trimmed value is used, and that trimmed value is checked again below.
            if (StringUtils.isKong(priceMin)) {
                // 如果空
            } else {
                minStr = priceMin.trim();
            }

            if (StringUtils.isKong(priceMax)) {
                // 如果空
            } else {
                maxStr = priceMax.trim();
            }

            if (priceType.equals("2")) {
                // Type "2" with min "120" and max "300" gives "120 300", which the styling methods
                // then treat as one span from 0 to 7.
                if (StringUtils.isKong(minStr) || StringUtils.isKong(maxStr)) {
                    return context.getString(R.string.pending);
                } else {
                    return new StringBuilder()
                            .append(minStr).append(" ").append(maxStr).toString();
                }
            } else if (priceType.equals("4")) {
                if (StringUtils.isKong(minStr) || StringUtils.isKong(maxStr)) {
                    return context.getString(R.string.pending);
                } else {
                    // Type "4" adds R.string.from after the pair, for example "120 300" followed
                    // by that resource's text. If that text contains digits, the styled range
                    // grows to include them.
                    return new StringBuilder().append(minStr).append(" ")
                            .append(maxStr).append(context.getString(R.string.from)).toString();
                }
            } else {
                return context.getString(R.string.pending);
            }
        } catch (Exception e) {
            // Any exception thrown while building the text falls back to the pending resource.
            return context.getString(R.string.pending);
        }
    }
}

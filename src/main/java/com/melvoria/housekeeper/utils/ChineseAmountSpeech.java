package com.melvoria.housekeeper.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the recorded clips that announce a payment: 收款, then the amount read in Chinese, then 元.
 * "1203.50" reads 收款一千二百零三点五元, as clips received 1 thousand 2 hundred 0 3 dot 5 yuan.
 * Clips are MP3 assets under voice/; the push types have no clips of their own, so every payment
 * leads with the same one.
 */
public class ChineseAmountSpeech {
    private static final String[] UNITS = {null, "ten", "hundred", "thousand"};
    private static final String[] GROUP_UNITS = {"", "ten_thousand", "hundred_million"};

    private ChineseAmountSpeech() {
    }

    public static List<Uri> buildVoiceUris(String type, String money) {
        List<String> clips = new ArrayList<>();
        clips.add("received");
        if (!TextUtils.isEmpty(money)) {
            String amount = new BigDecimal(money).stripTrailingZeros().toPlainString();
            String[] parts = amount.split("\\.");
            readInteger(parts[0], clips);
            if (parts.length > 1) {
                clips.add("dot");
                for (char c : parts[1].toCharArray()) {
                    clips.add(String.valueOf(c));
                }
            }
            clips.add("yuan");
        }
        List<Uri> uris = new ArrayList<>();
        for (String clip : clips) {
            uris.add(Uri.parse("asset:///voice/" + clip + ".mp3"));
        }
        return uris;
    }

    /** Reads a whole number in groups of four digits; zeros inside read once as 0, trailing zeros not at all. */
    private static void readInteger(String digits, List<String> clips) {
        long value = Long.parseLong(digits);
        if (value == 0) {
            clips.add("0");
            return;
        }
        List<Integer> groups = new ArrayList<>();
        for (long v = value; v > 0; v /= 10000) {
            groups.add((int) (v % 10000));
        }
        boolean pendingZero = false;
        for (int g = groups.size() - 1; g >= 0; g--) {
            int group = groups.get(g);
            if (group == 0) {
                pendingZero = true;
                continue;
            }
            boolean leading = g == groups.size() - 1;
            for (int pos = 3; pos >= 0; pos--) {
                int digit = group / (int) Math.pow(10, pos) % 10;
                boolean before = group / (int) Math.pow(10, pos + 1) > 0;
                if (digit == 0) {
                    pendingZero |= before || !leading;
                    continue;
                }
                if (pendingZero) {
                    clips.add("0");
                    pendingZero = false;
                }
                // 10 to 19 at the very start read 十, 十一... rather than 一十.
                if (!(digit == 1 && pos == 1 && leading && !before)) {
                    clips.add(String.valueOf(digit));
                }
                if (pos > 0) {
                    clips.add(UNITS[pos]);
                }
            }
            if (!GROUP_UNITS[g].isEmpty()) {
                clips.add(GROUP_UNITS[g]);
            }
            pendingZero = false;
        }
    }
}

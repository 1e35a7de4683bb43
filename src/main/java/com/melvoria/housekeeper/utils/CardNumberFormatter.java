package com.melvoria.housekeeper.utils;

import android.text.TextUtils;

public class CardNumberFormatter {
    private CardNumberFormatter() {
    }

    /** Hides the middle four digits of an 11-digit phone number: "13812345678" gives "138****5678". */
    public static String formatPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Shows only the last four digits of a card number: "6222020200112233445" gives "**** **** **** 3445". */
    public static String formatCardNumber(String cardNo) {
        if (TextUtils.isEmpty(cardNo) || cardNo.length() <= 4) {
            return cardNo;
        }
        return "**** **** **** " + cardNo.substring(cardNo.length() - 4);
    }
}

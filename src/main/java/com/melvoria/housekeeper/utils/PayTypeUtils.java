/*
 * Classifies payment transaction type strings for bank card, QR scan and in-app channels, and
 * turns them into display text. The constants are the raw type values. The grouped strings join
 * several of them for list queries. The is...Type predicates test membership in a channel or kind
 * against fixed sets, and the mapping methods turn types, card letters and numeric statuses into
 * labels or short codes. Every method is static and keeps no state. Predicates use
 * TextUtils.equals, so a null type just yields false, while the switch-based mappers need a
 * non-null argument.
 */
package com.melvoria.housekeeper.utils;

import android.text.TextUtils;

/**
 * 支付类型相关
 */
public class PayTypeUtils {

    /**
     * Card (POS) sale, reversal, void and refund values; the card pre-auth stages follow below.
     */
    public static final String POS_AUTH = "POS_AUTH";
    public static final String POS_CONSUME_ROLLBACK = "POS_CONSUME_ROLLBACK";
    public static final String POS_CONSUME = "POS_CONSUME";
    public static final String CONSUME_CANCEL_POS = "CONSUME_CANCEL_POS";
    public static final String POS_REFUND = "POS_REFUND";


    public static final String POS_AUTH_CANCEL = "POS_AUTH_CANCEL";
    public static final String POS_AUTH_COMPLETE = "POS_AUTH_COMPLETE";
    public static final String POS_AUTH_COMPLETE_VOID = "POS_AUTH_COMPLETE_VOID";

    public static final String CONSUME_CANCEL_ALIPAY = "CONSUME_CANCEL_ALIPAY";

    public static final String QR_ALIPAY_BARPAY = "QR_ALIPAY_BARPAY";

    public static final String CONSUME_REFUND_ALIPAY = "CONSUME_REFUND_ALIPAY";
    public static final String ALIPAY_JSPAY = "ALIPAY_JSPAY";

    public static final String CONSUME_CANCEL_WECHAT = "CONSUME_CANCEL_WECHAT";
    public static final String QR_WECHAT_BARPAY = "QR_WECHAT_BARPAY";
    public static final String CONSUME_REFUND_WECHAT = "CONSUME_REFUND_WECHAT";

    public static final String UNIONPAY_JSPAY = "UNIONPAY_JSPAY";
    public static final String QR_UNIONPAY_BARPAY = "QR_UNIONPAY_BARPAY";
    public static final String WECHAT_JSPAY = "WECHAT_JSPAY";
    public static final String CONSUME_CANCEL_UNIONPAY = "CONSUME_CANCEL_UNIONPAY";
    public static final String CONSUME_REFUND_UNIONPAY = "CONSUME_REFUND_UNIONPAY";

    //----------------------------------------------------------------------------------------------
    public static final String QR_ALIPAY_AUTH_COMPLETE = "QR_ALIPAY_AUTH_COMPLETE";
    public static final String QR_ALIPAY_AUTH = "QR_ALIPAY_AUTH";
    public static final String QR_ALIPAY_AUTH_CANCEL = "QR_ALIPAY_AUTH_CANCEL";

    /**
     * The auth values use the QR_WCHAT_ spelling, while the sale, cancel and refund ones use
     * WECHAT, so a text search for one spelling finds only one of the two families.
     */
    public static final String QR_WCHAT_AUTH_COMPLETE = "QR_WCHAT_AUTH_COMPLETE";
    public static final String QR_WCHAT_AUTH = "QR_WCHAT_AUTH";
    public static final String QR_WCHAT_AUTH_CANCEL = "QR_WCHAT_AUTH_CANCEL";

    /**
     * 消费类型
     */
    public static final String CONSUME_TYPES = String.format("%s','%s','%s','%s','%s','%s','%s','%s','%s','%s",
            PayTypeUtils.POS_CONSUME,
            QR_WECHAT_BARPAY,
            QR_ALIPAY_BARPAY,
            WECHAT_JSPAY,
            ALIPAY_JSPAY,
            QR_UNIONPAY_BARPAY,
            UNIONPAY_JSPAY,
            POS_AUTH_COMPLETE,
            QR_WCHAT_AUTH_COMPLETE,
            QR_ALIPAY_AUTH_COMPLETE
    );

    /**
     * 到账的交易类型
     */
    public static final String AUTH_COMPLETE_TYPES = String.format("%s','%s",
            QR_ALIPAY_AUTH_COMPLETE,
            QR_WCHAT_AUTH_COMPLETE
    );

    /**
     * 包含所有预授权类型的所有信息
     */
    public static final String POS_AUTH_TYPES = String.format("%s','%s','%s','%s",
            POS_AUTH,
            POS_AUTH_CANCEL,
            POS_AUTH_COMPLETE,
            POS_AUTH_COMPLETE_VOID
    );

    /**
     * Like the grouped strings above, the values are joined by ',' with no quote at either end,
     * giving QR_ALIPAY_AUTH','QR_ALIPAY_AUTH_COMPLETE',... and so on. To get a quoted list of all
     * six Alipay and WCHAT auth types, single quotes have to be added around the whole string.
     */
    public static final String QR_AUTH_TYPES = String.format("%s','%s','%s','%s','%s','%s",
            QR_ALIPAY_AUTH,
            QR_ALIPAY_AUTH_COMPLETE,
            QR_ALIPAY_AUTH_CANCEL,
            QR_WCHAT_AUTH,
            QR_WCHAT_AUTH_COMPLETE,
            QR_WCHAT_AUTH_CANCEL
    );


    /** -------------判断类型---------- */



    public static boolean isRefundType(String payType) {
        // True only for the four refund types across card, Alipay, WeChat and UnionPay; cancels
        // (CONSUME_CANCEL_*) and POS_CONSUME_ROLLBACK answer false.
        return TextUtils.equals(POS_REFUND,payType) ||
                TextUtils.equals(CONSUME_REFUND_ALIPAY,payType) ||
                TextUtils.equals(CONSUME_REFUND_WECHAT,payType) ||
                TextUtils.equals(CONSUME_REFUND_UNIONPAY,payType);
    }

    /**
     * Covers the WECHAT sale, cancel, refund and JSPAY values only; the QR_WCHAT_ auth types are
     * tested by isWechatAuthType instead.
     */
    public static boolean isWechatPayType(String payType) {
        return TextUtils.equals(QR_WECHAT_BARPAY,payType)
                || TextUtils.equals(CONSUME_CANCEL_WECHAT,payType)
                || TextUtils.equals(CONSUME_REFUND_WECHAT,payType)
                || TextUtils.equals(WECHAT_JSPAY,payType);
    }

    /**
     * Same four-way match for UnionPay; no UnionPay auth family exists among the constants.
     */
    public static boolean isUnionPayType(String payType) {
        return TextUtils.equals(QR_UNIONPAY_BARPAY,payType)
                || TextUtils.equals(CONSUME_CANCEL_UNIONPAY,payType)
                || TextUtils.equals(CONSUME_REFUND_UNIONPAY,payType)
                || TextUtils.equals(UNIONPAY_JSPAY,payType);
    }

    /**
     * 支付宝、微信或银联扫码类型
     */
    public static boolean isQrCodePayType(String payType) {
        // Because it builds on the three channel checks, cancel, refund and JSPAY values count
        // too, while the QR auth types do not.
        return isAlipayPayType(payType) || isWechatPayType(payType) || isUnionPayType(payType);
    }

    public static boolean isAuthType(String payType) {
        // Only the QR auth families; card pre-auth types answer false here and are tested by
        // isPosAuthType.
        return isAlipayAuthType(payType) || isWechatAuthType(payType);
    }

    public static boolean isWechatAuthType(String payType) {
        return TextUtils.equals(QR_WCHAT_AUTH,payType) ||
                TextUtils.equals(QR_WCHAT_AUTH_COMPLETE,payType) ||
                TextUtils.equals(QR_WCHAT_AUTH_CANCEL,payType);

    }

    public static boolean isAlipayAuthType(String payType) {
        return TextUtils.equals(QR_ALIPAY_AUTH,payType) ||
                TextUtils.equals(QR_ALIPAY_AUTH_COMPLETE,payType) ||
                TextUtils.equals(QR_ALIPAY_AUTH_CANCEL,payType);
    }

    public static boolean isAlipayPayType(String payType) {
        return TextUtils.equals(QR_ALIPAY_BARPAY,payType)
                || TextUtils.equals(CONSUME_CANCEL_ALIPAY,payType)
                || TextUtils.equals(CONSUME_REFUND_ALIPAY,payType)
                || TextUtils.equals(ALIPAY_JSPAY,payType);
    }

    /**
     * POS_CONSUME_ROLLBACK is outside this set, so a card reversal answers false here.
     */
    public static boolean isPosConsumeType(String consumeType) {
        return TextUtils.equals(POS_CONSUME,consumeType)
                || TextUtils.equals(CONSUME_CANCEL_POS,consumeType)
                || TextUtils.equals(POS_REFUND,consumeType);
    }

    /**
     * All four card pre-auth stages, the same members as POS_AUTH_TYPES.
     */
    public static boolean isPosAuthType(String payType) {
        return TextUtils.equals(POS_AUTH,payType)
                || TextUtils.equals(POS_AUTH_COMPLETE,payType)
                || TextUtils.equals(POS_AUTH_CANCEL,payType)
                || TextUtils.equals(POS_AUTH_COMPLETE_VOID,payType);
    }

    /**
     * 卡类型文字
     */
    public static String getCardTypeText(String cardType) {
        // Null or empty input gives an empty string, which also keeps toUpperCase from running on
        // null.
        if (TextUtils.isEmpty(cardType)) {
            return "";
        }
        // Matching ignores case: "c" and "C" both give the credit card label. Any value other than
        // C, D, E or U, including longer strings, falls through to an empty string.
        if (TextUtils.equals(cardType.toUpperCase(), "C")) {
            return "信用卡";
        }
        if (TextUtils.equals(cardType.toUpperCase(), "D")) {
            return "借记卡";
        }
        if (TextUtils.equals(cardType.toUpperCase(), "E")) {
            return "零钱";
        }
        if (TextUtils.equals(cardType.toUpperCase(), "U")) {
            return "其他";
        }
        return "";
    }


    /**
     * Cancel and refund of one wallet share a code (both Alipay ones give APR), and POS_REFUND,
     * POS_CONSUME_ROLLBACK and CONSUME_CANCEL_POS all give R, so the code alone cannot tell them
     * apart. A switch on a String calls hashCode on it, so null throws NullPointerException. The
     * JSPAY types have no case and return the unknown-type text, as does any unlisted value.
     */
    public static String getPayTypeCode(String payType) {
        String code;
        switch (payType) {
            case POS_AUTH:
                code = "PA";
                break;
            case POS_AUTH_COMPLETE:
                code = "PAD";
                break;
            case POS_AUTH_CANCEL:
                code = "PAR";
                break;
            case POS_AUTH_COMPLETE_VOID:
                code = "PADR";
                break;


            case QR_ALIPAY_AUTH:
                code = "APPA";
                break;
            case QR_ALIPAY_AUTH_COMPLETE:
                code = "APPAD";
                break;
            case QR_ALIPAY_AUTH_CANCEL:
                code = "APPAR";
                break;


            case QR_ALIPAY_BARPAY:
                code = "AP";
                break;
            case CONSUME_CANCEL_ALIPAY:
                code = "APR";
                break;
            case CONSUME_REFUND_ALIPAY:
                code = "APR";
                break;


            case QR_WCHAT_AUTH:
                code = "WPPA";
                break;
            case QR_WCHAT_AUTH_COMPLETE:
                code = "WPPAD";
                break;
            case QR_WCHAT_AUTH_CANCEL:
                code = "WPPAR";
                break;


            case QR_WECHAT_BARPAY:
                code = "WP";
                break;
            case CONSUME_CANCEL_WECHAT:
                code = "WPR";
                break;
            case CONSUME_REFUND_WECHAT:
                code = "WPR";
                break;

            case QR_UNIONPAY_BARPAY:
                code = "YP";
                    break;
            case CONSUME_CANCEL_UNIONPAY:
                    code = "YPR";
                    break;
            case CONSUME_REFUND_UNIONPAY:
                    code = "YPR";
                    break;

            case POS_CONSUME:
                code = "S";
                break;
            case POS_REFUND:
                code = "R";
                break;
            case POS_CONSUME_ROLLBACK:
                code = "R";
                break;
            case CONSUME_CANCEL_POS:
                code = "R";
                break;

            default:
                code = "未知类型";
                break;
        }
        return code;
    }

    /**
     * This switch also covers the JSPAY types, labelling Alipay and WeChat JSPAY the same as their
     * barcode sales. Null input throws from the switch; unlisted values return the unknown-type
     * text.
     */
    public static String getPayTypeName(String payType) {
        String typeStr;
        switch (payType) {
            case QR_ALIPAY_BARPAY:
                typeStr = "支付宝";
                break;
            case CONSUME_REFUND_ALIPAY:
                typeStr = "支付宝退货";
                break;
            case CONSUME_CANCEL_ALIPAY:
                typeStr = "支付宝撤销";
                break;
            case ALIPAY_JSPAY:
                typeStr = "支付宝";
                break;
            case QR_ALIPAY_AUTH:
                typeStr = "支付宝担保受理";
                break;
            case QR_ALIPAY_AUTH_COMPLETE:
                typeStr = "支付宝担保完成";
                break;
            case QR_ALIPAY_AUTH_CANCEL:
                typeStr = "支付宝担保撤销";
                break;
            case QR_WECHAT_BARPAY:
                typeStr = "微信";
                break;
            case CONSUME_CANCEL_WECHAT:
                typeStr = "微信撤销";
                break;
            case CONSUME_REFUND_WECHAT:
                typeStr = "微信退货";
                break;
            case WECHAT_JSPAY:
                typeStr = "微信";
                break;
            case QR_WCHAT_AUTH:
                typeStr = "微信担保受理";
                break;
            case QR_WCHAT_AUTH_COMPLETE:
                typeStr = "微信担保完成";
                break;
            case QR_WCHAT_AUTH_CANCEL:
                typeStr = "微信担保撤销";
                break;

            case QR_UNIONPAY_BARPAY:
                typeStr = "银联扫码";
            break;
            case CONSUME_CANCEL_UNIONPAY:
                typeStr = "银联扫码撤销";
                break;
            case CONSUME_REFUND_UNIONPAY:
                typeStr = "银联扫码退款";
                break;
            case UNIONPAY_JSPAY:
                typeStr = "银联主扫";
                break;
            case POS_REFUND:
                typeStr = "银行卡退货";
                break;
            case POS_CONSUME:
                typeStr = "银行卡";
                break;
            case POS_CONSUME_ROLLBACK:
                typeStr = "银行卡冲正";
                break;
            case CONSUME_CANCEL_POS:
                typeStr = "银行卡撤销";
                break;
            case POS_AUTH:
                typeStr = "预授权";
                break;
            case POS_AUTH_COMPLETE:
                typeStr = "预授权完成";
                break;
            case POS_AUTH_CANCEL:
                typeStr = "预授权撤销";
                break;
            case POS_AUTH_COMPLETE_VOID:
                typeStr = "预授权完成撤销";
                break;

            default:
                typeStr = "未知类型";
                break;
        }
        return typeStr;
    }

    /**
     * Two tables are used, picked by returnCode: when it is null or empty the status reads as a
     * payment outcome, otherwise as a refund outcome. Example: status 5 with no returnCode gives
     * 已退款, while status 5 with a returnCode falls to the last branch and gives 退款失败.
     */
    public static String buildStatusText(String returnCode, int status, String amount) {
        StringBuffer buffer = new StringBuffer();
        if (TextUtils.isEmpty(returnCode)) {
            // Statuses 0, 2 and 4 all read as awaiting payment, and 5 and 6 both as refunded; an
            // unlisted status keeps its number, e.g. 9 gives 待支付#9.
            if (status == 1) {
                buffer.append("成功");
            } else if (status == 2) {
                buffer.append("待支付");
            } else if (status == 3) {
                buffer.append("失败");
            } else if (status == 4) {
                buffer.append("待支付");
            } else if (status == 5 || status == 6) {
                buffer.append("已");
                buffer.append("退款");
            } else if (status == 7) {
                buffer.append("已冲正");
            } else if (status == 8) {
                buffer.append("已完成");
            } else if (status == 0) {
                buffer.append("待支付");
            } else {
                buffer.append("待支付#" + status);
            }
        } else {
            // With a return code only 1 and 3 have their own text; 0 reads as refund started and
            // every other value as refund failed.
            if (status == 1) {
                buffer.append("成功");
            } else if (status == 0) {
                buffer.append("已发起");
                buffer.append("退款");
            } else if (status == 3) {
                buffer.append("失败");
            } else {
                buffer.append("退款");
                buffer.append("失败");
            }
        }

        return buffer.toString();
    }

    /**
     * Takes the status as an exact digit string; anything outside "0" to "8", such as "10" or "
     * 1", returns 未知状态, and null throws NullPointerException from the switch.
     */
    public static String getOrderStatusText(String payStatus) {
        switch (payStatus){
            case "0":
                return "已下单";
            case "1":
                return "已支付";
            case "2":
                return "待支付";
            case "3":
                return "支付失败";
            case "4":
                return "支付超时";
            case "5":
                return "已撤销";
            case "6":
                return "部分撤销";
            case "7":
                return "已冲正";
            case "8":
                return "已完成";

        }
        return "未知状态";
    }

    /**
     * 获取 status 交易金额状态
     */
    public static String getStatusText(int status) {
        // Status 2 has no case, so it returns 未知 like any other unlisted value.
        switch (status) {
            case 0:
                return "处理中";

            case 1:
                return "成功";

            case 3:
                return "失败";

            case 4:
                return "已退款";
        }
        return "未知";
    }
}

/*
 * Defines barcode symbologies as fixed instances that pair a ZBar numeric type code with a label,
 * plus SUPPORTED_FORMATS, the default list the scanner view enables. fromCode maps a symbol type
 * reported by the decoder back to one of these instances by a linear search of that list,
 * comparing codes, and falls back to NONE. The list is a public ArrayList shared by every caller,
 * so adding to it changes both the defaults and what fromCode can find.
 */
package me.dm7.barcodescanner.zbar;

import java.util.ArrayList;
import java.util.List;

/**
 * 条码扫描格式定义
 */
public class ZBarFormat {

    /**
     * NONE is the fallback of fromCode and is not in SUPPORTED_FORMATS, so fromCode(0) also
     * reaches it only through that fallback.
     */
    public static final ZBarFormat NONE = new ZBarFormat(0, "NONE");
    public static final ZBarFormat PARTIAL = new ZBarFormat(1, "PARTIAL");

    public static final ZBarFormat EAN8 = new ZBarFormat(8, "");
    public static final ZBarFormat UPCE = new ZBarFormat(9, "UPCE");
    public static final ZBarFormat ISBN10 = new ZBarFormat(10, "");
    public static final ZBarFormat UPCA = new ZBarFormat(12, "UPCA");
    public static final ZBarFormat EAN13 = new ZBarFormat(13, "");
    public static final ZBarFormat ISBN13 = new ZBarFormat(14, "");
    public static final ZBarFormat I25 = new ZBarFormat(25, "");
    public static final ZBarFormat DATABAR = new ZBarFormat(34, "DATABAR");
    public static final ZBarFormat DATABAR_EXP = new ZBarFormat(35, "DATABAR_EXP");
    public static final ZBarFormat CODABAR = new ZBarFormat(38, "CODABAR");
    public static final ZBarFormat CODE39 = new ZBarFormat(39, "CODE39");
    public static final ZBarFormat PDF417 = new ZBarFormat(57, "PDF417");
    public static final ZBarFormat QRCODE = new ZBarFormat(64, "QRCODE");
    public static final ZBarFormat CODE93 = new ZBarFormat(93, "CODE93");
    public static final ZBarFormat CODE128 = new ZBarFormat(128, "CODE128");

    public static final List<ZBarFormat> SUPPORTED_FORMATS = new ArrayList<>();

    static {
        // 预加载支持的格式
        SUPPORTED_FORMATS.add(PARTIAL);
        SUPPORTED_FORMATS.add(EAN8);
        SUPPORTED_FORMATS.add(UPCE);
        SUPPORTED_FORMATS.add(ISBN10);
        SUPPORTED_FORMATS.add(UPCA);
        SUPPORTED_FORMATS.add(EAN13);
        SUPPORTED_FORMATS.add(ISBN13);
        SUPPORTED_FORMATS.add(I25);
        SUPPORTED_FORMATS.add(DATABAR);
        SUPPORTED_FORMATS.add(DATABAR_EXP);
        SUPPORTED_FORMATS.add(CODABAR);
        SUPPORTED_FORMATS.add(CODE39);
        SUPPORTED_FORMATS.add(PDF417);
        SUPPORTED_FORMATS.add(QRCODE);
        SUPPORTED_FORMATS.add(CODE93);
        SUPPORTED_FORMATS.add(CODE128);
    }

    private int code;
    private String label;

    /**
     * The public constructor lets callers define other formats, but fromCode finds them only if
     * they are added to SUPPORTED_FORMATS.
     */
    public ZBarFormat(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * 根据码值获取格式
     * @param code 格式编码
     * @return ZBar格式对象
     */
    public static ZBarFormat fromCode(int code) {
        // For example, fromCode(13) checks PARTIAL, EAN8, UPCE, ISBN10 and UPCA and returns EAN13,
        // the sixth entry. fromCode(2), which no entry has, checks all 16 entries and returns
        // NONE.
        for (ZBarFormat format: SUPPORTED_FORMATS) {
            if (format.getCode() == code) {
                return format;
            }
        }
        return NONE;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

}

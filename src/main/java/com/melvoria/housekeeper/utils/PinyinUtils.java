package com.melvoria.housekeeper.utils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /**
     * Builds an abbreviation from the first letter of each character's first reading. Chars up to
     * 128 are copied as they are.
     */
    public static String toPinyinAbbr(String chinese){
        StringBuffer pybf=new StringBuffer();
        char[] arr=chinese.toCharArray();
        net.sourceforge.pinyin4j.format.OooO0O0_2 defaultFormat=new net.sourceforge.pinyin4j.format.OooO0O0_2();
        defaultFormat.OooO0o0(net.sourceforge.pinyin4j.format.OooO00o_2.OooO0OO);
        defaultFormat.OooO0o(net.sourceforge.pinyin4j.format.OooO0OO_2.OooO0OO);
        for(char curchar: arr) {
            if (curchar > 128) {
                try {
                    String[] temp= net.sourceforge.pinyin4j.OooOO0O_2.OooO(curchar, defaultFormat);
                    // A char above 128 with no reading adds nothing.
                    if (temp!=null){
                        // Only the first of several possible readings is used.
                        pybf.append(temp[0].charAt(0));
                    }
                }catch(BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }else{
                pybf.append(curchar);
            }
        }
        // \W strips everything except letters, digits and underscore, including spaces and
        // punctuation.
        return pybf.toString().replaceAll("\\W", "").trim();
    }

    /**
     * Concatenates full readings with no separator. Only U+4E00–U+9FA5 chars are converted; other
     * chars are copied, and the input is trimmed first.
     */
    public static String toPinyin(String chinese){
        String pinyin = "";
        net.sourceforge.pinyin4j.format.OooO0O0_2 defaultFormat=new net.sourceforge.pinyin4j.format.OooO0O0_2();
        defaultFormat.OooO0o0(net.sourceforge.pinyin4j.format.OooO00o_2.OooO0OO);
        defaultFormat.OooO0o(net.sourceforge.pinyin4j.format.OooO0OO_2.OooO0OO);
        defaultFormat.OooO0oO(net.sourceforge.pinyin4j.format.OooO0o_2.OooO0OO);

        char[] arr = chinese.trim().toCharArray();
        try {
            for(char c: arr){
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] strArr= net.sourceforge.pinyin4j.OooOO0O_2.OooO(c, defaultFormat);
                    pinyin += strArr[0];
                }else{
                    pinyin += Character.toString(c);
                }
            }

        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        return pinyin;
    }
}

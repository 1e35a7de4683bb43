/*
 * Converts Chinese text to pinyin with pinyin4j, either as initials (toPinyinAbbr) or as full
 * syllables (toPinyin). Both give lower case without tone marks. Each call builds its own output
 * format, so nothing is shared between calls.
 */
package com.melvoria.housekeeper.utils;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    public static String toPinyinAbbr(String chinese){
        StringBuffer pybf=new StringBuffer();
        char[] arr=chinese.toCharArray();
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat=new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        for(char curchar: arr) {
            // Characters above 128 go to pinyin4j, and all others, including ASCII, are copied as
            // they are. A non-Chinese character returns null and is dropped. A character with
            // several readings contributes the first letter of its first reading.
            if (curchar > 128) {
                try {
                    String[] temp= net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(curchar, defaultFormat);
                    if (temp!=null){
                        pybf.append(temp[0].charAt(0));
                    }
                }catch(BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }else{
                pybf.append(curchar);
            }
        }
        // \W removes anything that is not a letter, digit or underscore, so "中国 Bank!" becomes
        // "zgBank".
        return pybf.toString().replaceAll("\\W", "").trim();
    }

    public static String toPinyin(String chinese){
        String pinyin = "";
        net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat defaultFormat=new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes "lv".
        defaultFormat.setVCharType(net.sourceforge.pinyin4j.format.HanyuPinyinVCharType.WITH_V);

        char[] arr = chinese.trim().toCharArray();
        try {
            for(char c: arr){
                // Only characters from U+4E00 to U+9FA5 are converted, and all others are appended
                // unchanged, so "中a" becomes "zhonga".
                if (Character.toString(c).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] strArr= net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, defaultFormat);
                    // A character with several readings takes its first reading.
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

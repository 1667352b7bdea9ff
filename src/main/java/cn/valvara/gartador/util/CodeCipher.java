/*
 * Scrambles strings into letter codes and back. encode writes each char as four hex digits, shifts
 * each digit's uppercase code by 20 into a letter and swaps every zero digit for a random
 * validCode letter. It emits the chars last to first, with each char's digits low to high, all
 * lowercased. decode folds validCode letters back to zero, reverses the whole string and hands the
 * hex to decodeHex. encodeHexOrNull and decodeHex also pair up as a plain hex codec.
 */
package cn.valvara.gartador.util;

import java.util.Random;

/**
 * 字符串编码解码
 */
public final class CodeCipher {

    /**
     * A zero digit may become any of these letters; none equals a shifted nonzero digit (E to M, U
     * to Z), so decode can map all of them back to zero.
     */
    public static int[] validCode = new int[] {65, 66, 67, 68, 78, 79, 80, 81, 82, 83, 84};
    public static int validCodeCount = validCode.length;

    /**
     * 编码用（大小写切换）
     */
    private static char chooseCode(int letter, Random r) {
        int aVal = letter;
        // Only the hex letters a to f are above '9'; subtracting 32 uppercases them, so 'a' ends
        // as 85, which is 'U'.
        if (aVal > 57) {
            aVal = aVal - ('a' - 'A');
        }
        aVal += 20;
        // 68 is '0' plus 20, so each zero digit gets a random letter and equal inputs encode
        // differently.
        if(aVal == 68){
            int i = r.nextInt(validCodeCount);
            return (char)validCode[i];
        }
        return (char) aVal;
    }

    /**
     * 字符串每个字符的unicode由大到小编码（大写字母+20） 字符串按字符反序排列
     */
    public static String encode(String unEnStr) {
        // Leading and trailing whitespace is dropped and does not survive a round trip; empty
        // input yields an empty string.
        String tem = unEnStr.trim();
        int count = tem.length();
        StringBuffer encodeBf = new StringBuffer();
        Random r = new Random();
        char c0 = '0';
        char c1 = '0';
        char c2 = '0';
        char c3 = '0';
        for (int i = count - 1; i >= 0; i--) {
            String intStr = Integer.toHexString(tem.charAt(i));
            if (intStr.length() == 1) {
                c0 = chooseCode('0', r);
                c1 = chooseCode('0', r);
                c2 = chooseCode('0', r);
                c3 = chooseCode(intStr.charAt(0), r);
            } else if (intStr.length() == 2) {
                c0 = chooseCode('0', r);
                c1 = chooseCode('0', r);
                c2 = chooseCode(intStr.charAt(0), r);
                c3 = chooseCode(intStr.charAt(1), r);
            } else if (intStr.length() == 3) {
                c0 = chooseCode('0', r);
                c1 = chooseCode(intStr.charAt(0), r);
                c2 = chooseCode(intStr.charAt(1), r);
                c3 = chooseCode(intStr.charAt(2), r);
            } else if (intStr.length() == 4) {
                c0 = chooseCode(intStr.charAt(0), r);
                c1 = chooseCode(intStr.charAt(1), r);
                c2 = chooseCode(intStr.charAt(2), r);
                c3 = chooseCode(intStr.charAt(3), r);
            }
            // Reversing the whole output later restores both char order and digit order. Example:
            // 'A' is hex 41, giving 'e', 'h' and two random zero codes, such as "ehqb".
            intStr = new StringBuilder().append(c3).append(c2).append(c1).append(c0).toString().toLowerCase();
            encodeBf.append(intStr);
        }
        return encodeBf.toString();
    }

    // HEX转中文编码
    public static String decodeHex(String hexStr) {
        StringBuffer unEnBuf = new StringBuffer(hexStr.trim());
        int count = hexStr.length();
        StringBuffer buf = new StringBuffer(count);// 保存转换后的值
        // Reads groups of four digits; a length that is not a multiple of four makes substring
        // throw.
        for (int i = 0, j = 4; i < count; i += 4, j += 4) {
            unEnBuf = new StringBuffer(hexStr.substring(i, j));
            int c = Integer.parseInt(unEnBuf.toString(), 16);
            buf.append((char) c);
        }
        return buf.toString();
    }

    // 反编码
    public static String decode(String enStr) {
        StringBuffer tmpBuf = new StringBuffer();
        String cpEnstr = enStr.toUpperCase();
        for (int code : validCode) {
            // Uppercasing lets the lowercase encoder output match, and every zero code collapses
            // to 'D'. Example: "ehqb" becomes "EHDD", which reverses to "0041" and decodes as 'A'.
            cpEnstr = cpEnstr.replace((char) code, 'D');
        }
        char[] arr = cpEnstr.toCharArray();
        for (int i = arr.length - 1; i >= 0; i--) {
            if (arr[i] == 'D') {
                tmpBuf.append("0");
            } else {
                tmpBuf.append(String.valueOf((char) (arr[i] - 20)));
            }
        }
        return decodeHex(tmpBuf.toString());
    }

    public static String encodeOrNull(String str){
        return str == null?null:encode(str);
    }

    public static String encodeHexOrNull(String str){
        // This reversal cancels the one in toPaddedHexReversed, giving plain padded uppercase hex
        // in order, such as "0041" for 'A', which decodeHex reads back.
        return str == null?null:new String(new StringBuffer(toPaddedHexReversed(str)).reverse());
    }

    /**
     * unicode hex 补齐4位 ，高低位反转
     */
    private static  String toPaddedHexReversed(String str) {
        String tem = str.trim();
        int count = tem.length();
        StringBuffer buf = new StringBuffer(count);
        for (int i = 0; i < count; i++) {
            String hexs = Integer.toHexString(tem.charAt(i));
            hexs = hexs.toUpperCase();
            if (hexs.length() == 2) {
                buf.append("00");
            } else if (hexs.length() == 1) {
                buf.append("000");
            } else if (hexs.length() == 3) {
                buf.append("0");
            }
            buf.append(hexs);
        }
        // hex 逆向排序
        return buf.reverse().toString();
    }
}

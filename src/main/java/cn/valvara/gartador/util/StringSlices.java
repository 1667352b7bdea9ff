/*
 * Cuts substrings around separators, returning an empty string instead of throwing on null input
 * or a missing separator. substringBetween chains substringAfter at the first prefix with
 * substringBefore at the first suffix that follows it.
 */
package cn.valvara.gartador.util;

public final class StringSlices {

    public static String substringBefore(String input, String sep) {
        String ret = "";
        try {
            // A missing separator gives index -1, which makes substring throw; the catch turns
            // that into an empty result.
            ret = input.substring(0, input.indexOf(sep));
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 从str中截取prefix与surfix之间的字符串
     * 
     */
    public static String substringBetween(String str, String prefix, String surfix) {
        String ret = "";
        try {
            ret = substringBefore(substringAfter(str, prefix), surfix);
        } catch (Exception e) {
        }
        return ret;
    }

    public static String substringAfter(String str, String separator) {
        String ret = "";
        try {
            int idx = str.indexOf(separator);
            if (idx >= 0) {
                ret = str.substring(idx + separator.length());
            }
        } catch (Exception e) {
        }
        return ret;
    }

}

/*
 * Extracts a verification code from SMS text: getVerCode checks for trigger words, tries the
 * keyword regex through regexToOne, then falls back to getDynamicSmsVerifyCode for six digits and
 * then four. regexToAll and regexIfHave use the same compile-and-find loop on their own.
 */
package com.velroto.smartsms.util;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationCodeUtil {

    //长度为6的短信验证码
    private static final int SMS_VERIFY_CODE_LENGTH = 6;

    //长度为4的短信验证码
    private static final int SMS_VERIFY_CODE_LENGTH_SHORT = 4;

    //"验证码"后可跟"是/为"、冒号和【，再取4到8位字母数字
    static String keywordCodeRegex = "验证码\\s{0,}[是为]{0,1}[:：]{0,1}[【]{0,1}([A-Za-z0-9]{4,8})";

    /**
     * 获取验证码
     */
    public static String getVerCode(String str) {


        // A message without any of the five trigger words yields null, and a null str throws
        // NullPointerException here.
        if (!str.contains("验证码") && !str.contains("校验码") && !str.contains("动态密码") && !str.contains("安全验证")
                && !str.contains("动态码")) {
            return null;
        }

        // Spaces are removed only for the keyword regex, so "验证码 是 1234" still matches; the digit
        // fallbacks scan the original text.
        String newStr = str.replace(" ", "");
        //完整的验证码
        String response;
        response = regexToOne(newStr, keywordCodeRegex, 1);
        // Example: "动态码1234，5分钟内有效" has no "验证码", finds no six-digit run, then gets "1234" from
        // the four-digit pass.
        if (response == null) {
            //若没有匹配 则提取长度为6的连续数字为验证码
            response = getDynamicSmsVerifyCode(str, SMS_VERIFY_CODE_LENGTH);

            //若还未找到 则提取长度为4的连续数字为验证码
            if (response == null || response.equals("")) {
                response = getDynamicSmsVerifyCode(str, SMS_VERIFY_CODE_LENGTH_SHORT);
            }
        }

        // This is an empty string when neither digit length is found.
        return response;
    }

    /**
     * 提取指定长度的连续数字，返回最后一个匹配，没有则返回空字符串
     */
    public static String getDynamicSmsVerifyCode(String inputString, int length) {
        // The lookarounds reject runs inside longer numbers, so length 6 finds nothing in
        // "1234567".
        String regex = "(?<![0-9])([0-9]{" + length + "})(?![0-9])";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(inputString);
        String code = "";
        // Each match overwrites code, so the last run wins.
        while (matcher.find()) {
            code = matcher.group();
        }
        System.out.print(length + "----" + code);
        return code;
    }

    /**
     * 正则匹配 得到一个字符串
     */
    public static String regexToOne(String string, String regex, int groupCount) {

        Pattern pattern = Pattern.compile(regex.trim());
        Matcher matcher = pattern.matcher(string);
        while (matcher.find()) {
            // groupCount depends only on the pattern, so this check passes for every match or for
            // none.
            if (matcher.groupCount() >= groupCount) {
                return matcher.group(groupCount);
            }
        }
        return null;
    }

    /**
     * 正则匹配 匹配出所有字符
     */
    public static ArrayList<String> regexToAll(String string, String regex, int groupCount) {

        ArrayList<String> matchers = new ArrayList<>();
        Pattern pattern = Pattern.compile(regex.trim());
        Matcher matcher = pattern.matcher(string);
        while (matcher.find()) {
            if (matcher.groupCount() >= groupCount) {
                matchers.add(matcher.group(groupCount));
            }
        }
        if (matchers.size() == 0) {
            return null;
        }
        return matchers;
    }

    /**
     * 正则匹配 判断是否有该字符串
     */
    public static boolean regexIfHave(String string, String regex) {

        Pattern pattern = Pattern.compile(regex.trim());
        Matcher matcher = pattern.matcher(string);
        if (matcher.find()) {
            return true;
        }
        return false;
    }

}

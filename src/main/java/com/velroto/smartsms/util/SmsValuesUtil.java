package com.velroto.smartsms.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds phone numbers, dates, times and links in an SMS. Each method returns the matches in the
 * order they appear, or null for empty input.
 */
public class SmsValuesUtil {

    private static final Pattern TEL = Pattern.compile(
            "(?<![0-9])(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8}|[48]00-?\\d{3}-?\\d{4}|95\\d{3,4}|1[0-2]\\d{3})(?![0-9])");
    private static final Pattern DATE = Pattern.compile(
            "\\d{4}[-/.年]\\d{1,2}[-/.月]\\d{1,2}日?|\\d{1,2}月\\d{1,2}日");
    private static final Pattern TIME = Pattern.compile(
            "(?<![0-9])([01]?\\d|2[0-3])[:：][0-5]\\d([:：][0-5]\\d)?(?![0-9])|([01]?\\d|2[0-3])点([0-5]?\\d分)?");
    private static final Pattern LINK = Pattern.compile(
            "(https?://|www\\.)[A-Za-z0-9\\-._~:/?#@!$&'*+,;=%]+");

    public static List<String> getTel(String content) {
        return find(TEL, content);
    }

    public static List<String> getDate(String content) {
        return find(DATE, content);
    }

    public static List<String> getTime(String content) {
        return find(TIME, content);
    }

    public static List<String> getLink(String content) {
        return find(LINK, content);
    }

    private static List<String> find(Pattern pattern, String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        List<String> result = new ArrayList<String>();
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            result.add(matcher.group());
        }
        return result;
    }
}

/*
 * Normalizes phone numbers into one canonical form for lookup. trimTelNum strips dashes and spaces
 * and returns numbers of five characters or fewer as they are. telNumberFormat then removes dial
 * prefixes, a leading 0 or a +86/0086 country prefix, and uses the regex checks to choose between
 * the mobile, hotline, short service and landline forms. trimSmsNum is a lighter path that only
 * drops separators and the country prefix, and goldenCutNumber groups the trimmed number with
 * spaces for display.
 */
package com.velroto.smartsms.Identify.offline;

import android.text.TextUtils;

import com.velroto.log.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 用户识别号码精讲提纯
 * 
 */
public class PhoneNumberUtil {

	private static final String TAG = "PhoneNumberUtil";

	private static final String[] IPPFXS4 = { "1790", "1791", "1793","1795", "1796", "1797", "1799" };

    /**
     * Prefixes removeIPPFXS strips from the front; for example 1259313800138000 becomes
     * 13800138000.
     */
    private static final String[] IPPFXS5 = {"12583", "12593", "12589", "12520", "10193", "11808"};

    private static final String[] IPPFXS6 = {"118321"};

	private static final int MAX_NUMBER_LENGTH = 30;

	/**
	 * 精讲提纯输入的电话号码
	 */
	public static String trimTelNum(String telNum) {
		Logger.d(TAG, "trim: " + telNum);
		return trimTelNum(telNum, false);
	}

	/**
	 * With attribution true, the +86 path also accepts truncated mobile numbers of 7 to 11 digits,
	 * and landlines without a country prefix keep their area code. An empty or null input is
	 * returned unchanged.
	 */
	public static String trimTelNum(String telNum, boolean attribution) {

		if (TextUtils.isEmpty(telNum)) {
			Logger.d(TAG, "trimTelNum is null");
			return telNum;
		}

		telNum = telNum.replace("-", "");
		telNum = telNum.replace(" ", "");

		// Short service numbers such as 10086 stop here, before any prefix stripping can damage
		// them.
		if (telNum.length() <= 5) {
			Logger.d(TAG, "trimTelNum  lenth < = 5");
			return telNum;
		}

		if (isShortNumber(telNum)) {
			Logger.d(TAG, "is short telNum : " + telNum);
			return telNum;
		}

		telNum = telNumberFormat(telNum, attribution);
		return telNum;
	}

	/**
	 * 短信发送方号码提纯：去掉横线、空格和国内的+86/0086前缀，其余保持原样。
	 */
	public static String trimSmsNum(String smsNum) {
		if (TextUtils.isEmpty(smsNum)) {
			return smsNum;
		}
		smsNum = smsNum.replace("-", "").replace(" ", "");
		// Only one prefix is removed; for example, "+86 138-0013-8000" becomes 13800138000.
		if (smsNum.startsWith("+86")) {
			smsNum = substring(smsNum, 3);
		} else if (smsNum.startsWith("0086")) {
			smsNum = substring(smsNum, 4);
		}
		return smsNum;
	}

	/**
	 * 号码精讲，如果手机号位数小于11，就保持原样。
	 */
	public static String trimAttributionTelNumber(String telNum) {
		return trimTelNum(telNum, true);
	}

	/**
	 * Traces: 013800138000 drops its 0 to give 13800138000. +864001234567 becomes the hotline
	 * 4001234567. +8601012345678 loses +86 and then 0, is not a hotline, and its stripped
	 * remainder 12345678 is not short, so the result is 01012345678. 01095588 has no country
	 * prefix and its area code is removed to give the short number 95588.
	 */
	private static String telNumberFormat(String telNum, boolean attribution) {
		Logger.d(TAG, "telNumberFormat origin telNum : " + telNum);

		boolean isMobilePhoneNumber;

		telNum = removeIPPFXS(telNum);

		isMobilePhoneNumber = isMobiPhoneNum(telNum);

		if (!isMobilePhoneNumber) {

			if (telNum.startsWith("0")) {
				isMobilePhoneNumber = isMobiPhoneNum(telNum.substring(1));
				if (isMobilePhoneNumber) {
					Logger.d(TAG, "is start 0" + "  MobilePhoneNumber  : "
							+ telNum);
					return substring(telNum, 1);
				}
			}

			Logger.d(TAG, "removeIPPFXS telNum : " + telNum);

			boolean start65 = telNum.startsWith("+86");
			boolean start38 = telNum.startsWith(" 86");
            boolean start0086 = telNum.startsWith("0086");

			if (start65 || start38 || start0086) {

				if (start65) {
					telNum = substring(telNum, 3);
				}
				if (start38) {
					telNum = substring(telNum, 3);
				}
                if (start0086) {
                    telNum = substring(telNum, 4);
                }

				if (attribution) {
                    isMobilePhoneNumber = isShortLengthMobiPhoneNum(telNum);
                } else {
                    isMobilePhoneNumber = isMobiPhoneNum(telNum);
                }

				if (isMobilePhoneNumber) {
					Logger.d(TAG,
							"86 isMobilePhoneNumber : " + isMobilePhoneNumber
									+ " telNum : " + telNum);
					return telNum;
				} else {
					Logger.d(TAG,
							"86 isMobilePhoneNumber : " + isMobilePhoneNumber
									+ " telNum : " + telNum);

					// A 0 after the country code is an area-code trunk digit; it is removed here
					// and added back on return when the number is treated as a landline.
					if (telNum.startsWith("0")) {
						telNum = substring(telNum, 1);
						Logger.d(TAG, "86 remove 0  telNum : " + telNum);
					}

					boolean is400 = isHotLine(telNum);

					if (is400) {
						Logger.d(TAG, "is hotline : " + is400 +  " telNum : " + telNum);
						return telNum;
					} else {
						String tempNum = remove86AreaCode(telNum);

						Logger.d(TAG,
								"remove 86 area coded tempNum : " + tempNum);

						if (isShortNumber(tempNum)) {
							return tempNum;
						} else {
							// Restores the leading 0 so landlines keep one form whether or not the
							// input carried +86.
							return "0" + telNum;
						}
					}

				}
			} else {
				boolean is400 = isHotLine(telNum);

                if (is400) {
                    Logger.d(TAG,"is simple hot line : " + telNum);
                    return telNum;
                } else {
                    if (telNum.startsWith("0")) {
                        is400 = isHotLine(telNum.substring(1));
                        if (is400) {
                            Logger.d(TAG, "is start 0 hot line : " + telNum);
                            return telNum.substring(1);
                        }
                    }

                    // Only in non-attribution mode can a short service number hidden behind an
                    // area code come out, as in 01095588 becoming 95588.
                    if (!attribution) {
                        String tempNum = removeAreaCode(telNum);

                        if (isShortNumber(tempNum)) {
                            Logger.d(TAG, "is short number : " + tempNum);
                            return tempNum;
                        }
					}

					return telNum;
				}

			}
		} else {
            if (telNum.startsWith("0")) {
                Logger.d(TAG,"is start 0  MobilePhoneNumber  : "
                        + telNum);
                return substring(telNum, 1);
            } else {
                Logger.d(TAG,"is simple MobilePhoneNumber  : "
                        + telNum);
                return telNum;
            }
		}

	}

	private static String removeIPPFXS(String telNum) {
		for (String code : IPPFXS5)
			if (telNum.startsWith(code))
				return telNum.substring(code.length());

        for (String code : IPPFXS6)
            if (telNum.startsWith(code))
                return telNum.substring(code.length());

		return telNum;
	}

	/**
	 * Expects the number with its leading 0 already gone. It treats codes beginning with 1 or 2 as
	 * two digits and others as three, so 1012345678 becomes 12345678. Inputs under 4 characters
	 * are returned unchanged.
	 */
	private static String remove86AreaCode(String telNum) {
		if (telNum.length() < 4) {
			return telNum;
		} else {

			if (telNum.startsWith("1") || telNum.startsWith("2")) {
				return substring(telNum, 2);
			} else {
				return substring(telNum, 3);
			}

		}

	}

	/**
	 * Same idea with the leading 0 still present: 01x and 02x lose 3 characters, any other
	 * 0-prefixed number loses 4, and numbers without a 0 or under 5 characters are unchanged.
	 */
	private static String removeAreaCode(String telNum) {
		if (telNum.length() < 5) {
			return telNum;
		} else {
			if (telNum.startsWith("01") || telNum.startsWith("02")) {
				return substring(telNum, 3);
			} else if (telNum.startsWith("0")) {
				return substring(telNum, 4);
			} else {
				return telNum;
			}
		}

	}

	private static boolean isHotLine(String telNum) {
		return telNum.startsWith("400") || telNum.startsWith("800");
	}

	/**
	 * 常见短信息息：95开头 和10010以及1开头
	 *
	 */
	private static boolean isShortNumber(String telNum) {
		if (telNum.length() > 5) {
			return false;
		}

		if (telNum.startsWith("95") || telNum.startsWith("1")) {
			return true;
		}

		return false;
	}

	/**
	 * Returns "" instead of throwing when start is out of range, so a prefix strip on a too-short
	 * number yields an empty string.
	 */
	protected static String substring(String source, int start) {
		try {
			return source.substring(start);
		} catch (Exception e) {
			return "";
		}

	}

	protected static String substring(String source, int start, int length) {
		int end = start + length;
		try {
			return source.substring(start, end);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Returns false for a null target or a null or empty list; otherwise it needs an exact equals
	 * match.
	 */
	protected static boolean inArray(String target, String[] lists) {
		if (lists == null || lists.length == 0)
			return false;

		if (target == null)
			return false;

		for (String item : lists)
			if (target.equals(item))
				return true;

		return false;
	}


	/**
	 * 用正则表达式判断电话号码是否是正确的， 如果是返回true，如果不是返回false演示如下：
	 * isMobiPhoneNum(13000000000true)
	 */
    public static boolean isMobiPhoneNum(String num) {
        Pattern p = Pattern
                .compile(
                        "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{8}$",
                        Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(num);
        return m.matches();
    }

    /**
     * Same prefixes, but 4 to 8 digits may follow, so 7 to 11 digits match; used for partial
     * numbers in attribution mode.
     */
    public static boolean isShortLengthMobiPhoneNum(String num) {
        Pattern p = Pattern
                .compile(
                        "^((13[0-9])|(14[0-9])|(15[0-9])|(16[0-9])|(17[0-9])|(18[0-9])|(19[0-9]))\\d{4,8}$",
                        Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(num);
        return m.matches();
    }


	/**
	 * 判断固定电话是否符合要求，
	 */
	public static boolean isFixedPhoneNumber(String num) {
		if (num != null && !"".equals(num)) {
			Pattern p = Pattern.compile("^[1-9][\\d]{6,7}$");
			return p.matcher(num).matches();
		} else {
			return false;
		}
	}


    /**
     * 获取电话号码的黄金分割号码
     */
    public static String goldenCutNumber(String telNum) {
        if (TextUtils.isEmpty(telNum)){
            return "";
        }
        telNum = trimTelNum(telNum);
        StringBuilder tmp = new StringBuilder();
        if (telNum.length() == 12) {
            tmp.append(telNum.substring(0, 4));
            tmp.append(" ");
            tmp.append(telNum.substring(4,8));
            tmp.append(" ");
            tmp.append(telNum.substring(8,12));
        } else if (telNum.length() == 10) {
            tmp.append(telNum.substring(0, 4));
            tmp.append(" ");
            tmp.append(telNum.substring(4,7));
            tmp.append(" ");
            tmp.append(telNum.substring(7,10));
        } else if (telNum.length() == 11){
            tmp.append(telNum.substring(0, 3));
            tmp.append(" ");
            tmp.append(telNum.substring(3,7));
            tmp.append(" ");
            tmp.append(telNum.substring(7,11));
        } else {
            return telNum;
        }
        return new String(tmp);
    }

    /**
     * Matches only the digits 0-9; because of the * quantifier the empty string also counts as
     * numeric.
     */
    public static boolean isNumeric(String str){
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * True for a 00 or + prefix unless it is the domestic 0086 or +86; a number without either
     * prefix is never abroad.
     */
    public static boolean isAbroadTel(String telNum){
        if (telNum.startsWith("00") || telNum.startsWith("+")){
            if (telNum.startsWith("0086") || telNum.startsWith("+86")){
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }
}

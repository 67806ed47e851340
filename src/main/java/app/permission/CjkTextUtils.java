package app.permission;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description:汉字相关处理
 */
public class CjkTextUtils {

    /**
     * 判断是否有CJK字符
     */
    private static final Pattern CJK_PATTERN = Pattern.compile("[\u4e00-\u9fa5]");

    /**
     * 计算字符串显示宽度，一个汉字当2个字符算，英文数字算1个
     *
     * @param text 字符串
     * @return 显示宽度
     */
    public static double displayWidth(String text) {
        double displayWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            // Each one-character substring is tested against the range, so "a汉" gives 1 + 2 = 3.
            // Only whole numbers are summed, so the ceil below returns the same value.
            displayWidth += (text.substring(i, i + 1).matches("[\u4e00-\u9fa5]") ? 2 : 1);
        }
        return Math.ceil(displayWidth);
    }

    /**
     * 不足位补零
     *
     * @param value 原值
     * @param width 目标位数
     * @return 如果比width大就返回原值,否则width-[原值最大位数]和value补0
     */
    public static String zeroPad(int value, int width) {
        int digitCount = digitCount(value);
        // For example, zeroPad(42, 5) has digitCount 2, the loop appends three zeros, and the
        // result is "00042". zeroPad(1234, 3) returns "1234" unchanged.
        if (digitCount >= width) {
            return value + "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = digitCount; i < width; i++) {
            builder.append(0);
        }
        builder.append(value);
        return builder.toString();
    }

    /**
     * 判断字符串中是否包含汉字
     *
     * @param str 字符串
     * @return true=包含
     */
    public static boolean containsCjk(String str) {
        Matcher matcher = CJK_PATTERN.matcher(str);
        return matcher.find();
    }

    /**
     * Ascending upper bounds for 1 to 10 digits. The last entry is Integer.MAX_VALUE, so every int
     * stops at some entry.
     */
    private static final int[] DIGIT_LIMITS = new int[]{9, 99, 999, 9999, 99999, 999999, 9999999,99999999,999999999,Integer.MAX_VALUE};

    /**
     * 计算整数的十进制位数
     */
    public static int digitCount(int value){
        int index = 0;
        // The first limit that is not below value gives the count. For 500 the loop stops at 999
        // (index 2) and returns 3. Any value up to 9, negatives included, returns 1.
        for (int limit : DIGIT_LIMITS) {
            if (value <= limit) {
                break;
            }
            index++;
        }
        return index + 1;
    }

}

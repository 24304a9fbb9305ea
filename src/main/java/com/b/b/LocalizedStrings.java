/*
 * Holds English and Thai message tables whose rows are indexed by the same byte id, and fills
 * placeholders in them. getMessage picks the row from LocaleHelper.getLanguage().
 * getFormattedMessage looks up a template and then fills it. formatTemplate applies the same
 * substitution to a template the caller supplies. Both rows must keep the same order, because one
 * id reads the same slot in each.
 */
package com.b.b;

import com.b.d.LocaleHelper;

import java.util.regex.Matcher;

public final class LocalizedStrings {
    /**
     * Both rows hold 37 entries, so valid ids are 0 to 36. A negative byte or a larger id throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[][] messages = {
            new String[]{
                "OK",
                "Cancel",
                "For example : 66123456789",
                "Please enter a number.",
                "Please enter the code received from the text.",
                "Format sample to enter the code: 1234.",
                "Loading...",
                "please input your card number",
                "CardNo cannot be empty",
                "Card number",
                "Send request 0%",
                "Send request 50%",
                "Request is sent successfully, please wait for the results",
                "send error!",
                "sent Success! ",
                "sent Failed!",
                "sdk has not init",
                "{}",
                "Success",
                "NOT GOOG RESPONSE",
                "Please check net state",
                "Message sent OK!",
                "request sent",
                "message sent fail",

                "return params not right",
                "User Cancel",
                "unsupported operator",
                "get AIS generator key error",
                "protocol error: {}",
                "io error: {}",
                "UnsupportedEncodingException: {}",
                "ParseException : {}",
                "handler or payListener should not be null",
                "the CardNo is error",
                "Please Input your Card No.",
                "the price list of .ref file is error !  (isShowDialog=true, price = 0) is Ok?",
                "The cost will be charged to your mobile phone bill",
            },
            new String[]{
                "ตกลง",
                "ยกเลิก",
                "ตัวอย่างเช่น : 66123456789",
                "กรุณาใส่เบอร์โทรศัพท์",
                "กรุณาใส่รหัสที่ได้รับจากข้อความ",
                "ตัวอย่างรูปแบบการใส่รหัส : 1234",
                "กำลังโหลด",
                "กรุณาใส่เลขบัตร",
                "เลขบัตรเว้นว่างไม่ได้",
                "เลขบัตร",
                "กำลังทำรายการ 0%",
                "กำลังทำรายการ 50%",
                "ทำรายการสำเร็จ กรุณารอผลตอบกลับ",
                "ส่งผิดพลาด!",
                "สำเร็จ! ",
                "ล้มเหลว!",
                "sdk ไม่init",
                "{}",
                "สำเร็จ",
                "ตอบกลับไม่ดี",
                "กรุณาตรวจสอบอินเทอร์เน็ต",
                "ส่งข้อมูลแล้ว",
                "ส่งคำขอแล้ว",
                "ส่งข้อความล้มเหลว",

                "ตัวแปลตอบกลับไม่ถูกต้อง",
                "ยกเลิกโดยผู้ใช้",
                "ไม่รองรับผู้ให้บริการนี้",
                "AISสร้างรหัสผิดพลาด",
                "โปรโตคอลผิดพลาด: {}",
                "io ผิดพลาด: {}",
                "ไม่รองรับการแปลงรหัสนี้: {}",
                "ยกเว้นส่วนนี : {}",
                "ไม่ควรเว้นช่องว่างไว",
                "เลขบัตรผิด ",
                "กรุณาใส่เลขบัตรของท่าน",
                "the price list of .ref file is error !  (isShowDialog=true, price = 0) is Ok?",

                "ค่าใช้จ่ายจะรวมไปในใบแจ้งค่าบริการโทรศัพท์",
            },
    };

    /**
     * 根据类型返回国际化语言
     */
    public static String getMessage(byte index) {
        // Only an exact "th" selects the Thai row. Null, "en", "TH" or "th-TH" all return English,
        // because the check is a case-sensitive equals.
        return LocaleHelper.getLanguage() == null ? messages[0][index] : LocaleHelper.getLanguage().equals("en" ) ? messages[0][index] : LocaleHelper.getLanguage().equals("th" ) ? messages[1][index] : messages[0][index];
    }

    public static String getFormattedMessage(byte index, Object... args) {
        String template = getMessage(index);
        // With no arguments the template is returned as is, with any "{}" left in it.
        if (args.length == 0)
            return template;

        String result = template;
        // Each argument first fills the first "{}" and then the first "[]" with the same value.
        // The loop stops as soon as either marker is missing. For example, "io error: {}" with
        // ("x", "y") becomes "io error: x", then breaks because there is no "[]", so "y" is
        // dropped. "a {} b [] c {}" with (1, 2) gives "a 1 b 1 c {}", then "a 1 b 1 c 2".
        for (Object arg : args) {
            if (!result.contains("{}"))
                break;
            // The argument is copied as it is, "$" and "\" included; null becomes "null".
            result = result.replaceFirst("\\{\\}", Matcher.quoteReplacement(String.valueOf(arg)));
            if (!result.contains("[]"))
                break;
            result = result.replaceFirst("\\[\\]", Matcher.quoteReplacement(String.valueOf(arg)));
        }
        return result;
    }

    /**
     * This uses the same loop as getFormattedMessage on any template. A null template with at
     * least one argument throws NullPointerException at contains.
     */
    public static String formatTemplate(String template, Object... args) {
        if (args.length == 0)
            return template;

        String result = template;
        for (Object arg : args) {
            if (!result.contains("{}"))
                break;
            result = result.replaceFirst("\\{\\}", Matcher.quoteReplacement(String.valueOf(arg)));
            if (!result.contains("[]"))
                break;
            result = result.replaceFirst("\\[\\]", Matcher.quoteReplacement(String.valueOf(arg)));
        }
        return result;
    }
}

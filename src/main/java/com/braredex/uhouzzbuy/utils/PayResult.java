/*
 * Splits the raw pay answer on semicolons and takes each key's value from between its braces. A
 * part that is missing or misshaped leaves that field empty, never null.
 */
package com.braredex.uhouzzbuy.utils;

/**
 * The answer of the Alipay SDK's pay call, "resultStatus={9000};result={...};memo={...}", split
 * into its parts.
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus must be tested before result, because "result" is its prefix; otherwise
            // the status would land in result.
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        int start = part.indexOf(prefix);
        int end = part.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        // For "resultStatus={9000}" the value runs from after the 14-character prefix to the last
        // brace, giving "9000".
        return part.substring(start + prefix.length(), end);
    }

    /** "9000" for paid, "8000" pending, "4000" failed, "6001" cancelled by the user, ... */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}

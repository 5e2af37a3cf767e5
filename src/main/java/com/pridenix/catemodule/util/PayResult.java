/*
 * Parses the raw string once, in the constructor, into resultStatus and result; memo is recognised
 * as a split point but its value is not kept.
 */
package com.pridenix.catemodule.util;

/**
 * The text the Alipay pay call returns: resultStatus={..};memo={..};result={..}, in any order.
 * A part that is missing reads as null.
 */
public class PayResult {

	private String resultStatus;
	private String result;

	/**
	 * rawResult must not be null, since calling split on null throws NullPointerException.
	 */
	public PayResult(String rawResult) {
		// Split only before a known key, since the result part may hold ';' itself.
		for (String part : rawResult.split(";(?=(resultStatus|memo|result)=\\{)")) {
			int open = part.indexOf("={");
			// The value runs from the first "={" to the last '}', so braces inside the value
			// survive; a part that lacks either marker is skipped.
			int close = part.lastIndexOf('}');
			if (open < 0 || close < open) {
				continue;
			}
			String key = part.substring(0, open);
			// Example: "resultStatus={9000};memo={};result={a;b}" splits into three parts, and
			// result becomes "a;b". If a key repeats, the last value wins.
			String value = part.substring(open + 2, close);
			if (key.equals("resultStatus")) {
				resultStatus = value;
			} else if (key.equals("result")) {
				result = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}

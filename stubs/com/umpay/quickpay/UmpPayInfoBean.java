// Stand-in for the Umpay quick-pay SDK's UmpPayInfoBean: extra payer details (none are given).
package com.umpay.quickpay;

public class UmpPayInfoBean {
}

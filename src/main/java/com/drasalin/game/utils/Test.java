/*
 * Console check that prints the fee for one unit priced 10 with no coupon, after
 * StringUtil.doubleSub.
 */
package com.drasalin.game.utils;

public class Test {
    public static void main(String[] args) {
        int dan = 1;
        double unit_fee = 10;
        double couponFee = 0;
        double fee = StringUtil.doubleSub(dan * unit_fee - couponFee);
        System.out.println("价格=" + fee);
    }
}

package com.icbc.ndf.jft.item;

/** Stand-in for the ICBC JFT pay SDK's display data: what the pay screen shows (amount in yuan). */
public class DisplayBean {

    public String mer_name;
    public String goods_name;
    public String order_amt;
}

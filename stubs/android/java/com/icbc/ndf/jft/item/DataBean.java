package com.icbc.ndf.jft.item;

/** Stand-in for the ICBC JFT pay SDK's pay order, as the pre-order answer fills it. */
public class DataBean {

    public String signData;
    public String return_msg;
    public String return_code;
    public String tranData;
    public String version;
    public DisplayBean displayData;
}

/*
 * Carries a station's detail reply and can be flattened into an Android Parcel so it survives
 * being handed between screens. The JSON converter fills it through the setters, and the Parcel
 * constructor rebuilds it field by field in the exact order writeToParcel writes them. Six strings
 * go first, then six ints, and the two lists must stay in step whenever a field is added, removed
 * or reordered.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电站详情（get_station_info）。mode 1 自运营, 2 代运营; isCollection 1 已收藏, 0 未收藏。
 * Parcelable：作为 extra "stationinforbean" 传给电站详情页
 */
public class StationInfoBean implements Parcelable {

    /**
     * Strings are null when their key is missing; Parcel carries nulls through writeString and
     * readString unchanged.
     */
    private String stationName;
    private String stationAddress;
    private String stationUrl;
    private String price;
    private String stationLat;
    private String stationLon;
    /**
     * Counts and flags are ints, so an absent key reads as 0, which for isCollection means not
     * favourited.
     */
    private int fastCounts;
    private int usedFastCounts;
    private int lowCounts;
    private int usedLowCounts;
    private int mode;
    private int isCollection;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationAddress() {
        return stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getStationUrl() {
        return stationUrl;
    }

    public void setStationUrl(String stationUrl) {
        this.stationUrl = stationUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStationLat() {
        return stationLat;
    }

    public void setStationLat(String stationLat) {
        this.stationLat = stationLat;
    }

    public String getStationLon() {
        return stationLon;
    }

    public void setStationLon(String stationLon) {
        this.stationLon = stationLon;
    }

    public int getFastCounts() {
        return fastCounts;
    }

    public void setFastCounts(int fastCounts) {
        this.fastCounts = fastCounts;
    }

    public int getUsedFastCounts() {
        return usedFastCounts;
    }

    public void setUsedFastCounts(int usedFastCounts) {
        this.usedFastCounts = usedFastCounts;
    }

    public int getLowCounts() {
        return lowCounts;
    }

    public void setLowCounts(int lowCounts) {
        this.lowCounts = lowCounts;
    }

    public int getUsedLowCounts() {
        return usedLowCounts;
    }

    public void setUsedLowCounts(int usedLowCounts) {
        this.usedLowCounts = usedLowCounts;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default one, so this explicit one
     * keeps new StationInfoBean() available for the JSON parser and for callers.
     */
    public StationInfoBean() {
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them; reading an int where a string
     * was written would shift every later field and corrupt the copy.
     */
    protected StationInfoBean(Parcel in) {
        stationName = in.readString();
        stationAddress = in.readString();
        stationUrl = in.readString();
        price = in.readString();
        stationLat = in.readString();
        stationLon = in.readString();
        fastCounts = in.readInt();
        usedFastCounts = in.readInt();
        lowCounts = in.readInt();
        usedLowCounts = in.readInt();
        mode = in.readInt();
        isCollection = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stationName);
        dest.writeString(stationAddress);
        dest.writeString(stationUrl);
        dest.writeString(price);
        dest.writeString(stationLat);
        dest.writeString(stationLon);
        dest.writeInt(fastCounts);
        dest.writeInt(usedFastCounts);
        dest.writeInt(lowCounts);
        dest.writeInt(usedLowCounts);
        // mode and isCollection are written last, so a field appended here must also be read last
        // in the Parcel constructor.
        dest.writeInt(mode);
        dest.writeInt(isCollection);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances, and newArray
     * supplies typed arrays when arrays of these are parcelled.
     */
    public static final Creator<StationInfoBean> CREATOR = new Creator<StationInfoBean>() {
        @Override
        public StationInfoBean createFromParcel(Parcel in) {
            return new StationInfoBean(in);
        }

        @Override
        public StationInfoBean[] newArray(int size) {
            return new StationInfoBean[size];
        }
    };
}

/*
 * Holds the user's profile reply; every field is a String and is null when its key is absent.
 */
package com.dordadex.xiaosenchongdian.bean.upbean;

/**
 * 个人信息（get_user_info）：sex "1" 男, "2" 女, "3" 保密
 */
public class UserInfoBean {

    private String nickName;
    private String name;
    /**
     * A String code, so compare it with "1", "2" or "3" using equals; null or any other value
     * matches none.
     */
    private String sex;
    private String usericon;
    /**
     * Date text as sent; no format is parsed or checked here.
     */
    private String birthDate;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUsericon() {
        return usericon;
    }

    public void setUsericon(String usericon) {
        this.usericon = usericon;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }
}

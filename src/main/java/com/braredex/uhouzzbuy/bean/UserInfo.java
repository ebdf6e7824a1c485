/*
 * Plain holder for one user's profile, read and written through public fields with no accessors.
 * Yes/no flags come in two forms: some are strings holding "Y"/"N" (or "1"/"0"), others are ints
 * holding 1/0. Nested types hold the promotion entry and the favourites. toString prints most
 * fields for logging, but not is_overseas_ip, is_publish_roommate, type or my_activity_num.
 */
package com.braredex.uhouzzbuy.bean;

import java.util.List;

public class UserInfo {

    /**
     * Kept as a string, not a number, like most identifiers here.
     */
    public String id;
    public String username;
    public String name;
    public String email;
    public String city;
    public String sex;
    public String phonenumber;
    /**
     * The confirmation states are strings, so compare their text rather than test a boolean.
     */
    public String phonenumberconfirmed;
    public String emailconfirmed;
    public String profileimgurl;
    public String nation_id;
    public String introduction;
    public String address;
    public String school;
    public String birthday;
    public String countrycode;
    public String country;
    public String is_auth; // 验证状态 "": 未认证  I： 认证中   Y： 已认证   N:认证失败

    public String can_find; //能否被查找（Y能，N否）
    public String mark;
    public String identity;//标签（1：留学生，0：非留学生）

    public String is_shut_up; //是否禁言(Y是，N否)
    public String is_robot; //是否智能客服(Y是，N否)
    public String user_feature; //用户属性(B: Buy同城用户,S:Star明星用户, A: Buy搬家用户)。默认字段
    public String phone;

    /**
     * Can be null; toString then prints "null".
     */
    public PromotionInfoEntity promotionInfo;

    /**
     * Has no toString of its own, so UserInfo.toString shows it as class name plus hash code.
     */
    public static class PromotionInfoEntity {
        public String title;
        public String url;
    }

    public String bankOfChinaHint;
    public String bankOfChinaFlag;

    /**
     * An unset int reads as 0, which the flag comments here treat as "no".
     */
    public int nameEditFlag; //是否可编辑姓名(1是，0否)
    public int perfectProgress; //完成度
    public int creditAuthorized;  //是否已经信誉验证 1=是 0=否

    /**
     * Can be null; toString prints the list's own text, and each entry shows as class name plus
     * hash code.
     */
    public List<FavouriteListEntity> favouriteList;
    public String nickname;
    public String identity_color; //颜色
    public String identity_desc; //文字描述，比如；留学生，房产经纪人，城市分享人，园区地产
    public String tag;

    public int is_overseas_ip; //是否境外ip(1是，0不是)
    public int is_publish_roommate ; //是否发布合租信息(1是，0不是)

    public String school_id;
    public String rid;
    public int username_flag; //背景颜色
    public int profileimgurl_flag;

    public String type;//type: 用于判断用户属性  店长相关S，普通用户为U，经纪人 A，物业: P

    public String my_activity_num;

    /**
     * Can be null, in which case toString prints "labels=null".
     */
    public List<String> labels;

    @Override
    public String toString() {
        // Quotes string fields but leaves int fields and nested objects unquoted. A new field
        // appears in this output only if it is appended here.
        return "UserInfo{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", city='" + city + '\'' +
                ", sex='" + sex + '\'' +
                ", phonenumber='" + phonenumber + '\'' +
                ", phonenumberconfirmed='" + phonenumberconfirmed + '\'' +
                ", emailconfirmed='" + emailconfirmed + '\'' +
                ", profileimgurl='" + profileimgurl + '\'' +
                ", nation_id='" + nation_id + '\'' +
                ", introduction='" + introduction + '\'' +
                ", address='" + address + '\'' +
                ", school='" + school + '\'' +
                ", birthday='" + birthday + '\'' +
                ", countrycode='" + countrycode + '\'' +
                ", country='" + country + '\'' +
                ", is_auth='" + is_auth + '\'' +
                ", can_find='" + can_find + '\'' + ", mark='" + mark + '\'' +
                ", identity='" + identity + '\'' +
                ", is_shut_up='" + is_shut_up + '\'' +
                ", is_robot='" + is_robot + '\'' +
                ", user_feature='" + user_feature + '\'' +
                ", phone='" + phone + '\'' +
                ", nickname='" + nickname + '\'' +
                ", identity_color='" + identity_color + '\'' +
                ", identity_desc='" + identity_desc + '\'' +
                ", tag='" + tag + '\'' +
                ", promotionInfo=" + promotionInfo +
                ", nameEditFlag=" + nameEditFlag +
                ", bankOfChinaHint='" + bankOfChinaHint + '\'' +
                ", bankOfChinaFlag='" + bankOfChinaFlag + '\'' +
                ", perfectProgress=" + perfectProgress +
                ", creditAuthorized=" + creditAuthorized +
                ", favouriteList=" + favouriteList +
                ", school_id='" + school_id + '\'' +
                ", rid='" + rid + '\'' +
                ", labels=" + labels +
                ", username_flag=" + username_flag +
                ", profileimgurl_flag=" + profileimgurl_flag +
                '}';
    }

    /**
     * Wraps a single favourite string per list entry.
     */
    public static class FavouriteListEntity {
        public String favourite;
    }

}

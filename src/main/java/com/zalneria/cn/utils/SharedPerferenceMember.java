/*
 * Keeps one member profile and a set of app settings in a single private SharedPreferences file
 * named "memberinformaction", behind a lazily created singleton. getInstance must run once with a
 * Context before any accessor, because the constructor is what opens the file into the static
 * field that every method reads. Each setter opens an editor, writes one key and commits it. Each
 * getter reads that key and falls back to a fixed default when the key is absent or no store is
 * held. Values are Strings except three int keys and one boolean key.
 */
package com.zalneria.cn.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPerferenceMember {
    /**
     * Shared by every caller and assigned only in the constructor, so it stays null until
     * getInstance has run once.
     */
    private static  SharedPreferences  SharedPreferences_Member;
    private static  SharedPerferenceMember  sharedPerferenceMember;

    /**
     * Private so that instances come only from getInstance. MODE_PRIVATE opens a file that only
     * this app can read, and the same file is reused on every later launch.
     */
    private SharedPerferenceMember(Context context){
        SharedPreferences_Member=context.getSharedPreferences("memberinformaction",Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads making the first call at once cannot both build an
     * instance. The Context of the first call opens the store, and later calls ignore their
     * argument. For example, getInstance(activity) followed by getInstance(service) returns the
     * one object opened from activity.
     */
    public static  synchronized SharedPerferenceMember getInstance(Context context){
        if(sharedPerferenceMember==null){
            sharedPerferenceMember=new SharedPerferenceMember(context);
        }
        return  sharedPerferenceMember;
    }

    private static final String MemberInformaction="memberinformaction";
    private static   final String MemberId="memberid";
    /**
     * commit() writes to disk on the calling thread before it returns, so a later getMemberId,
     * even after the process restarts, sees the value; on the main thread this blocks for the
     * write.
     */
    public void setMemberId(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(MemberId,mid);
        editor.commit();
    }
    /**
     * Returns "" both when no id was ever stored and when no store is held, so a caller cannot
     * tell either case from an id that was set to "".
     */
    public String getMemberId(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(MemberId,"");
        }else {
            return "";
        }
    }


    private  static   final  String coin="coin";
    /**
     * Stored as text, so a caller that keeps a number here gets it back as a String and must parse
     * it: setcoin("120") then getcoin() gives "120", not 120.
     */
    public void setcoin(String coin_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(coin,coin_);
        editor.commit();
    }
    public String getcoin(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(coin,"");
        }else {
            return "";
        }
    }


    private  static   final  String describe_img="describe_img";
    /**
     * Passing null to putString removes the key, so setdescribe_img(null) followed by
     * getdescribe_img() returns the default "".
     */
    public void setdescribe_img(String describe_img_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(describe_img,describe_img_);
        editor.commit();
    }
    public String getdescribe_img(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(describe_img,"");
        }else {
            return "";
        }
    }

    /**
     * Each key string is the name that is stored on disk, so changing one leaves values already
     * committed under the old name unreachable, and the getter then returns "".
     */
    private  static   final  String grade_img="grade_img";
    public void setgrade_img(String grade_img_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(grade_img,grade_img_);
        editor.commit();
    }
    public String getgrade_img(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(grade_img,"");
        }else {
            return "";
        }
    }
    private  static   final  String grade_name="grade_name";
    /**
     * grade_name, grade, grade_img and the other keys are independent entries, so writing one
     * leaves every other key as it was.
     */
    public void setgrade_name(String grade_name_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(grade_name,grade_name_);
        editor.commit();
    }
    public String getgrade_name(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(grade_name,"");
        }else {
            return "";
        }
    }
    private  static   final  String member_list_headpic="member_list_headpic";
    public void setmember_list_headpic(String member_list_headpic_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(member_list_headpic,member_list_headpic_);
        editor.commit();
    }
    public String getmember_list_headpic(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(member_list_headpic,"");
        }else {
            return "";
        }
    }
    private  static   final  String nickname="nickname";
    /**
     * A single call commits just this one key; a caller that saves a whole profile makes one disk
     * write per field, in the order of its calls.
     */
    public void setnickname(String nickname_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(nickname,nickname_);
        editor.commit();
    }
    public String getnickname(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(nickname,"");
        }else {
            return "";
        }
    }

    private  static   final  String sex="sex";
    /**
     * Any String is accepted unchecked; whatever text is written is exactly what getsex returns.
     */
    public void setsex(String sex_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(sex,sex_);
        editor.commit();
    }
    public String getsex(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(sex,"");
        }else {
            return "";
        }
    }

    private  static   final  String point_img="point_img";
    public void setpoint_img(String point_img_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(point_img,point_img_);
        editor.commit();
    }
    public String getpoint_img(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(point_img,"");
        }else {
            return "";
        }
    }
    private  static   final  String grade="grade";
    /**
     * Stored as text like the other profile fields, so setgrade("3") reads back as "3".
     */
    public void setgrade(String grade_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(grade,grade_);
        editor.commit();
    }
    public String getgrade(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(grade,"");
        }else {
            return "";
        }
    }
    private  static   final  String point_name="point_name";
    public void setpoint_name(String point_name_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(point_name,point_name_);
        editor.commit();
    }
    public String getpoint_name(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(point_name,"");
        }else {
            return "";
        }
    }

    /**
     * reward_img and reward_name are separate keys; a caller that needs both must set both.
     */
    private  static   final  String reward_img="reward_img";
    public void setreward_img(String reward_img_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(reward_img,reward_img_);
        editor.commit();
    }
    public String getreward_img(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(reward_img,"");
        }else {
            return "";
        }
    }
    private  static   final  String reward_name="reward_name";
    public void setreward_name(String reward_name_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(reward_name,reward_name_);
        editor.commit();
    }
    public String getreward_name(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(reward_name,"");
        }else {
            return "";
        }
    }
    private  static   final  String user_introduce="user_introduce";
    /**
     * No length or content check is made, so the whole String is kept and returned as written.
     */
    public void setuser_introduce(String user_introduce_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(user_introduce,user_introduce_);
        editor.commit();
    }
    public String getuser_introduce(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(user_introduce,"");
        }else {
            return "";
        }
    }
    private  static   final  String user_point="user_point";
    /**
     * Overwrites any earlier value under user_point; there is no history, only the last committed
     * String.
     */
    public void setuser_point(String user_point_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(user_point,user_point_);
        editor.commit();
    }
    public String getuser_point(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(user_point,"");
        }else {
            return "";
        }
    }
    private  static   final  String user_reward="user_reward";
    public void setuser_reward(String user_reward_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(user_reward,user_reward_);
        editor.commit();
    }
    public String getuser_reward(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(user_reward,"");
        }else {
            return "";
        }
    }
    private  static   final  String user_sign="user_sign";
    public void setuser_sign(String user_sign_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(user_sign,user_sign_);
        editor.commit();
    }
    public String getuser_sign(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(user_sign,"");
        }else {
            return "";
        }
    }
    private  static   final  String month_ticket="month_ticket";
    /**
     * month_ticket and day_ticket share nothing but the store; each keeps its own last value.
     */
    public void setmonth_ticket(String month_ticket_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(month_ticket,month_ticket_);
        editor.commit();
    }
    public String getmonth_ticket(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(month_ticket,"");
        }else {
            return "";
        }
    }
    private  static   final  String day_ticket="day_ticket";
    public void setday_ticket(String day_ticket_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(day_ticket,day_ticket_);
        editor.commit();
    }
    public String getday_ticket(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(day_ticket,"");
        }else {
            return "";
        }
    }
    private  static   final  String author_img="author_img";
    /**
     * author_img and author are separate keys, each read back as "" until set.
     */
    public void setauthor_img(String author_img_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(author_img,author_img_);
        editor.commit();
    }
    public String getauthor_img(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(author_img,"");
        }else {
            return "";
        }
    }
    private  static   final  String author="author";
    public void setauthor(String author_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(author,author_);
        editor.commit();
    }
    public String getauthor(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(author,"");
        }else {
            return "";
        }
    }

    /**
     * Kept as the caller's text with no parsing or check, so whatever format is written is what
     * getvip_endtime returns.
     */
    private  static   final  String vip_endtime="vip_endtime";
    public void setvip_endtime(String vip_endtime_){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(vip_endtime,vip_endtime_);
        editor.commit();
    }
    public String getvip_endtime(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(vip_endtime,"");
        }else {
            return "";
        }
    }


    /**
     * Hands out the same store these accessors use, so keys written through it are seen by the
     * getters here, and the reverse. A key must keep one type: reading a key stored by putString
     * through getInt, for instance, throws ClassCastException.
     */
    public SharedPreferences getSharedPreferences(){
        return  SharedPreferences_Member;
    }


    private static final String CHECKED="checkeds";
    /**
     * Default shared by CHECKED and LISTEN_CHECKED, so both read as 0 until first set.
     */
    private  static   final int DEFAULT_CHECKED=0;
    public void setCheckeds(int checks){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putInt(CHECKED,checks);
        editor.commit();
    }
    /**
     * On a fresh install getCheckeds() returns 0; after setCheckeds(3) it returns 3.
     */
    public int getCheckeds(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getInt(CHECKED,DEFAULT_CHECKED);
        }else {
            return DEFAULT_CHECKED;
        }
    }
    /**
     * A separate key from CHECKED, so setListenCheckeds never changes what getCheckeds returns.
     */
    private static final String LISTEN_CHECKED="LISTEN_checkeds";
    public void setListenCheckeds(int checks){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putInt(LISTEN_CHECKED,checks);
        editor.commit();
    }
    public int getListenCheckeds(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getInt(LISTEN_CHECKED,DEFAULT_CHECKED);
        }else {
            return DEFAULT_CHECKED;
        }
    }

    private  static   final int DEFAULT_NUM=-1;
    private static final String NUM="num";
    /**
     * Stored with putInt, so the value comes back as an int: setNum(5) makes getNum() return 5.
     */
    public void setNum(int nums){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putInt(NUM,nums);
        editor.commit();
    }
    public int getNum(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getInt(NUM,0);
        }else {
            return DEFAULT_NUM;
        }
    }

    private static final String LOCATION="LOCATION";
    /**
     * The location is kept as one String under "LOCATION"; any structure inside it is up to the
     * caller.
     */
    public void setAdrLocation(String location){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(LOCATION,location);
        editor.commit();
    }

    public String getAdrLocation(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(LOCATION,"");
        }else {
            return "";
        }
    }

    /**
     * The misspelled key text is the stored name; renaming it would orphan values that were
     * already committed.
     */
    private static final String isRaido_KEY="isRaido";
    public void setIsRadio(boolean isRaido){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putBoolean(isRaido_KEY,isRaido);
        editor.commit();
    }

    /**
     * Reads false until setIsRadio has been called at least once.
     */
    public boolean getIsRadio(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getBoolean(isRaido_KEY,false);
        }else {
            return false;
        }
    }

    /**
     * 当前所播放的RadioId
     */
    private static final String raidoId_Key="raidoId";

    /**
     * Returns "" when no radio id has been saved yet.
     */
    public String getRaidoId(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(raidoId_Key,"");
        }else {
            return "";
        }
    }
    public void setRaidoId(String raidoId){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(raidoId_Key,raidoId);
        editor.commit();
    }
    /**
     * 开屏广告key
     */
    private static final String OPEN_advertiser="open_advertiser";

    /**
     * Each of the four advertiser keys reads back as "2" until a value is written, both when the
     * key is missing and when no store is held.
     */
    public void setOpen_advertiser(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(OPEN_advertiser,mid);
        editor.commit();
    }
    public String getOpen_advertiser(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(OPEN_advertiser,"2");
        }else {
            return "2";
        }
    }

    /**
     * 插屏广告key
     */
    private static final String INSERT_advertiser="insert_advertiser";

    public void setInsert_advertiser(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(INSERT_advertiser,mid);
        editor.commit();
    }
    public String getInsert_advertiser(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(INSERT_advertiser,"2");
        }else {
            return "2";
        }
    }

    /**
     * 底部广告key
     */
    private static final String BOTTOM_advertiser="bottom_advertiser";

    public void setBottom_advertiser(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(BOTTOM_advertiser,mid);
        editor.commit();
    }
    public String getBottom_advertiser(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(BOTTOM_advertiser,"2");
        }else {
            return "2";
        }
    }

    /**
     * 随机广告key
     */
    private static final String RANDOM_advertiser="random_advertiser";

    /**
     * Stored under its own key, so it can differ from the open, insert and bottom values.
     */
    public void setRandom_advertiser(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(RANDOM_advertiser,mid);
        editor.commit();
    }
    public String getRandom_advertiser(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(RANDOM_advertiser,"2");
        }else {
            return "2";
        }
    }

    /**
     * 开启锁
     */
    private static final String ISLOCK="is_lock";

    /**
     * The lock state is stored as a String, not a boolean, so it is read back as text.
     */
    public void setIS_LOCK(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(ISLOCK,mid);
        editor.commit();
    }
    /**
     * A missing key reads as "0" here, not "", so an unset lock state comes back as "0".
     */
    public String getIS_LOCK(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(ISLOCK,"0");
        }else {
            return "2";
        }
    }

    /**
     * 开启锁密码
     */
    private static final String LOCK_PASSWORD="lock_password";

    /**
     * Read back by getLOCK_PASSWORD as "0" until a value is set.
     */
    public void setLOCK_PASSWORD(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(LOCK_PASSWORD,mid);
        editor.commit();
    }
    public String getLOCK_PASSWORD(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(LOCK_PASSWORD,"0");
        }else {
            return "2";
        }
    }
    /**
     * QQ群
     */
    private static final String QQ_GROUP="QQ_GROUP";

    public void setQQ_GROUP(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(QQ_GROUP,mid);
        editor.commit();
    }
    /**
     * Like the lock keys, a missing value reads as "0" rather than "".
     */
    public String getQQ_GROUP(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(QQ_GROUP,"0");
        }else {
            return "2";
        }
    }

    /**
     * 视频地址
     */
    private static final String VIDEO_URL="video_url";

    public void setVIDEO_URL(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(VIDEO_URL,mid);
        editor.commit();
    }
    /**
     * Returns "0" when the key has never been written.
     */
    public String getVIDEO_URL(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(VIDEO_URL,"0");
        }else {
            return "2";
        }
    }

    /**
     * 书籍地址
     */
    private static final String BOOK_URL="book_url";

    /**
     * Overwrites the previous book address with the new String on each call.
     */
    public void setBOOK_URL(String mid){
        SharedPreferences.Editor editor=SharedPreferences_Member.edit();
        editor.putString(BOOK_URL,mid);
        editor.commit();
    }
    public String getBOOK_URL(){
        if(SharedPreferences_Member!=null){
            return SharedPreferences_Member.getString(BOOK_URL,"0");
        }else {
            return "2";
        }
    }
}

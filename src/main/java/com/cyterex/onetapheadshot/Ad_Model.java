/*
 * Holds ad configuration as plain strings: ad unit and app ids for two ad networks, a link target,
 * and per-placement switch values. Every field is public and also has a getter and setter, so
 * direct field access and the accessors read and write the same state. No field is checked,
 * defaulted or converted, and each starts as null until it is set. DeviceInfo reads fields with
 * these names, such as check_ad_native, admob_nativeid, qureka_url and appopenad_id, from the
 * first entry of SplashActivity.ad_settings.
 */
package com.cyterex.onetapheadshot;

public class Ad_Model
{
    /**
     * DeviceInfo passes admob_appid to MobileAds.initialize and admob_nativeid to the native
     * AdLoader.
     */
    public String admob_appid,admob_splash_interid,admob_interid,admob_nativeid,admob_bannerid;
    /**
     * DeviceInfo compares check_ad_native with the exact strings "admob", "qureka" and "fb" to
     * choose its native slot, so any other value leaves that slot empty. appopenad_id names the
     * app-open ad unit that is loaded on a back press.
     */
    public String check_appopenad,appopenad_id,qureka_url,check_qureka_btn,check_ad_banner,check_ad_native,chaeck_ad_splash;

    /**
     * These are per-screen interstitial switches, stored as strings like the others. DeviceInfo
     * reads none of them.
     */
    public String check_ad_start_inter,check_ad_myvideo_inter,check_ad_home_inter,check_ad_create_inter,check_ad_save_inter;

    /**
     * The screens' native banner slot uses fb_native_banner1 of these ids. The numbered ids are separate fields,
     * not a list.
     */
    public String fb_inter1,fb_inter2,fb_inter3,fb_inter4,fb_inter5,fb_native_banner1,fb_native_banner2,fb_banner1,fb_banner2,fb_banner3,fb_banner4,fb_banner5;

    /**
     * The accessors from here on only return or assign their field. A setter stores its argument
     * as given, null included. A getter returns whatever was stored last, whether by the setter or
     * by direct field assignment.
     */
    public String getAdmob_appid() {
        return admob_appid;
    }

    public void setAdmob_appid(String admob_appid) {
        this.admob_appid = admob_appid;
    }

    public String getAdmob_splash_interid() {
        return admob_splash_interid;
    }

    public void setAdmob_splash_interid(String admob_splash_interid) {
        this.admob_splash_interid = admob_splash_interid;
    }

    public String getAdmob_interid() {
        return admob_interid;
    }

    public void setAdmob_interid(String admob_interid) {
        this.admob_interid = admob_interid;
    }

    public String getAdmob_nativeid() {
        return admob_nativeid;
    }

    public void setAdmob_nativeid(String admob_nativeid) {
        this.admob_nativeid = admob_nativeid;
    }

    public String getAdmob_bannerid() {
        return admob_bannerid;
    }

    public void setAdmob_bannerid(String admob_bannerid) {
        this.admob_bannerid = admob_bannerid;
    }

    public String getCheck_appopenad() {
        return check_appopenad;
    }

    public void setCheck_appopenad(String check_appopenad) {
        this.check_appopenad = check_appopenad;
    }

    /**
     * DeviceInfo reads this value again on each AppOpenAd.load call, so a later change takes
     * effect on the next load.
     */
    public String getAppopenad_id() {
        return appopenad_id;
    }

    public void setAppopenad_id(String appopenad_id) {
        this.appopenad_id = appopenad_id;
    }

    /**
     * The value is returned unparsed. DeviceInfo reads the field and turns it into a Uri only when
     * the card is tapped, so a change made after the screen opens is used on the next tap.
     */
    public String getQureka_url() {
        return qureka_url;
    }

    public void setQureka_url(String qureka_url) {
        this.qureka_url = qureka_url;
    }

    public String getCheck_qureka_btn() {
        return check_qureka_btn;
    }

    public void setCheck_qureka_btn(String check_qureka_btn) {
        this.check_qureka_btn = check_qureka_btn;
    }

    public String getCheck_ad_banner() {
        return check_ad_banner;
    }

    public void setCheck_ad_banner(String check_ad_banner) {
        this.check_ad_banner = check_ad_banner;
    }

    /**
     * DeviceInfo's native-ad switch matches this value exactly, so a different case or an added
     * space, such as "AdMob" or "fb ", selects no branch.
     */
    public String getCheck_ad_native() {
        return check_ad_native;
    }

    public void setCheck_ad_native(String check_ad_native) {
        this.check_ad_native = check_ad_native;
    }

    public String getChaeck_ad_splash() {
        return chaeck_ad_splash;
    }

    public void setChaeck_ad_splash(String chaeck_ad_splash) {
        this.chaeck_ad_splash = chaeck_ad_splash;
    }

    public String getCheck_ad_start_inter() {
        return check_ad_start_inter;
    }

    public void setCheck_ad_start_inter(String check_ad_start_inter) {
        this.check_ad_start_inter = check_ad_start_inter;
    }

    public String getCheck_ad_myvideo_inter() {
        return check_ad_myvideo_inter;
    }

    public void setCheck_ad_myvideo_inter(String check_ad_myvideo_inter) {
        this.check_ad_myvideo_inter = check_ad_myvideo_inter;
    }

    public String getCheck_ad_home_inter() {
        return check_ad_home_inter;
    }

    public void setCheck_ad_home_inter(String check_ad_home_inter) {
        this.check_ad_home_inter = check_ad_home_inter;
    }

    public String getCheck_ad_create_inter() {
        return check_ad_create_inter;
    }

    public void setCheck_ad_create_inter(String check_ad_create_inter) {
        this.check_ad_create_inter = check_ad_create_inter;
    }

    public String getCheck_ad_save_inter() {
        return check_ad_save_inter;
    }

    public void setCheck_ad_save_inter(String check_ad_save_inter) {
        this.check_ad_save_inter = check_ad_save_inter;
    }

    public String getFb_inter1() {
        return fb_inter1;
    }

    public void setFb_inter1(String fb_inter1) {
        this.fb_inter1 = fb_inter1;
    }

    public String getFb_inter2() {
        return fb_inter2;
    }

    public void setFb_inter2(String fb_inter2) {
        this.fb_inter2 = fb_inter2;
    }

    public String getFb_inter3() {
        return fb_inter3;
    }

    public void setFb_inter3(String fb_inter3) {
        this.fb_inter3 = fb_inter3;
    }

    public String getFb_inter4() {
        return fb_inter4;
    }

    public void setFb_inter4(String fb_inter4) {
        this.fb_inter4 = fb_inter4;
    }

    public String getFb_inter5() {
        return fb_inter5;
    }

    public void setFb_inter5(String fb_inter5) {
        this.fb_inter5 = fb_inter5;
    }

    public String getFb_native_banner1() {
        return fb_native_banner1;
    }

    public void setFb_native_banner1(String fb_native_banner1) {
        this.fb_native_banner1 = fb_native_banner1;
    }

    public String getFb_native_banner2() {
        return fb_native_banner2;
    }

    public void setFb_native_banner2(String fb_native_banner2) {
        this.fb_native_banner2 = fb_native_banner2;
    }

    public String getFb_banner1() {
        return fb_banner1;
    }

    public void setFb_banner1(String fb_banner1) {
        this.fb_banner1 = fb_banner1;
    }

    public String getFb_banner2() {
        return fb_banner2;
    }

    public void setFb_banner2(String fb_banner2) {
        this.fb_banner2 = fb_banner2;
    }

    public String getFb_banner3() {
        return fb_banner3;
    }

    public void setFb_banner3(String fb_banner3) {
        this.fb_banner3 = fb_banner3;
    }

    public String getFb_banner4() {
        return fb_banner4;
    }

    public void setFb_banner4(String fb_banner4) {
        this.fb_banner4 = fb_banner4;
    }

    public String getFb_banner5() {
        return fb_banner5;
    }

    public void setFb_banner5(String fb_banner5) {
        this.fb_banner5 = fb_banner5;
    }
}

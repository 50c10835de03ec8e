package com.cyterex.onetapheadshot.API_More_APP;

/**
 * One entry of the more-apps list: the app's name, its icon address and its package name.
 */
public class MoreAppDatum {
    public String app_name;
    public String app_icon;
    public String package_name;
}

/*
 * Keeps the login name, password and user id in the private SharedPreferences file named by
 * userInfoPrefName. getUserInfo returns them as a three-element list in the fixed order name,
 * pass, userid, with "" for any missing value. The other readers and saveUser are aliases for the
 * two main methods.
 */
package com.torlania.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class UserStore
{
    // SharedPref文件 名
    public static String userInfoPrefName = "USER_INFO";
    
    // 从SharedPreferences读取用户名、密码、ID值
    public static List<String> getUserInfo(Context context)
    {
        SharedPreferences prefs = context.
                getSharedPreferences(userInfoPrefName, Context.MODE_PRIVATE);
        List list = new ArrayList();
        // Callers index into the list, so this order must be kept; HttpUtil reads index 2 as the
        // user id.
        list.add(prefs.getString("name", ""));
        list.add(prefs.getString("pass", ""));
        list.add(prefs.getString("userid", ""));
        return list;
    }

    public static List<String> getSavedLogin(Context context)
    {
        return getUserInfo(context);
    }

    public static List<String> readUserInfo(Context context)
    {
        return getUserInfo(context);
    }

    public static List<String> load(Context context)
    {
        return getUserInfo(context);
    }
    
    public static void saveUserInfo(String uName,
            String uPass, String userId, Context context)
    {
        SharedPreferences preferences 
            = context.getSharedPreferences(userInfoPrefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("name", uName);
        editor.putString("pass", uPass);
        editor.putString("userid", userId);
        // commit writes synchronously and returns only after the values are stored, unlike apply.
        editor.commit();
    }

    public static void saveUser(String uName,
            String uPass, String userId, Context context)
    {
        saveUserInfo(uName, uPass, userId, context);
    }
}

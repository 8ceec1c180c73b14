/*
 * Static helpers with no shared state: dp-to-pixel conversion, a refresh animation with a linear
 * interpolator, starting an activity or a web view with one extra, string checks, reading the app
 * version name, describing the screen size, and formatting prices. Several methods are one-line
 * aliases that delegate to another method here.
 */
package com.torlania.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.torlania.ui.custom.webview.WebViewAcitivty;
import com.woyaoliuba.app.R;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

public class AnimationUtil
{

    // 根据手机分辨率从DP转成PX
    public static int dpToPx(Context context, float dpValue)
    {
        final float densityDpi = context.getResources()
                .getDisplayMetrics().densityDpi;
        // densityDpi is a float, so the division keeps fractions. Adding 0.5 rounds to the nearest
        // pixel for non-negative values; for example, 10dp at 480 dpi gives 10*3+0.5 = 30.5, which
        // casts to 30.
        return (int) (dpValue * (densityDpi / DisplayMetrics.DENSITY_DEFAULT) + 0.5f);
    }

    public static Animation loadRefreshAnimation(Context context)
    {
        Animation rotateAnim = AnimationUtils.loadAnimation(
                context, R.anim.refresh_anim);
        // The linear interpolator replaces any interpolator set in the resource, so the animation
        // runs at a constant speed.
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnim.setInterpolator(lir);
        return rotateAnim;
    }

    public static Animation createRefreshAnimation(Context context)
    {
        return loadRefreshAnimation(context);
    }
    
    // 带参数启动Activity
    public static void startActivityWithType(Context context,
            Class<?> classTo, String type)
    {
        Intent intent = new Intent();
        intent.setClass(context, classTo);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static void startWithAnimation(Context context,
            Class<?> classTo, String type)
    {
        // Delegates unchanged to startActivityWithType; no transition is set here.
        startActivityWithType(context, classTo, type);
    }
    
    // 打开WebView
    public static void openWebView(String url, Context context)
    {
        Bundle bundle = new Bundle();
        // The URL is placed in a Bundle under the key "url" and passed to WebViewAcitivty as
        // extras.
        bundle.putString("url", url);
        Intent intent = new Intent(context , WebViewAcitivty.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void openPage(String url, Context context)
    {
        openWebView(url, context);
    }
    
    // 判断字符串是否是一个数字
    public static boolean isNumeric(String str)
    {
        // Because of the *, zero digits also match: "" returns true, while "-1" and "1.5" return
        // false. A null str throws NullPointerException.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
    
    // 判断list是否为空
    @SuppressWarnings("rawtypes")
    public static boolean isEmptyList(List list)
    {
        // Returns true for null as well as for an empty list.
        if(null == list || list.isEmpty())
            return true;
        else
            return false;
    }
    
    /** 
     * 获取版本号 
     *  
     * @return 当前应用的版本号 
     */  
    public static String getVersionName(Context context)
    {  
        PackageManager manager = context.getPackageManager();  
        PackageInfo info = null;  
        try  
        {  
            // Flag 0 requests basic package info, which already includes versionName.
            info = manager.getPackageInfo(context.getPackageName(), 0);  
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }  
        return info.versionName;  
    }
    
    /**
     * 只能是以－xx.x,xx.xx,x.x结尾且为数字字符串或者全部为数字字符串
     */
    public static boolean isVersionOrNumber(String str)
    {  
        // matches() requires the whole string to fit one alternative. For example, "2.10" and
        // "-3.5" pass and "1.2.3" fails; "12" and "" pass only through numPattern.
        Pattern versionPattern = Pattern.compile("\\d+\\.\\d+$|-\\d+\\.\\d+$");
        Pattern numPattern = Pattern.compile("[0-9]*");
        return versionPattern.matcher(str).matches()
                || numPattern.matcher(str).matches();
    }

    public static String getScreenSize(Context context)
    {
        int screenWidth = 0;
        int screenHeight = 0;
        // Only an Activity supplies a window manager here; null or any other context yields "0×0".
        if (context != null && context instanceof Activity)
        {
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }

        // Width comes first, joined by the multiplication sign, for example "1080×1920".
        return String.valueOf(screenWidth) + "×" + screenHeight;
    }
    
    /***
     * 对数字字符串进行格式化，保留2位。
     */
    public static String formatPrice(String string)
    {
        // A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal bd = new BigDecimal(string);
        // HALF_UP rounds halves away from zero: "2.345" becomes 2.35, "-2.345" becomes -2.35, and
        // "3" becomes 3.00.
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        // toPlainString never uses exponent notation, so "1E+3" comes back as "1000.00".
        return bd.toPlainString();
    }
}

/*
 * Shares text, images, web pages or music to WeChat friends or WeChat Moments through ShareSDK and
 * reports results as codes on the caller's Handler. share picks a method by type. Each method
 * checks its values and sends 1001 on bad input, then fills WechatHelper.ShareParams and calls
 * Platform.share with listener attached. ShareActionListener and ShareMessageCallback read the
 * handler field of the single shared instance, so results go to the Handler from the most recent
 * share call.
 */
package com.torlania.share;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.woyaoliuba.app.R;

/**
 * 
 *         功能：分享帮助类
 */
public class ShareHelper
{
    
    private static final String TAG = ShareHelper.class.getSimpleName();
    
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static ShareHelper instance = null;
    
    /**
     * Set by the share methods. shareWebPage reads it to load the launcher icon when no image is
     * given.
     */
    private Context context;
    
    /**
     * Package-visible so the listener and callback can post to it. Each share call with a non-null
     * handler overwrites it, so an earlier share still in progress reports to the newer Handler.
     */
    Handler handler;
    
    /**
     * Both helpers keep this instance as owner. listener is attached to the Platform before each
     * share, and callback receives the listener's 111 messages.
     */
    PlatformActionListener listener = new ShareActionListener(this);
    
    Handler.Callback callback = new ShareMessageCallback(this);
    
    private ShareHelper()
    {
    }
    
    public static ShareHelper getInstance()
    {
        if (instance == null)
        {
            instance = new ShareHelper();
        }
        return instance;
    }
    
    /**
     * 
     * <p>
     * <p>
     * 
     * @param friends true为好友，false为朋友圈
     * @param handler 处理结果的消息句柄，为空时不分享
     * @param context 上下文
     * @param type 分享消息类型，1.文字，2.图片, 4.网页，5.音乐，其他类型不处理。
     * @param values 若分享消息类型为文字，values长度至少为2，具体为： [标题，正文]；若分享消息类型为图片，values长度至少为2，具体为： [标题，图片路径]；
     *            若分享消息类型为网页，values长度至少为4，具体为： [标题，正文，图片路径，网页地址]；若分享消息类型为音乐，values长度至少为5，具体为： [标题，正文，图片路径，音乐链接地址，歌曲详情链接地址]
     * 
     */
    public void share(boolean friends, Handler handler, Context context, int type, String... values)
    {
        
        // Only types 1, 2, 4 and 5 are handled. Any other type, or a null handler, returns without
        // sending anything.
        switch (type)
        {
            case 1:
                // this.handler must be assigned before the share method runs, because that method
                // reports validation failures through it.
                if (handler != null)
                {
                    this.handler = handler;
                    shareText(friends, context, values);
                }
                break;
            case 2:
                if (handler != null)
                {
                    this.handler = handler;
                    shareImage(friends, context, values);
                }
                break;
            case 5:
                if (handler != null)
                {
                    this.handler = handler;
                    shareMusic(friends, context, values);
                }
                break;
            case 4:
                if (handler != null)
                {
                    this.handler = handler;
                    shareWebPage(friends, context, values);
                }
                break;
        }
    }
    
    /**
     * 
     * <p>
     * 网页分享
     * <p>
     * 
     * @param context
     * @param values [标题，正文，图片路径，网页地址]，图片路径为空时使用应用图标
     */
    private void shareWebPage(boolean friends, Context context, String... values)
    {
        
        // Requires at least four values; any beyond the fourth are not used for the share.
        if (context == null || values.length < 4)
        {
            handler.sendEmptyMessage(1001);
            return;
        }
        else
        {
            this.context = context;
            for (int i = 0; i < values.length; i++)
            {
                // Every value except index 2 must be non-empty, including any past the fourth, so
                // an empty fifth string still sends 1001. For values {title, text, "", page}, the
                // empty image is allowed and the launcher icon is used below.
                if (TextUtils.isEmpty(values[i]) && i != 2)
                {
                    handler.sendEmptyMessage(1001);
                    return;
                }
            }
        }
        String title = values[0];
        String text = values[1];
        String imageUrl = values[2];
        String pageUrl = values[3];
        
        WechatHelper.ShareParams sp;
        if (friends)
        {
            sp = new Wechat.ShareParams();
        }
        else
        {
            sp = new WechatMoments.ShareParams();
        }
        sp.title = title;
        if (TextUtils.isEmpty(imageUrl))
        {
            // The cast requires the launcher drawable to load as a BitmapDrawable. Its Bitmap is
            // sent as raw image data.
            sp.imageData = ((BitmapDrawable) this.context.getResources().getDrawable(R.drawable.ic_launcher))
                .getBitmap();
        }
        else
        {
            if (imageUrl.contains("http://") || imageUrl.contains("https://"))
            {
                sp.imageUrl = imageUrl;
            }
            else
            {
                sp.imagePath = imageUrl;
            }
        }
        sp.text = text;
        // A page address without a scheme leaves sp.url unset and the share still proceeds, unlike
        // shareMusic, which stops on a music link without a scheme.
        if (pageUrl.contains("http://") || pageUrl.contains("https://"))
        {
            sp.url = pageUrl;
        }
        // The share type number matches the type that share switched on; the other methods
        // likewise pass 2, 5 and 1.
        sp.setShareType(4);
        Platform plat;
        // The platform follows friends just as the ShareParams subclass did above, so the two
        // choices must stay in step.
        if (friends)
        {
            plat = ShareSDK.getPlatform(Wechat.NAME);
        }
        else
        {
            plat = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        // The listener must be set before share so the outcome reaches ShareActionListener and
        // from there the caller's Handler.
        plat.setPlatformActionListener(listener);
        plat.share(sp);
    }
    
    /**
     * 
     * <p>
     * 文字图片分享
     * <p>
     * 
     * @param context
     * @param values [标题，图片路径]
     */
    private void shareImage(boolean friends, Context context, String... values)
    {
        
        // Needs at least two values. Every value, extras included, must be non-empty, so an empty
        // image path is rejected here.
        if (context == null || values.length < 2)
        {
            handler.sendEmptyMessage(1001);
            return;
        }
        else
        {
            for (String str : values)
            {
                if (TextUtils.isEmpty(str))
                {
                    handler.sendEmptyMessage(1001);
                    return;
                }
            }
        }
        // Assigned after validation here, while the other methods assign it before their loop.
        this.context = context;
        String title = values[0];
        String url = values[1];
        
        WechatHelper.ShareParams sp;
        if (friends)
        {
            sp = new Wechat.ShareParams();
        }
        else
        {
            sp = new WechatMoments.ShareParams();
        }
        
        sp.title = title;
        if (url.contains("http://") || url.contains("https://"))
        {
            sp.imageUrl = url;
        }
        else
        {
            sp.imagePath = url;
        }
        sp.setShareType(2);
        Platform plat;
        if (friends)
        {
            plat = ShareSDK.getPlatform(Wechat.NAME);
        }
        else
        {
            plat = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        plat.setPlatformActionListener(listener);
        plat.share(sp);
        
    }
    
    private void shareMusic(boolean friends, Context context, String... values)
    {
        
        // Needs five values, all non-empty, so unlike shareWebPage the image is required.
        if (context == null || values.length < 5)
        {
            handler.sendEmptyMessage(1001);
            return;
        }
        else
        {
            this.context = context;
            for (String str : values)
            {
                if (TextUtils.isEmpty(str))
                {
                    handler.sendEmptyMessage(1001);
                    return;
                }
            }
        }
        String title = values[0];
        String text = values[1];
        String imgPath = values[2];
        String musicUrl = values[3];
        String additionUrl = values[4];
        
        WechatHelper.ShareParams sp;
        if (friends)
        {
            sp = new Wechat.ShareParams();
        }
        else
        {
            sp = new WechatMoments.ShareParams();
        }
        sp.title = title;
        if (imgPath.contains("http://") || imgPath.contains("https://"))
        {
            sp.imageUrl = imgPath;
        }
        else
        {
            sp.imagePath = imgPath;
        }
        
        sp.text = text;
        if (musicUrl.contains("http://") || musicUrl.contains("https://"))
        {
            sp.musicUrl = musicUrl;
        }
        else
        {
            // A music link without a scheme sends 1001 and the share stops.
            handler.sendEmptyMessage(1001);
            return;
        }
        // A detail link without a scheme is left out and the music is still shared.
        if (additionUrl.contains("http://") || additionUrl.contains("https://"))
        {
            sp.url = additionUrl;
        }
        sp.setShareType(5);
        Platform plat;
        if (friends)
        {
            plat = ShareSDK.getPlatform(Wechat.NAME);
        }
        else
        {
            plat = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        plat.setPlatformActionListener(listener);
        plat.share(sp);
    }
    
    /**
     * Shares a title and body. Needs at least two values, all non-empty, and otherwise sends 1001
     * before any platform call.
     */
    private void shareText(boolean friends, Context context, String... values)
    {
        
        if (context == null || values.length < 2)
        {
            handler.sendEmptyMessage(1001);
            return;
        }
        else
        {
            this.context = context;
            for (String str : values)
            {
                if (TextUtils.isEmpty(str))
                {
                    handler.sendEmptyMessage(1001);
                    return;
                }
            }
        }
        String title = values[0];
        String text = values[1];
        WechatHelper.ShareParams sp;
        if (friends)
        {
            sp = new Wechat.ShareParams();
        }
        else
        {
            sp = new WechatMoments.ShareParams();
        }
        sp.title = title;
        sp.text = text;
        
        sp.setShareType(1);
        
        Platform plat;
        if (friends)
        {
            plat = ShareSDK.getPlatform(Wechat.NAME);
        }
        else
        {
            plat = ShareSDK.getPlatform(WechatMoments.NAME);
        }
        plat.setPlatformActionListener(listener);
        plat.share(sp);
    }
    
}

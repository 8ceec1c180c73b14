/*
 * Relays ShareSDK share outcomes for ShareHelper into messages for its callback. Each event from
 * any platform other than ShortMessage becomes a message with what 111, arg2 set to the action,
 * and arg1 set to 1 for complete, 2 for error or 3 for cancel. The message is handed through
 * UIHandler to owner.callback, and ShareMessageCallback then turns it into a code on
 * owner.handler. Events from ShortMessage are dropped.
 */
package com.torlania.share;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.system.text.ShortMessage;

import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener
{
    final ShareHelper owner;
    
    ShareActionListener(ShareHelper helper){
        this.owner = helper;
    }
    
    @Override
    public void onCancel(Platform platform, int action)
    {
        if (!platform.getName().equals(ShareSDK.getPlatform(ShortMessage.NAME).getName()))
        {
            Message msg = new Message();
            msg.what = 111;
            msg.arg1 = 3;
            msg.arg2 = action;
            msg.obj = platform;
            // obj carries the platform for cancel and complete, but the Throwable for errors.
            // ShareMessageCallback relies on that when it checks the error's class name.
            UIHandler.sendMessage(msg, owner.callback);
        }
    }
    
    @Override
    public void onComplete(Platform platform, int action, HashMap result)
    {
        if (!platform.getName().equals(ShareSDK.getPlatform(ShortMessage.NAME).getName()))
        {
            Message msg = new Message();
            msg.what = 111;
            msg.arg1 = 1;
            msg.arg2 = action;
            msg.obj = platform;
            UIHandler.sendMessage(msg, owner.callback);
        }
    }
    
    @Override
    public void onError(Platform platform, int action, Throwable throwable)
    {
        if (!platform.getName().equals(ShareSDK.getPlatform(ShortMessage.NAME).getName()))
        {
            throwable.printStackTrace();
            Message msg = new Message();
            msg.what = 111;
            msg.arg1 = 2;
            msg.arg2 = action;
            msg.obj = throwable;
            UIHandler.sendMessage(msg, owner.callback);
            // Besides whatever the 111 message leads to, the handler set by the latest share call
            // gets 1003 directly. So one failed share can produce both 1003 and 1001.
            if (owner.handler != null)
            {
                owner.handler.sendEmptyMessage(1003);
            }
        }
    }
}

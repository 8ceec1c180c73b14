/*
 * Turns the listener's 111 messages into result codes on the current ShareHelper handler. arg1 1
 * becomes 1000 and 3 becomes 1002. arg1 2 becomes 1001 unless the error is one of three WeChat
 * availability exceptions.
 */
package com.torlania.share;

import android.os.Handler;
import android.os.Message;

class ShareMessageCallback implements Handler.Callback
{
    final ShareHelper owner;
    
    ShareMessageCallback(ShareHelper share){
        this.owner = share;
    }
    
    @Override
    public boolean handleMessage(Message msg)
    {
        if (msg.what == 111)
        {
            if (msg.arg1 == 1)
            {// 返回分享成功消息
                if (owner.handler != null)
                {
                    owner.handler.sendMessage(owner.handler.obtainMessage(1000));
                }
            }
            else if (msg.arg1 == 2)
            {// 返回分享异常消息
                // Matching is by simple class name. For example, a WechatClientNotExistException
                // sends no 1001, leaving only the 1003 from ShareActionListener.onError.
                String name = msg.obj.getClass().getSimpleName();
                if (!"WechatClientNotExistException".equals(name)
                    && !"WechatTimelineNotSupportedException".equals(name) && !"WechatFavoriteNotSupportedException".equals(name))
                {
                    if (owner.handler != null)
                    {
                        owner.handler.sendMessage(owner.handler.obtainMessage(1001));
                    }
                }
            }
            else if (msg.arg1 == 3)
            {// 返回取消消息
                if (owner.handler != null)
                {
                    owner.handler.sendMessage(owner.handler.obtainMessage(1002));
                }
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, for every message
        // including those not matching 111.
        return false;
    }
    
}

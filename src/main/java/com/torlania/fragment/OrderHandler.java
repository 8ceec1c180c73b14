/*
 * Handles OrderFragment's request results: order lists go to updateOrders, a finished delete
 * starts a new query chosen by the fragment's deleteType, and a failed delete shows the returned
 * text.
 */
package com.torlania.fragment;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.torlania.util.UserStore;

class OrderHandler extends Handler {
    private final OrderFragment orderFragment;

    OrderHandler(OrderFragment orderFragment) {
        this.orderFragment = orderFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Closed for every message; when a delete leads into a new query, queryPayStatus opens the
        // next dialog.
        if (orderFragment.loadingDialog != null && orderFragment.loadingDialog.isShowing()) {
        	orderFragment.loadingDialog.dismiss();
        }
        switch (msg.what) {
            // order list loaded
            case 4096:
                orderFragment.updateOrders(msg.obj);
                break;
            // order deleted, reload the list it was removed from
            case 65536:
                Log.i("GFH","deleteType==="+orderFragment.deleteType);
                // deleteType "0" reloads status 2 with iscomment 1, as on page 1; any other value
                // reloads the page-0 set.
                if("0".equals(orderFragment.deleteType)){
                	orderFragment.queryPayStatus("2",UserStore.getUserInfo(orderFragment.context).get(2),"0","1");
                }else{
                    orderFragment.queryPayStatus("1",UserStore.getUserInfo(orderFragment.context).get(2),"0","0");
                }
                break;
            // delete failed, obj holds the message
            case 65553:
                Toast.makeText(orderFragment.context, (String) msg.obj, 1000).show();
                break;
            default:
                break;
        }
    }
}

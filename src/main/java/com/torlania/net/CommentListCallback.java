/*
 * Turns the product review reply into a list of CommentInfo and reports it through
 * ResultDispatcher. On a success reply (resultCode "0" and an empty errorMessage), onSuccess reads
 * the array under resultObj and dispatches the list built by parseComments with 4096. A non-zero
 * code or non-empty message, a parse error and a network failure each dispatch 4097. The payload
 * is, in turn, errorMessage, the exception text or the library's msg.
 */
package com.torlania.net;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torlania.util.ResultDispatcher;
import com.torlania.model.CommentInfo;

/**
 * 商品评价列表 网络请求返回处理
 */
public class CommentListCallback extends RequestCallBack<String> {
	private Handler handler;
	private Context context;
	public CommentListCallback(Context context, Handler handler){
		this.context=context;
		this.handler=handler;
	}
	/**
	 * Builds one CommentInfo per array element, in order. An element missing any of the five keys
	 * throws inside the loop and is printed and skipped, so the list can be shorter than the
	 * array. An empty array yields an empty list.
	 */
	private List parseComments(JSONArray arr){
		List commentList = new ArrayList();
        for (int i = 0; i < arr.length(); i++) {
            try {
            	JSONObject jo = arr.getJSONObject(i);
                CommentInfo comment = new CommentInfo();
                comment.setCommentId(jo.getString("commentId"));
                comment.setCommentTime(jo.getString("commenttime"));
                comment.setContents(jo.getString("contents"));
                comment.setStars(jo.getString("stars"));
                comment.setUserId(jo.getString("userid"));
                commentList.add(comment);
            } catch (JSONException e) {
               e.printStackTrace();
            }
        }
        return commentList;
	}
	@Override
	public void onFailure(HttpException e, String msg) {
		Log.i("GFH", "asssssssssssssssss111111111111");
		ResultDispatcher.dispatch(4097, msg, handler);
	}
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log.i("GFH", "asssssssssssssssss2222222222222222222");
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String json=responseInfo.result;
		Log.i("GFH", "asssssssssssssssss" + json);
		try {
			JSONObject jo=new JSONObject(json);
			String resultCode=jo.getString("resultCode");
			String errorMessage=jo.getString("errorMessage");
			if("0".equals(resultCode)&&"".equals(errorMessage)){
				JSONObject resultObj=jo.getJSONObject("resultObj");
				// Comments are read from customer_eva. If that key is missing, the exception goes
				// out as 4097.
				JSONArray commentArray=resultObj.getJSONArray("customer_eva");
				// The list is dispatched even when empty, so a product with no reviews still
				// reaches the handler as 4096.
				ResultDispatcher.dispatch(4096, parseComments(commentArray), handler);
				Log.i("GFH", "1kkkkkkkkkkkkkkkkkk");
			}else{
				Log.i("GFH", "123213ssssssssssss");
				ResultDispatcher.dispatch(4097, errorMessage, handler);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ResultDispatcher.dispatch(4097, e.toString(), handler);
		}
		
	}
}

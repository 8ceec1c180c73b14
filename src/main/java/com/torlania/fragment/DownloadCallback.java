/*
 * Tracks an APK download for the home fragment. Progress updates fill the fragment's progress bar,
 * a failure shows a toast, and success hands the saved file path to installApk.
 */
package com.torlania.fragment;

import android.util.Log;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class DownloadCallback extends RequestCallBack<File>
{
  final HomeFragment fragment;

  DownloadCallback(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFailure(HttpException exception, String message)
  {
    Log.i("", "" + message);
    Toast.makeText(this.fragment.context, "下载失败", Toast.LENGTH_SHORT).show();
  }

  public void onLoading(long total, long current, boolean isUploading)
  {
    super.onLoading(total, current, isUploading);
    Log.i("", "" + total + ";current==" + current);
    // The percentage is computed in long so the multiplication cannot overflow int. For a total of
    // 2,000,000 bytes and 500,000 received, it gives 25.
    Log.i("", "" + (int)(100L * current / total));
    this.fragment.progressBar.setProgress((int)(100L * current / total));
  }

  public void onSuccess(ResponseInfo<File> responseInfo)
  {
    this.fragment.progressBar.setProgress(100);
    Log.i("", "downloaded:" + responseInfo.result.getPath());
    this.fragment.installApk(this.fragment.context, responseInfo.result.getPath());
  }
}

/*
 * Base for fragments that need a host activity implementing FragmentListener and a way to launch
 * login. onAttach rejects any other host with a ClassCastException. Login is started through the
 * host activity, so its result arrives at the activity's onActivityResult, with request code 0
 * when it comes from requestLogin.
 */
package com.torlania.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torlania.activity.LoginActivity;

public class BaseFragment extends Fragment
{
  protected FragmentListener listener;

  protected void requestLogin()
  {
    startLoginActivity(0);
  }

  protected void startLoginActivity(int requestCode)
  {
    getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), requestCode);
  }

  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    try
    {
      this.listener = ((FragmentListener)activity);
      return;
    }
    catch (ClassCastException e)
    {
    }
    throw new ClassCastException(activity.toString() + " must implement FragmentListener");
  }
}

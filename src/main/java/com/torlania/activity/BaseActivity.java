/*
 * Base activity that can send the user to LoginActivity when no stored user is found and report
 * the outcome to subclasses through onLoginResult and handleReturn. onCreate checks the
 * loginRequired flag, so setLoginRequired or setNeedLogin must run before super.onCreate to take
 * effect.
 */
package com.torlania.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torlania.util.UserStore;

public class BaseActivity extends Activity{
   private int loginRequestCode=0x1111;
   private String userName="";
   private boolean loginRequired=false;
   protected void onLoginResult(String userName){
       
       handleReturn(userName);
   }
   protected void handleReturn(String userName){}
   protected void setLoginRequired(boolean loginRequired){ this.loginRequired=loginRequired; }
   protected void setNeedLogin(boolean needLogin){ setLoginRequired(needLogin); }
   
   protected void checkLogin(boolean must){
       if(must){
           // An empty first entry in the stored user info counts as logged out.
           if("".equals(UserStore.getUserInfo(getApplicationContext()).get(0))){
               Intent intent=new Intent();
               intent.setClass(getApplicationContext(), LoginActivity.class);
               startActivityForResult(intent, loginRequestCode);
           }
       }
   }
   protected void onActivityResult(int requestCode, int resultCode,
           Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Only a result code equal to the request code counts as a login with a name; any other
       // result, cancel included, reports an empty name.
       if(resultCode==loginRequestCode){
           userName=data.getExtras().getString("name");
           Toast.makeText(getApplicationContext(), "username="+userName, 1000).show();
           onLoginResult(userName);
       }else{
           onLoginResult("");
       }
   }
   protected void onCreate(Bundle savedInstanceState){
       super.onCreate(savedInstanceState);
       checkLogin(loginRequired);
   }
}

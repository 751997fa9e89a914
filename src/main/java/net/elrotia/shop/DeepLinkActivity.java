/*
 * Handles an incoming deep-link URI by reading its integer type and string data query parameters.
 * If MainFragmentManager is not the base activity of a recent task, it starts that activity with
 * the values and an isFromDeepLink flag. Otherwise it passes the values straight to
 * DeepLinkJumpUtils.doJump. The activity finishes in every path, including after an exception.
 */
package net.elrotia.shop;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import net.elrotia.shop.common.DeepLinkJumpUtils;

public class DeepLinkActivity extends Activity{
    private String tname;
    private String data;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            Uri uri = getIntent().getData();
            if (uri!=null){
                String typeString = uri.getQueryParameter("type");
                // A missing or empty type leaves the field at 0. A non-numeric value throws, and
                // the catch below finishes without navigating.
                if (!TextUtils.isEmpty(typeString)){
                    type = Integer.parseInt(typeString);
                }
                data = uri.getQueryParameter("data");

            }
            //如果当前不存在主界面的实例，打开MainFragmentManager显示所有流程
            if (!isExsitMianActivity(MainFragmentManager.class)) {
                Intent mainIntent = new Intent(this, MainFragmentManager.class);
                mainIntent.putExtra("isFromDeepLink", true);
                mainIntent.putExtra("type",type);
                mainIntent.putExtra("data", data);
                startActivity(mainIntent);
                finish();
            }else{
                DeepLinkJumpUtils.doJump(this, type, data, "", "", true);
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }

    }
    /**
     * Returns true only if cls resolves to an activity and one of at most 10 tasks from
     * getRunningTasks has it as its base activity. If cls does not resolve, the task list is never
     * queried.
     */
    private boolean isExsitMianActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        ComponentName cmpName = intent.resolveActivity(getPackageManager());
        boolean isRunning = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);// 获取最近的10个任务的信息
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // 注意：cmpName是全路径，包含包名+类名
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    isRunning = true;
                    break;
                }
            }
        }
        return isRunning;
    }
}

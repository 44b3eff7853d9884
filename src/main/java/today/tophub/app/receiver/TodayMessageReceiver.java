/*
 * Receives push SDK callbacks and keeps the latest registration id, alias, topic, account and
 * accept-time window in instance fields. Message arrivals, clicks and pass-through messages record
 * the message's topic, or its alias when no topic is set. Clicks also forward the message content
 * to the application handler as a Message. Command results update the matching field only when the
 * result code is 0. When the SDK reports missing permissions on Android 6.0 or later, the receiver
 * launches the permission activity from PermissionUtils.
 */
package today.tophub.app.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import today.tophub.app.app.MyApplication;

public class TodayMessageReceiver extends PushMessageReceiver {
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mAccount;
    /**
     * mStartTime and mEndTime are set together from the two arguments of a successful accept-time
     * command.
     */
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v(MyApplication.TAG, "onReceivePassThroughMessage is called. " +
                message.toString());
        // A non-empty topic takes precedence. The alias is recorded only when the topic is null or
        // empty, and if both are empty neither field changes.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v(MyApplication.TAG, "onNotificationMessageClicked is called. " +
                message.toString());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }

        // Message.obtain takes a Message from the shared pool. Only obj is set, so what stays 0
        // and the handler receives the raw content string.
        Message obtain = Message.obtain();
        obtain.obj = message.getContent();
        MyApplication.getHandler().sendMessage(obtain);

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v(MyApplication.TAG, "onNotificationMessageArrived is called. " +
                message.toString());

        // Each extra entry is logged as key---value purely for tracing. The field updates below do
        // not depend on the extras.
        Map<String, String> extra = message.getExtra();
        Iterator<Map.Entry<String, String>> it = extra.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String key = entry.getKey();
            String value = entry.getValue();
            Log.v(MyApplication.TAG, key + "---" + value);
        }

        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v(MyApplication.TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read by position behind size checks, so a missing argument becomes null.
        // For example, a one-element list gives cmdArg1 that element and cmdArg2 null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 marks success. Any other code leaves the stored field unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }

        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that uses two arguments: position 0 is stored as the
            // start and position 1 as the end.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
            }
        } else {
            message.getReason();
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v(MyApplication.TAG, "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // A registration result can arrive here as well as in onCommandResult. Both paths store
        // the first argument as mRegId on success.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else {
            message.getReason();
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        super.onRequirePermissions(context, permissions);
        Log.e(MyApplication.TAG, "onRequirePermissions is called. need permission" + arrayToString(permissions));
        // Runtime permissions apply only when both the device OS and the app's target SDK are at
        // least API 23 (M). Otherwise nothing is launched, and the requested names are only
        // logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                Intent requestPermission = new Intent();
                // The requested permission names travel to the launched activity in the
                // "permissions" extra.
                requestPermission.putExtra("permissions", permissions);
                requestPermission.setComponent(new ComponentName(context.getPackageName(), PermissionUtils.PermissionActivity.class.getCanonicalName()));
                // NEW_TASK is required because the activity is started from a receiver's context
                // rather than from an activity. EXCLUDE_FROM_RECENTS keeps that screen out of the
                // recents list.
                requestPermission.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(requestPermission);
            }
        }

    }

    private static String getSimpleDate() {
        // hh is the 12-hour clock with no AM/PM marker, so a morning time and an afternoon time
        // with the same hour format identically.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }

    /**
     * Puts a space before every entry and leaves one trailing space. For example, {"a","b"} gives
     * " a b ", and an empty array gives a single space.
     */
    public String arrayToString(String strs[]) {
        String str = " ";
        for (String s : strs) {
            str += s + " ";
        }
        return str;
    }

}

/*
 * Runs the membership screen: the upgrade banner and the restriction and pro labels are shown or
 * hidden from the stored IS_VIP flag, and taps on the menu rows open the matching screens. The
 * flag is applied when the views are built and again on every resume. Between onStart and onStop,
 * a SyncAccountEvent can hide the upgrade views at once. The filter, alert and more-services rows
 * need a stored token and then the VIP flag; otherwise they send the user to login or to
 * GoProActivity.
 */
package today.tophub.app.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import today.tophub.app.R;
import today.tophub.app.base.BaseThemeFragment;
import today.tophub.app.constant.Constant;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.event.SyncAccountEvent;
import today.tophub.app.main.member.activity.GoProActivity;
import today.tophub.app.main.member.activity.HotEventCalendarActivity;
import today.tophub.app.main.member.activity.NetworkNewWordHotSearchActivity;
import today.tophub.app.main.member.activity.RealTimeListActivity;
import today.tophub.app.main.member.activity.ServiceCenterActivity;
import today.tophub.app.main.member.activity.TophubAlertActivity;
import today.tophub.app.main.member.activity.TophubFilterActivity;
import today.tophub.app.main.member.activity.TopicsListActivity;
import today.tophub.app.main.search.SearchActivity;

public class MemberFragment extends BaseThemeFragment {

    /**
     * These stay null until MemberFragment_ViewBinding assigns them.
     */
    RelativeLayout rlGoPro;
    TextView tvRestriction1;
    TextView tvRestriction2;
    TextView tvRestriction3;
    TextView tvRestriction4;
    TextView tvPro1;
    TextView tvPro2;
    TextView tvPro3;

    public static MemberFragment newInstance() {

        Bundle args = new Bundle();

        // The Bundle is empty and is attached only so that getArguments returns it rather than
        // null.
        MemberFragment fragment = new MemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();


        // Keeps this fragment instance across configuration changes instead of re-creating it, so
        // its field values survive a rotation.
        setRetainInstance(true);

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.member_fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        // A missing IS_VIP entry reads as false, meaning not a member. INVISIBLE keeps the hidden
        // views' space, so the layout does not shift when the state changes.
        if (SPUtils.getInstance().getBoolean(Constant.IS_VIP, false)){
            rlGoPro.setVisibility(View.INVISIBLE);
            tvRestriction1.setVisibility(View.INVISIBLE);
            tvRestriction2.setVisibility(View.INVISIBLE);
            tvRestriction3.setVisibility(View.INVISIBLE);
            tvRestriction4.setVisibility(View.INVISIBLE);
            tvPro1.setVisibility(View.INVISIBLE);
            tvPro2.setVisibility(View.INVISIBLE);
            tvPro3.setVisibility(View.INVISIBLE);
        }else {
            rlGoPro.setVisibility(View.VISIBLE);
            tvRestriction1.setVisibility(View.VISIBLE);
            tvRestriction2.setVisibility(View.VISIBLE);
            tvRestriction3.setVisibility(View.VISIBLE);
            tvRestriction4.setVisibility(View.VISIBLE);
            tvPro1.setVisibility(View.VISIBLE);
            tvPro2.setVisibility(View.VISIBLE);
            tvPro3.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the flag again here picks up a change stored while another screen was in front.
        // It also shows the views again if the flag was cleared, which the event handler below
        // never does.
        if (SPUtils.getInstance().getBoolean(Constant.IS_VIP, false)){
            rlGoPro.setVisibility(View.INVISIBLE);
            tvRestriction1.setVisibility(View.INVISIBLE);
            tvRestriction2.setVisibility(View.INVISIBLE);
            tvRestriction3.setVisibility(View.INVISIBLE);
            tvRestriction4.setVisibility(View.INVISIBLE);
            tvPro1.setVisibility(View.INVISIBLE);
            tvPro2.setVisibility(View.INVISIBLE);
            tvPro3.setVisibility(View.INVISIBLE);
        }else {
            rlGoPro.setVisibility(View.VISIBLE);
            tvRestriction1.setVisibility(View.VISIBLE);
            tvRestriction2.setVisibility(View.VISIBLE);
            tvRestriction3.setVisibility(View.VISIBLE);
            tvRestriction4.setVisibility(View.VISIBLE);
            tvPro1.setVisibility(View.VISIBLE);
            tvPro2.setVisibility(View.VISIBLE);
            tvPro3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every menu row is bound to this handler. The token is read once per click, and an empty or
     * missing token counts as logged out.
     */
    public void ClickMember(View view){

        String token = SPUtils.getInstance().getString(Constant.TOKEN);

        switch (view.getId()){
            // The first five rows open their screens without checking login or VIP status.
            case R.id.rl_search:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            case R.id.rl_real_time_list:
                startActivity(new Intent(mActivity, RealTimeListActivity.class));
                break;

            case R.id.rl_topic_aggregation :
                startActivity(new Intent(mActivity, TopicsListActivity.class));
                break;
            case R.id.rl_hot_event_calendar:
                startActivity(new Intent(mActivity, HotEventCalendarActivity.class));

                break;
            case R.id.rl_network_new_word_hot_search:
                //网络新词热搜
                startActivity(new Intent(mActivity, NetworkNewWordHotSearchActivity.class));
                break;
            case R.id.rl_tophub_filter:
                // Login is checked before membership, so with no token the user reaches
                // LoginActivity even when IS_VIP is true. The return has the same effect as the
                // break.
                if (TextUtils.isEmpty(token)){
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }
                if (SPUtils.getInstance().getBoolean(Constant.IS_VIP, false)){
                    //Tophub过滤
                    startActivity(new Intent(mActivity, TophubFilterActivity.class));
                }else {
                    startActivity(new Intent(mActivity, GoProActivity.class));
                }

                break;
            case R.id.rl_tophub_alert:
                if (TextUtils.isEmpty(token)){
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }
                if (SPUtils.getInstance().getBoolean(Constant.IS_VIP, false)){
                    //Tophub预警
                    startActivity(new Intent(mActivity, TophubAlertActivity.class));
                }else {
                    startActivity(new Intent(mActivity, GoProActivity.class));
                }

                break;
            // This row uses the same login-then-VIP check as the filter and alert rows.
            case R.id.rl_more_member_services:
                if (TextUtils.isEmpty(token)){
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }

                if (SPUtils.getInstance().getBoolean(Constant.IS_VIP, false)){
                    //更多会员服务
                    startActivity(new Intent(mActivity, ServiceCenterActivity.class));
                }else {
                    startActivity(new Intent(mActivity, GoProActivity.class));
                }

                break;
            // This row needs only a login, not a non-member state. For members the row is
            // invisible and so cannot be tapped.
            case R.id.rl_go_pro:
                if (TextUtils.isEmpty(token)){
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(mActivity, GoProActivity.class));
                break;
        }
    }


    //-----EventBus------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncAccountEvent event) {
        // Only a VIP event changes the views; a non-VIP event leaves them as they are until the
        // next onResume. Because the mode is MAIN, the event arrives on the main thread, so the
        // views can be touched here.
        if (event.isVip()){
            rlGoPro.setVisibility(View.INVISIBLE);
            tvRestriction1.setVisibility(View.INVISIBLE);
            tvRestriction2.setVisibility(View.INVISIBLE);
            tvRestriction3.setVisibility(View.INVISIBLE);
            tvRestriction4.setVisibility(View.INVISIBLE);
            tvPro1.setVisibility(View.INVISIBLE);
            tvPro2.setVisibility(View.INVISIBLE);
            tvPro3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts only from onStart to onStop, so events posted while the fragment
        // is stopped never reach it. Once it comes back, onResume's read of IS_VIP is the only
        // update.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}

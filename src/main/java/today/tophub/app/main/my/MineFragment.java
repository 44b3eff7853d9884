/*
 * Drives the "mine" tab. On each start it reads the cached username, avatar and theme from SPUtils
 * to fill the header and the theme label. On each resume it asks MinePresenter for page 1 of the
 * collection list and counts the history nodes stored locally. The presenter answers through the
 * MineView callbacks, which write the collection count. Row clicks go through ClickMine: for most
 * rows it sends users with no stored token to LoginActivity, and otherwise opens the matching
 * screen or the CheckThemeDialog.
 */
package today.tophub.app.main.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import today.tophub.app.R;
import today.tophub.app.base.BaseThemeMvpFragment;
import today.tophub.app.constant.Constant;
import today.tophub.app.dao.NodeItemDao;
import today.tophub.app.login.LoginActivity;
import today.tophub.app.main.my.activity.AccountCenterActivity;
import today.tophub.app.main.my.activity.HistoryActivity;
import today.tophub.app.main.my.activity.MyCollectActivity;
import today.tophub.app.main.my.activity.NotificationCenterActivity;
import today.tophub.app.main.my.activity.SettingsActivity;
import today.tophub.app.main.node.bean.NodeItemBean;
import today.tophub.app.main.search.SearchActivity;
import today.tophub.app.utils.ThemeChangeUtil;
import today.tophub.app.utils.WebUrl;
import today.tophub.app.view.MyWebViewActivity;

public class MineFragment extends BaseThemeMvpFragment<MineView, MinePresenter> implements MineView {

    @BindView(R.id.tv_theme_day)
    TextView tvThemeDay;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_ba_gua)
    TextView tvBagua;
    @BindView(R.id.tv_history_count)
    TextView tvHistoryCount;
    @BindView(R.id.tv_collect_count)
    TextView tvCollectCount;
    /**
     * Created on the first theme click and reused on every later one.
     */
    private CheckThemeDialog dialog;
    private List<NodeItemBean> allNode;

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        // A retained instance is not destroyed and recreated on configuration changes, so fields
        // such as dialog keep their values.
        setRetainInstance(true);
    }


    @Override
    public void onStart() {
        super.onStart();
        String username = SPUtils.getInstance().getString(Constant.USERNAME);
        // An empty or missing username shows a fixed placeholder label instead.
        if (TextUtils.isEmpty(username)) {
            username = "未登录";
        }
        tvUserName.setText(username);
        String avatar=SPUtils.getInstance().getString(Constant.AVATAR);
        RequestOptions options=new RequestOptions()
                .placeholder(R.mipmap.placeholder_avatar)
                .error(R.mipmap.placeholder_avatar);
        // Glide shows placeholder_avatar while the image loads and also when the load fails, so an
        // empty or bad avatar URL still leaves an image in place.
        Glide.with(this).load(avatar).apply(options).into(ivHead);
        int theme = ThemeChangeUtil.getTheme();
        String str = SPUtils.getInstance().getString(Constant.THEME);
        // tvBagua is shown only when the stored THEME string parses to 4, the same number the
        // dialog posts for its auto-switch row. An empty string hides it.
        if (!TextUtils.isEmpty(str)&&Integer.valueOf(str)==4){
            tvBagua.setVisibility(View.VISIBLE);
        }else {
            tvBagua.setVisibility(View.GONE);
        }
        // Maps the active theme style to its label: OneTheme shows evening, TwoTheme morning,
        // ThreeTheme late night and FourTheme night. Any other value falls back to morning.
        switch (theme) {
            case R.style.OneTheme:
                tvThemeDay.setText(R.string.str_evening);
                break;
            case R.style.TwoTheme:
                tvThemeDay.setText(R.string.str_morning);

                break;
            case R.style.ThreeTheme:
                tvThemeDay.setText(R.string.str_late_night);

                break;
            case R.style.FourTheme:
                tvThemeDay.setText(R.string.str_night);
                break;
            default:
                tvThemeDay.setText(R.string.str_morning);
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Page 1 of the collection list is fetched on every resume, so the count refreshes after
        // the user returns from other screens. The answer arrives later through loadData or
        // loadDataFail.
        mvpPresenter.getMyCollectList(1);
        allNode = NodeItemDao.getAllNode();
        // The history label shows the number of stored nodes (3 nodes give "3") and stays blank
        // when there are none.
        if (allNode.size() > 0) {
            tvHistoryCount.setText(allNode.size() + "");
        } else {
            tvHistoryCount.setText("");
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.rl_change_theme, R.id.rl_settings, R.id.rl_history, R.id.rl_collect, R.id.rl_search,
            R.id.rl_feedback, R.id.rl_notification_center, R.id.rl_my_head})
    public void ClickMine(View view) {
        // The token is read once per click; an empty one means the user is not logged in.
        String token = SPUtils.getInstance().getString(Constant.TOKEN);
        switch (view.getId()) {
            // The theme, settings, history, collect, notification center and head rows need a
            // token and open LoginActivity without one. Search and feedback open either way.
            case R.id.rl_change_theme:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    if (dialog == null) {
                        dialog = CheckThemeDialog.newInstance();
                    }
                    // The tag is this fragment's simple class name, and the same dialog instance
                    // is shown again on later clicks.
                    dialog.show(getChildFragmentManager(), MineFragment.class.getSimpleName());
                }
                break;
            case R.id.rl_settings:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, SettingsActivity.class));
                }
                break;
            case R.id.rl_history:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, HistoryActivity.class));
                }
                break;
            case R.id.rl_collect:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, MyCollectActivity.class));
                }
                break;
            case R.id.rl_search:
                startActivity(new Intent(mActivity, SearchActivity.class));
                break;
            case R.id.rl_feedback:
                startFeedBack();
                break;
            case R.id.rl_notification_center:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, NotificationCenterActivity.class));
                }
                break;
            case R.id.rl_my_head:
                if (TextUtils.isEmpty(token)) {
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    startActivity(new Intent(mActivity, AccountCenterActivity.class));
                }
                break;
        }
    }

    private void startFeedBack() {
        // Fills the {uid}, {name} and {avatar} placeholders of the feedback URL template. The uid
        // goes through WebUrl.md5 first, while the name and avatar are inserted as stored.
        String url = WebUrl.URL_FEEDBACK.replace("{uid}", WebUrl.md5(SPUtils.getInstance().getString(Constant.UID)))
                .replace("{name}", SPUtils.getInstance().getString(Constant.USERNAME))
                .replace("{avatar}", SPUtils.getInstance().getString(Constant.AVATAR));
        Intent intent = new Intent(mActivity, MyWebViewActivity.class);
        // The URL and the localized feedback title are passed to the web view screen as the "url"
        // and "title" extras.
        intent.putExtra("url", url);

        intent.putExtra("title", getString(R.string.str_product_feedback));
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.my_fragment;
    }

    @Override
    public void loadData(MyCollectBean data) {
        // A total above zero is shown as text (12 gives "12"); zero or a negative total leaves the
        // label blank.
        tvCollectCount.setText(data.getTotalsize() > 0 ? data.getTotalsize() + "" : "");
    }

    @Override
    public void loadDataFail() {
        // Any failure blanks the collection count instead of keeping an old value.
        tvCollectCount.setText("");
    }
}

/*
 * Builds a tabbed screen whose three pages, titled 日榜, 周榜 and 月榜, are shown in a ViewPager under a
 * MagicIndicator tab strip. onCreate applies the theme before inflating the layout and picks a
 * status bar mode from that theme. It then enables a left-edge swipe that closes the screen. Next
 * it fills the pager from RealTimeListAdapter, and only then does initMagicIndicator build the
 * tabs and bind them to that pager. The tab count comes from the local titles list while the page
 * count comes from the adapter, so the two must be changed together.
 */
package today.tophub.app.main.member.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import today.tophub.app.R;
import today.tophub.app.base.BaseSwipeBackActivity;
import today.tophub.app.main.member.RealTimeListAdapter;
import today.tophub.app.utils.ThemeChangeUtil;

/**
 * 实时榜单
 */
public class RealTimeListActivity extends BaseSwipeBackActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView so that the inflated views, and the
        // contentTextColor attribute read later for tab titles, resolve against the chosen theme.
        ThemeChangeUtil.changeTheme(this);
        setContentView(R.layout.member_activity_real_time_list);
        QMUIStatusBarHelper.translucent(RealTimeListActivity.this);
        // 设置状态栏字体颜色是否为浅色
        if (ThemeChangeUtil.getTheme() == R.style.TwoTheme){
            // Only TwoTheme gets the light status bar mode; every other theme falls through to
            // dark mode.
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // 滑动退出，
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        viewPager.setAdapter(new RealTimeListAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        // A limit of 3 keeps up to three pages on each side alive, so once created all three
        // fragments stay in memory and switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        // Has to follow setAdapter, because the indicator binds to this pager and relies on its
        // pages already being there.
        initMagicIndicator();
    }

    @OnClick({R.id.iv_back})
    public void ClickRealTimeList(View view){
        // Only iv_back is handled; any other id that reaches this method does nothing.
        switch (view.getId()){
            case R.id.iv_back:
                // 返回按钮，等同于物理返回键
                finish();
                break;
        }
    }

    /**
     * 初始化顶部tab指示器
     */
    private void initMagicIndicator() {
        final List<String> titles = new ArrayList<String>();
        titles.add("日榜");
        titles.add("周榜");
        titles.add("月榜");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the full width instead of laying them out in
        // a scrolling row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(RealTimeListActivity.this);
                clipPagerTitleView.setText(titles.get(index));

                // The title colour is read from the current theme's contentTextColor, which falls
                // back to 0 (transparent) when the attribute is missing; recycle releases the
                // TypedArray after the single read.
                int[] attrs = new int[] { R.attr.contentTextColor };
                TypedArray ta = getTheme().obtainStyledAttributes(attrs);
                clipPagerTitleView.setTextColor(ta.getColor(0, 0));
                ta.recycle();
                // The clip colour is drawn over whatever part of the title the selection currently
                // covers, so text turns red as a swipe moves onto that tab.
                clipPagerTitleView.setClipColor(Color.parseColor("#FF4542"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured final index makes each title scroll smoothly to its own
                        // page.
                        viewPager.setCurrentItem(index,true);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(RealTimeListActivity.this);
                indicator.setColors(Color.parseColor("#FF4542"));
                // MODE_MATCH_EDGE stretches the underline to the full width of the tab.
                indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                indicator.setLineHeight(getResources().getDimension(R.dimen.small_navigator_height));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // From here on, the pager's scroll and selection events drive the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // setCurrentItem(0) ran before the binding existed, so the first tab is selected by hand
        // here to match the page that is shown.
        magicIndicator.onPageSelected(0);
    }

}

/*
 * Supplies the three ranking pages of a ViewPager: position 0 is the daily list, 1 the weekly list
 * and 2 the monthly list, each created through its newInstance.
 */
package today.tophub.app.main.member;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import today.tophub.app.main.member.dailylist.DailyListFragment;
import today.tophub.app.main.member.monthlist.MonthListFragment;
import today.tophub.app.main.member.weeklist.WeekListFragment;

public class RealTimeListAdapter extends FragmentPagerAdapter {


    public RealTimeListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {

            return DailyListFragment.newInstance();

        } else if (1 == i) {

            return WeekListFragment.newInstance();
        } else if (2 == i) {

            return MonthListFragment.newInstance();
        }


        // This is reached only for positions outside 0 to 2, which getCount keeps the pager from
        // asking for. Adding a page needs a new branch here as well as a higher count.
        return null;
    }


    @Override
    public int getCount() {
        return 3;
    }



}

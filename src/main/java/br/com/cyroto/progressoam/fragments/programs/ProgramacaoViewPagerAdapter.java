package br.com.cyroto.progressoam.fragments.programs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps fragments and titles in two parallel lists; addFragment keeps their indices aligned.
 * The pager shows the pages of the adapter that the last load built: the pages that an earlier
 * load left in the fragment manager are removed.
 */
public class ProgramacaoViewPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public ProgramacaoViewPagerAdapter(FragmentManager manager) {
        super(manager);
        // Removes every fragment the manager holds, so the manager must serve this pager alone.
        FragmentTransaction earlier = manager.beginTransaction();
        for (Fragment page : manager.getFragments()) {
            earlier.remove(page);
        }
        // Now, so the removal is done before the pager asks for items; state loss is allowed so it
        // also runs after state is saved.
        earlier.commitNowAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position is already in the
        // manager.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    /**
     * Fragment and title are added together, keeping both lists at the same size.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}

/*
 * Feeds a pager five fixed pages: campaigns, a location map, a web view, search and profile. Each
 * fragment is created once in the constructor and returned by its index, so positions run from 0
 * to 4.
 */
package app.campaign.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.discount.sheet.LocationMapFragment;
import dk.ixlaren.trygoverskud.campaigns.CampaignsFragment;
import dk.ixlaren.trygoverskud.search.SearchFragment;
import app.ui.webview.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import profile2.ProfileFragment;

public final class SectionsPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList();

    public SectionsPagerAdapter(FragmentManager fm) {
        // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed and the
        // others stay started.
        super(fm, 1);
        Intrinsics.checkNotNullParameter(fm, "fm");
        this.fragments.add(CampaignsFragment.Companion.newInstance());
        this.fragments.add(LocationMapFragment.Companion.newInstance(false));
        this.fragments.add(WebViewFragment.Companion.newInstance());
        this.fragments.add(new SearchFragment());
        this.fragments.add(ProfileFragment.Companion.newInstance());
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position it has no fragment for yet. A
        // position outside 0 to 4 throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }
}

package app.landing;

import androidx.fragment.app.Fragment;

import h.n.d.r;
import h.n.d.y;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter backed by parallel fragment and title lists. Callers must keep the two lists
 * aligned.
 */
public class LandingPagerAdapter extends y {
    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    @Override
    public int a() {
        return this.fragments.size();
    }

    public LandingPagerAdapter(r fragmentManager) {
        // The 1 is the behaviour flag passed to the base pager adapter.
        super(fragmentManager, 1);
    }
}

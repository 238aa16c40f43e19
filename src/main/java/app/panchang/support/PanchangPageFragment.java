/*
 * Builds one list page from its pager position and opens the matching screen when an entry is
 * tapped. Position 0 lists every calendar_pages entry, while a position p above 0 lists only
 * web_pages[p - 1], so each web tab is a one-entry list. The position lives in the fragment's
 * arguments and position() reads it back on every call, so a page must be built through
 * newInstance. A tap calls the host's showInterstitial before starting the next screen, so the
 * fragment must sit inside MainActivity or the cast throws.
 */
package app.panchang.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.ListFragment;

import com.qualetec.hindupanchang2021.Main2Activity;
import com.qualetec.hindupanchang2021.MainActivity;
import com.qualetec.hindupanchang2021.Panchangw;
import com.qualetec.hindupanchang2021.R;

/**
 * One page of MainActivity's pager. Page 0 lists the calendar images, and entry i opens
 * Main2Activity with "story_key" i. Each other page has one entry, which opens Panchangw with its
 * address in "links". A tap first offers MainActivity's interstitial.
 */
public class PanchangPageFragment extends ListFragment {
    private static final String ARG_POSITION = "position";

    /**
     * Keeping the position in the arguments Bundle rather than a field lets a fragment that the
     * system recreates keep its position.
     */
    public static PanchangPageFragment newInstance(int position) {
        PanchangPageFragment fragment = new PanchangPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    private int position() {
        return getArguments().getInt(ARG_POSITION);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Position 2, for example, shows web_pages[1]; web_pages needs at least pageCount - 1
        // entries or this index throws.
        String[] labels = position() == 0
                ? getResources().getStringArray(R.array.calendar_pages)
                : new String[] {getResources().getStringArray(R.array.web_pages)[position() - 1]};
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
    }

    @Override
    public void onListItemClick(@NonNull ListView list, @NonNull View view, int item, long id) {
        ((MainActivity) requireActivity()).showInterstitial();
        Intent intent;
        if (position() == 0) {
            intent = new Intent(getActivity(), Main2Activity.class).putExtra("story_key", item);
        } else {
            // web_links is indexed exactly like web_pages, so the two arrays must stay in the same
            // order: page 2 shows web_pages[1] and opens web_links[1].
            intent = new Intent(getActivity(), Panchangw.class)
                    .putExtra("links", getResources().getStringArray(R.array.web_links)[position() - 1]);
        }
        startActivity(intent);
    }
}

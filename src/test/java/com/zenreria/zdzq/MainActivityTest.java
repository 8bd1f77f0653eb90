/*
 * Boots MainActivity under Robolectric and walks its navigation in one test. The home tab must
 * come up first, each tab button must swap the fragment held in R.id.container, and each tool
 * button must start its activity. Fragments are read straight from the fragment manager. Started
 * activities are read from the shadow's queue of intents, so every click is checked against the
 * next intent in click order.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welwglvcu.negfj.ujvsur.R;
import com.zenreria.zdzq.activty.MagnifierActivity;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.activty.ScreenDetectionActivity;
import com.zenreria.zdzq.activty.ShouDianTongActivity;
import com.zenreria.zdzq.fragment.TestFragment;
import com.zenreria.zdzq.jfragment.HomeFragment2;
import com.zenreria.zdzq.jfragment.Tab2Fragment2;
import com.zenreria.zdzq.jfragment.Tab3Fragment3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launcher. Also the README's start command, which prints what the first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnHomeTabAndSwitchesTabsAndOpensTools() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(shown(activity) instanceof HomeFragment2);
        RecyclerView list = activity.findViewById(R.id.recy_view);
        // The cast assumes the home list's adapter is a BaseQuickAdapter; getData() gives the
        // phrases themselves, not only their count.
        System.out.println("MainActivity started; home tab shows " + list.getAdapter().getItemCount()
                + " phrases: " + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData());

        activity.findViewById(R.id.tab_templates).performClick();
        assertTrue(shown(activity) instanceof Tab2Fragment2);
        activity.findViewById(R.id.tab_editor).performClick();
        assertTrue(shown(activity) instanceof Tab3Fragment3);
        activity.findViewById(R.id.tab_picker).performClick();
        assertTrue(shown(activity) instanceof TestFragment);
        // Coming back to home last shows that the home fragment can be shown again after other
        // fragments have held the container.
        activity.findViewById(R.id.tab_home).performClick();
        assertTrue(shown(activity) instanceof HomeFragment2);

        activity.findViewById(R.id.btn_magnifier).performClick();
        assertEquals(MagnifierActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.btn_flashlight).performClick();
        assertEquals(ShouDianTongActivity.class.getName(), nextStarted(activity));
        activity.findViewById(R.id.btn_screen).performClick();
        assertEquals(ScreenDetectionActivity.class.getName(), nextStarted(activity));
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String nextStarted(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so the call after each click sees
        // only that click's start. A click that started nothing gives null here, and the test
        // fails with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}

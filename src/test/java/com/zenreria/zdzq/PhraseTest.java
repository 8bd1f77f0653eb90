/*
 * Checks that phrases saved in the PhraseEntity table reach the screens. The home tab must show
 * ten distinct type-1 phrases. Its four buttons and the templates tab's four rows must start
 * activities whose intent action is a type number from 1 to 8. DxgNeiRongActivity must list
 * exactly the phrases of the type in its action, under the matching title. Expected lists always
 * come from the same table through phrases(), so the tests compare against the stored rows rather
 * than fixed text and need those rows present when each test starts.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welwglvcu.negfj.ujvsur.R;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.entity.PhraseEntity;
import com.zenreria.zdzq.jactivity.DxgNeiRongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/** The home tab, the templates tab and the phrase list. */
@RunWith(RobolectricTestRunner.class)
public class PhraseTest {
    /**
     * Titles for types 1 to 8, read as TITLES[type - 1].
     */
    private static final String[] TITLES = {"经典短语", "问候短语", "祝福短语", "贺卡贺词", "好友短信", "家人短信", "老师短信", "客户短信"};

    @Test
    public void homeTabShowsTenDistinctTypeOnePhrasesAndItsButtonsOpenTypesOneToFour() {
        List<String> typeOne = phrases("1");
        assertTrue(typeOne.size() > 10);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        List<?> shown = data(activity.findViewById(R.id.recy_view));
        assertEquals(10, shown.size());
        // The HashSet catches a repeated phrase: with one duplicate its size would drop to 9.
        assertEquals(10, new HashSet<>(shown).size());
        assertTrue(typeOne.containsAll(shown));

        // Button i, counted from 0, must start an intent whose action is i + 1, so bt_sy2_1 opens
        // type 1 and bt_sy2_4 opens type 4.
        int[] buttons = {R.id.bt_sy2_1, R.id.bt_sy2_2, R.id.bt_sy2_3, R.id.bt_sy2_4};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(String.valueOf(i + 1), shadowOf(activity).getNextStartedActivity().getAction());
        }
    }

    @Test
    public void homeTabShowsTheWholeListUnshuffledWhenTenOrFewer() {
        // Leaves only the type-1 rows with id up to 5, which the next line expects to be five.
        // That puts the list under ten, so it should be shown whole.
        LitePal.getDatabase(PhraseEntity.class).execSQL("delete from phraseentity where type = '1' and id > 5");
        List<String> typeOne = phrases("1");
        assertEquals(5, typeOne.size());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // List equality also compares order, so this fails if the five come out shuffled.
        assertEquals(typeOne, data(activity.findViewById(R.id.recy_view)));
    }

    @Test
    public void templatesTabRowsOpenTypesFiveToEight() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.tab_templates).performClick();
        int[] rows = {R.id.bt_dxg_dxmb2_1, R.id.bt_dxg_dxmb2_2, R.id.bt_dxg_dxmb2_3, R.id.bt_dxg_dxmb2_4};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(DxgNeiRongActivity.class.getName(), next.getComponent().getClassName());
            // Row i opens type i + 5, so the four rows cover types 5 to 8.
            assertEquals(String.valueOf(i + 5), next.getAction());
        }
    }

    @Test
    public void phraseListShowsTheTypeTitleAndOnlyItsPhrasesAndCopiesARow() {
        for (int type = 1; type <= 8; type++) {
            ActivityController<DxgNeiRongActivity> controller = Robolectric.buildActivity(DxgNeiRongActivity.class,
                    new Intent().setAction(String.valueOf(type))).setup();
            DxgNeiRongActivity activity = controller.get();
            QMUITopBarLayout topbar = activity.findViewById(R.id.topbar);
            assertEquals(TITLES[type - 1], topbar.getTopBar().getTitle().toString());
            assertEquals(phrases(String.valueOf(type)), data(activity.findViewById(R.id.recy_view)));
            // Each activity is destroyed before the next one is built, so only one phrase list is
            // alive at a time.
            controller.destroy();
        }

        DxgNeiRongActivity activity = Robolectric.buildActivity(DxgNeiRongActivity.class,
                new Intent().setAction("6")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recy_view);
        // The second row is used, so a copy that always took the first phrase would fail.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        row.itemView.findViewById(R.id.bt_cp).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) row.itemView.findViewById(R.id.item_tv)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Ties the copied text to the table's second type-6 phrase, not only to what the row
        // shows.
        assertEquals(phrases("6").get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());

        activity.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(activity.isFinishing());

        // below API 24 the phrases are copied without streams
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
        // Under the lowered SDK_INT the type-1 list must still match the table, in the same order.
        assertEquals(phrases("1"), data(Robolectric.buildActivity(DxgNeiRongActivity.class,
                new Intent().setAction("1")).setup().get().findViewById(R.id.recy_view)));
    }

    private static List<String> phrases(String type) {
        // The query orders rows by id, so this list is in saving order, which the assertions
        // compare against the adapters' data.
        return LitePal.where("type = ?", type).find(PhraseEntity.class).stream()
                .map(PhraseEntity::getContent).collect(Collectors.toList());
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}

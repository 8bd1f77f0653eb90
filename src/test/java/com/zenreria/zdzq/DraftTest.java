/*
 * Robolectric tests of saving a draft from MainActivity's editor tab and of the draft list in
 * DxgBeiWangActivity, both checked against tb_dxgbw through DxgBwDatabaseHelper. The class
 * subscribes itself to EventBus to catch what a save posts. The asserted counts assume the table
 * starts each test empty.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welwglvcu.negfj.ujvsur.R;
import com.zenreria.zdzq.activty.MainActivity;
import com.zenreria.zdzq.entity.MessageEvent;
import com.zenreria.zdzq.jAdapter.DxgBwDatabaseHelper;
import com.zenreria.zdzq.jactivity.DxgBeiWangActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The draft editor and the draft list. */
@RunWith(RobolectricTestRunner.class)
public class DraftTest {
    /**
     * Set by onEvent, and stays null unless something is posted while the test is registered.
     */
    private MessageEvent posted;

    @Subscribe
    public void onEvent(MessageEvent event) {
        posted = event;
    }

    @Test
    public void savingWritesTheDraftClearsTheFieldsOpensTheListAndPostsAnEvent() {
        MainActivity activity = editorTab();
        EditText title = activity.findViewById(R.id.edit_title);
        EditText content = activity.findViewById(R.id.edit_content);
        Calendar today = Calendar.getInstance();
        today.set(2026, Calendar.MARCH, 5, 12, 0);
        // Pins the clock before saving. mtime must read year/month/day without zero padding and
        // with months counted from 1: Calendar.MARCH is 2, but the stored month is 3.
        SystemClock.setCurrentTimeMillis(today.getTimeInMillis());
        title.setText("周末");
        // The stored content is expected without these surrounding spaces.
        content.setText(" 记得买菜 ");
        // Registering only around the click catches just what the save posts. EventBus's default
        // posting mode delivers on the calling thread, so posted is set before performClick
        // returns.
        EventBus.getDefault().register(this);
        activity.findViewById(R.id.btn_save).performClick();
        EventBus.getDefault().unregister(this);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", title.getText().toString());
        assertEquals("", content.getText().toString());
        assertEquals(DxgBeiWangActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, posted.code);
        assertEquals("保存到草稿箱", posted.message);
        assertEquals("周末|记得买菜|2026/3/5", DatabaseUtils.stringForQuery(database(),
                "select title || '|' || content || '|' || mtime from tb_dxgbw", null));

        // getNextStartedActivity removes the intent it returns, so this second check sees the
        // start from bt_cgx and not the one from saving.
        activity.findViewById(R.id.bt_cgx).performClick();
        assertEquals(DxgBeiWangActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyContentIsNotSaved() {
        MainActivity activity = editorTab();
        ((EditText) activity.findViewById(R.id.edit_title)).setText("只有标题");
        ((EditText) activity.findViewById(R.id.edit_content)).setText("   ");
        // Content that is only whitespace counts as empty even with a title, so nothing is stored
        // and no screen opens.
        activity.findViewById(R.id.btn_save).performClick();

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DatabaseUtils.queryNumEntries(database(), "tb_dxgbw"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void draftListShowsEveryRowAndDeletesOnlyWhenConfirmed() {
        // Two rows share title a, and rows are expected in insertion order. Deleting the first row
        // and keeping the third shows that rows are removed one at a time, not by title.
        insert("a", "甲", "2026/1/2");
        insert("b", "乙", "2026/1/3");
        insert("a", "丙", "2026/1/4");
        DxgBeiWangActivity activity = Robolectric.setupActivity(DxgBeiWangActivity.class);
        RecyclerView list = activity.findViewById(R.id.recy_view);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("b", ((TextView) second.itemView.findViewById(R.id.item_title)).getText().toString());
        assertEquals("乙", ((TextView) second.itemView.findViewById(R.id.item_content)).getText().toString());
        assertEquals("2026/1/3", ((TextView) second.itemView.findViewById(R.id.item_time)).getText().toString());

        // A negative answer must leave both the list and the table untouched.
        clickRowAndAnswer(list, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, DatabaseUtils.queryNumEntries(database(), "tb_dxgbw"));

        clickRowAndAnswer(list, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("乙,丙", DatabaseUtils.stringForQuery(database(), "select group_concat(content) from tb_dxgbw", null));
    }

    private static void clickRowAndAnswer(RecyclerView list, int position, int button) {
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Pending main-thread work runs first, then the list is laid out again, so its holders
        // reflect any removal before the next lookup.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    private static MainActivity editorTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // This works synchronously because MainActivity shows tabs with commitNow, so edit_title
        // exists right after the click.
        activity.findViewById(R.id.tab_editor).performClick();
        return activity;
    }

    private static void insert(String title, String content, String mtime) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("content", content);
        values.put("mtime", mtime);
        database().insert("tb_dxgbw", null, values);
    }

    private static SQLiteDatabase database() {
        return new DxgBwDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }
}

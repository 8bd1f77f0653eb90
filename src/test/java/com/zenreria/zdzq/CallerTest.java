/*
 * Robolectric tests that drive the memo adapter, two string-list adapters and RomInfo from
 * outside. The list tests borrow DxgBeiWangActivity's recy_view as a host and lay it out by hand
 * so view holders exist. The ROM test feeds property text through a file and a shadowed brand,
 * then checks the hardware value against the host's /proc/cpuinfo.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.welwglvcu.negfj.ujvsur.R;
import com.zenreria.zdzq.adapter.BWAdapter;
import com.zenreria.zdzq.adapter.KeysAdapter;
import com.zenreria.zdzq.adapter.PhoneAdapter;
import com.zenreria.zdzq.entity.MemoBean;
import com.zenreria.zdzq.jactivity.DxgBeiWangActivity;
import com.zenreria.zdzq.rom.DatabaseHelper;
import com.zenreria.zdzq.rom.RomInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

/** The memo list, the string lists and ROM info, used by a caller. */
@RunWith(RobolectricTestRunner.class)
public class CallerTest {
    @Test
    public void memoListShowsMemosAndConfirmedDeleteRemovesOnlyTheTappedOne() {
        DxgBeiWangActivity activity = Robolectric.setupActivity(DxgBeiWangActivity.class);
        SQLiteDatabase database = new DatabaseHelper(activity).getWritableDatabase();
        // Three rows go straight into tb_memory, two of them sharing a title, so the delete check
        // can tell whether only the tapped row goes.
        for (String row : new String[]{"买菜,鸡蛋,2026/1/2", "开会,三点,2026/1/3", "买菜,牛奶,2026/1/4"}) {
            String[] cells = row.split(",");
            ContentValues values = new ContentValues();
            values.put("title", cells[0]);
            values.put("content", cells[1]);
            values.put("time", cells[2]);
            database.insert("tb_memory", null, values);
        }
        RecyclerView list = activity.findViewById(R.id.recy_view);
        // The adapter is given two MemoBeans that match the first two rows, with no image path.
        list.setAdapter(new BWAdapter(activity, new ArrayList<>(Arrays.asList(
                new MemoBean("买菜", "鸡蛋", "2026/1/2", null), new MemoBean("开会", "三点", "2026/1/3", null)))));
        layout(list);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("鸡蛋", ((TextView) first.itemView.findViewById(R.id.item_content)).getText().toString());
        assertEquals("2026/1/2", ((TextView) first.itemView.findViewById(R.id.item_time)).getText().toString());
        assertTrue(first.itemView.findViewById(R.id.item_layout).getBackground() instanceof GradientDrawable);

        // Tapping the row's layout asks for confirmation. After confirming, idling the main looper
        // lets the removal finish before the checks. One list item must remain, and only the
        // tapped row's content may be gone from the table, while the other row with the same title
        // stays.
        first.itemView.findViewById(R.id.item_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("三点,牛奶", DatabaseUtils.stringForQuery(database, "select group_concat(content) from tb_memory", null));
    }

    @Test
    public void stringListsShowOneRowPerString() {
        DxgBeiWangActivity activity = Robolectric.setupActivity(DxgBeiWangActivity.class);
        RecyclerView list = activity.findViewById(R.id.recy_view);
        // One host list takes each adapter in turn, and both must put one string per row into
        // item_tv.
        for (RecyclerView.Adapter<?> adapter : new RecyclerView.Adapter<?>[]{
                new KeysAdapter(Arrays.asList("甲", "乙")), new PhoneAdapter(Arrays.asList("10086", "10010"))}) {
            list.setAdapter(adapter);
            layout(list);
            assertEquals(2, adapter.getItemCount());
            String second = ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tv))
                    .getText().toString();
            assertEquals(adapter instanceof KeysAdapter ? "乙" : "10010", second);
        }
    }

    @Test
    public void romInfoReadsTheRomOfTheBrand() throws IOException {
        // The first case gives a brand with no properties and expects Android followed by the
        // release. Each later case pairs a brand with property lines and expects a ROM name
        // followed by the value of the given key. For the brand written in two capitalisations,
        // the magic value is expected when both magic and emui keys are present, and the emui
        // value when only that key is. For the last brand, the display-id value is expected with
        // its middle word dropped, and otherwise the os version.
        assertEquals("Android " + Build.VERSION.RELEASE, romOf("Google", ""));
        assertEquals("MIUI 14", romOf("Xiaomi", "ro.miui.ui.version.name=14"));
        assertEquals("MagicUI 7.0", romOf("HONOR", "ro.build.version.magic=7.0\nro.build.version.emui=13"));
        assertEquals("EMUI 13", romOf("Honor", "ro.build.version.emui=13"));
        assertEquals("OriginOS 3.0.1", romOf("vivo", "ro.vivo.os.build.display.id=OriginOS Ocean 3.0.1"));
        assertEquals("Funtouch 11", romOf("vivo", "ro.vivo.os.version=11"));

        String hardware = "";
        // This reads the host's /proc/cpuinfo, so it needs a Linux-like host. Each line splits
        // once at a colon followed by whitespace. A line such as "Hardware\t: abc" has the trimmed
        // key Hardware and gives abc; with no such line, the expected value stays as it started.
        for (String line : Files.readAllLines(Paths.get("/proc/cpuinfo"))) {
            String[] parts = line.split(":\\s+", 2);
            if (parts[0].trim().equals("Hardware")) {
                hardware = parts[1];
                break;
            }
        }
        assertEquals(hardware, RomInfo.INSTANCE.getHardware());
    }

    private static String romOf(String brand, String props) throws IOException {
        // Files.write needs the target directory to exist. Each call replaces the whole file, so
        // one case's properties never mix with the previous case's. romName is a static field that
        // outlives each call, so it is reset before every call.
        Files.write(Paths.get("target/getprop.txt"), props.getBytes());
        ShadowBuild.setBrand(brand);
        ReflectionHelpers.setStaticField(RomInfo.class, "romName", "");
        return RomInfo.INSTANCE.getRomNameAndVersion();
    }

    private static void layout(RecyclerView list) {
        // MeasureSpec 0 means UNSPECIFIED with size 0. The explicit layout to 1080 by 1920 is what
        // creates the visible holders that findViewHolderForAdapterPosition returns.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}

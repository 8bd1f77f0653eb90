/*
 * Drives the media picker both from the demo tab and directly. A fake ContentProvider registered
 * under the media authority serves the rows the picker loads. A picker is built from the intent
 * that MainActivity queued for a result, its cells are clicked, and its result is handed back to
 * MainActivity by hand. Reads of the grid and of the empty view go through waitUntil, which idles
 * the main looper until the condition holds, because the rows may arrive after setup returns.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;
import com.zenreria.pickmedialib.PickMediaRequest;
import com.zenreria.pickmedialib.PickerMediaActivity;
import com.zenreria.zdzq.activty.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The demo tab and the media picker. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    /** The device's MediaStore: rows per kind ("images", "video", "audio"). */
    public static class Media extends ContentProvider {
        final String kind;
        final List<String> names;

        Media(String kind, String... names) {
            this.kind = kind;
            this.names = Arrays.asList(names);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_display_name"});
            // A query for any other kind gets an empty cursor. Ids start at 1, which is why the
            // second name later has a uri ending in /media/2.
            for (int i = 0; kind.equals(uri.getPathSegments().get(1)) && i < names.size(); i++) {
                cursor.addRow(new Object[]{i + 1, names.get(i)});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void demoTabPicksImagesAndShowsTheResultInItsTopBar() {
        // Only images queries return rows in this test.
        ShadowContentResolver.registerProviderInternal("media", new Media("images", "a.jpg", "b.jpg", "c.jpg"));
        // Granted up front, so the picker loads its rows instead of asking for access as in the
        // last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(com.zenreria.zdzq.R.id.tab_picker).performClick();

        PickerMediaActivity picker = launch(main, com.zenreria.zdzq.R.id.btn_pick_images);
        assertEquals("选择图片", title(picker.findViewById(R.id.h)));
        RecyclerView grid = picker.findViewById(R.id.f);
        // Cell 1 shows b.jpg, the second name, so the grid keeps the cursor's order.
        assertEquals("b.jpg", ((TextView) cell(grid, 1).findViewById(R.id.picker_media_name)).getText().toString());
        picker.findViewById(R.id.e).performClick();
        // With nothing chosen, only a toast appears; the picker finishes only after cells 0 and 2
        // are chosen.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        cell(grid, 0).performClick();
        cell(grid, 2).performClick();
        picker.findViewById(R.id.e).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(1000, shadowOf(picker).getResultCode());
        // Robolectric does not pass a finished activity's result to its starter on its own, so
        // returnResult does it.
        returnResult(main, picker);
        // Two cells were chosen, and the title must carry that count, 2.
        assertEquals("选择了2张图片", title(main.findViewById(com.zenreria.zdzq.R.id.topbar)));

        // A single pick must put the chosen name itself in the title, not a count.
        picker = launch(main, com.zenreria.zdzq.R.id.btn_pick_single);
        cell(picker.findViewById(R.id.f), 1).performClick();
        picker.findViewById(R.id.e).performClick();
        returnResult(main, picker);
        assertEquals("b.jpg", title(main.findViewById(com.zenreria.zdzq.R.id.topbar)));

        // The video and audio buttons are only checked for the request they send, without building
        // a picker: media type 2 for videos, 3 for audio, and a max count of 9 for each.
        for (int button : new int[]{com.zenreria.zdzq.R.id.btn_pick_videos, com.zenreria.zdzq.R.id.btn_pick_audios}) {
            main.findViewById(button).performClick();
            // The request travels as a parcelable extra under PickerMediaOptions, the same key
            // that start() uses.
            PickMediaRequest request = shadowOf(main).getNextStartedActivityForResult().intent
                    .getParcelableExtra("PickerMediaOptions");
            assertEquals(button == com.zenreria.zdzq.R.id.btn_pick_videos ? 2 : 3, request.getMediaType());
            assertEquals(9, request.getMaxCount());
        }
    }

    @Test
    public void selectionStopsAtMaxCountAndConfirmNeedsMinCount() {
        ShadowContentResolver.registerProviderInternal("media", new Media("video", "1.mp4", "2.mp4", "3.mp4"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PickMediaRequest request = new PickMediaRequest();
        request.setVideoType();
        request.setMaxCount(2);
        // Minimum and maximum are both 2, so exactly two of the three videos must be chosen.
        request.setMinCount(2);
        PickerMediaActivity picker = start(request);
        RecyclerView grid = picker.findViewById(R.id.f);
        cell(grid, 0).performClick();
        picker.findViewById(R.id.e).performClick();
        // With one of the two required videos chosen, the picker gives a toast with the minimum
        // instead of a result.
        assertEquals("最少2个视频", ShadowToast.getTextOfLatestToast());
        cell(grid, 1).performClick();
        // Cells 0 and 1 are already chosen, so cell 2 would be a third and is refused with the
        // maximum toast.
        cell(grid, 2).performClick();
        assertEquals("最多2个视频", ShadowToast.getTextOfLatestToast());
        // Clicking cell 0 clears it, and cell 2 is then chosen. If the refused click had kept cell
        // 2, this click would clear it again and leave one video, below the minimum.
        cell(grid, 0).performClick();
        cell(grid, 2).performClick();
        picker.findViewById(R.id.e).performClick();
        assertEquals(1000, shadowOf(picker).getResultCode());
        // Each uri is the video content URI plus the row's _id, 2 and 3 from the provider's
        // 1-based ids.
        assertEquals("[PickMediaItem(name=2.mp4, uri=content://media/external/video/media/2), "
                        + "PickMediaItem(name=3.mp4, uri=content://media/external/video/media/3)]",
                shadowOf(picker).getResultIntent().getParcelableArrayListExtra("PickerMediaOptions").toString());
    }

    @Test
    public void withoutPermissionTheEmptyViewAsksAndThenLoads() {
        // No permission is granted here, so the picker starts on its empty view.
        ShadowContentResolver.registerProviderInternal("media", new Media("audio", "x.mp3"));
        // The default request must load audio, since the only rows are audio and x.mp3 has to show
        // after the grant.
        PickerMediaActivity picker = start(new PickMediaRequest());
        assertEquals("未授予访问存储权限，无法访问本地音频！", emptyText(picker, com.qmuiteam.qmui.R.id.empty_view_title));
        assertEquals("去授权", emptyText(picker, com.qmuiteam.qmui.R.id.empty_view_button));
        picker.findViewById(com.qmuiteam.qmui.R.id.empty_view_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets whatever the dialog's positive button posted run, so the permission request
        // is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(picker).getLastRequestedPermission();
        // The picker must ask for MANAGE_EXTERNAL_STORAGE, not the WRITE permission the other
        // tests grant; the grant below matches it.
        assertEquals(Manifest.permission.MANAGE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // Robolectric does not answer permission requests, so the result is fed back by hand, with
        // the request code and permissions the picker used.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("x.mp3", ((TextView) cell(picker.findViewById(R.id.f), 0)
                .findViewById(R.id.picker_media_name)).getText().toString());

        PickMediaRequest images = new PickMediaRequest();
        images.setImageType();
        PickerMediaActivity empty = start(images);
        // The provider only serves audio, so an images request finds no rows and the empty view
        // must settle on its no-images title.
        waitUntil(() -> "暂无图片".equals(emptyText(empty, com.qmuiteam.qmui.R.id.empty_view_title)));
    }

    /**
     * Robolectric only records the intent from startActivityForResult, so the picker is built from
     * that recorded intent, which carries the request the button made.
     */
    private static PickerMediaActivity launch(MainActivity main, int button) {
        main.findViewById(button).performClick();
        return Robolectric.buildActivity(PickerMediaActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Builds a picker straight from a request, with no MainActivity behind it.
     */
    private static PickerMediaActivity start(PickMediaRequest request) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PickerMediaActivity.class)
                .putExtra("PickerMediaOptions", request);
        return Robolectric.buildActivity(PickerMediaActivity.class, intent).setup().get();
    }

    private static void returnResult(MainActivity main, PickerMediaActivity picker) {
        // receiveResult uses the picker's intent to find the request it answers. Idling afterwards
        // lets any update posted from the result run before the title is read.
        shadowOf(main).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The grid's cell at position, once the loader has filled the grid. */
    private static android.view.View cell(RecyclerView grid, int position) {
        waitUntil(() -> grid.getAdapter().getItemCount() > position);
        // Measuring and laying out with a 1080 by 1920 box makes the RecyclerView bind its view
        // holders; without that, findViewHolderForAdapterPosition can return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String emptyText(PickerMediaActivity picker, int id) {
        return ((TextView) picker.findViewById(id)).getText().toString();
    }

    private static String title(QMUITopBarLayout topbar) {
        return topbar.getTopBar().getTitle().toString();
    }

    private static void waitUntil(BooleanSupplier condition) {
        // The five-second deadline only bounds the loop, so a condition that never holds fails the
        // final assert instead of hanging the test.
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}

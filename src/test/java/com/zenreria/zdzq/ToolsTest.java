/*
 * Checks the flashlight and the screen test through what they leave on the platform. For the
 * flashlight this is the torch state that Robolectric's CameraManager shadow records for camera 0,
 * and the resource the switch's background was made from. For the screen test it is the colours of
 * the ColorDrawable backgrounds.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.widget.TextView;

import com.welwglvcu.negfj.ujvsur.R;
import com.zenreria.zdzq.activty.ScreenDetectionActivity;
import com.zenreria.zdzq.activty.ShouDianTongActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The flashlight and the screen test. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Test
    public void flashlightSwitchTogglesTheTorchAndLeavingTurnsItOff() {
        CameraManager cameraManager = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        // The shadow CameraManager has no cameras by default, so camera 0 is added before the
        // activity is built.
        shadowOf(cameraManager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        ActivityController<ShouDianTongActivity> controller = Robolectric.buildActivity(ShouDianTongActivity.class).setup();
        ShouDianTongActivity activity = controller.get();
        View kaiguan = activity.findViewById(R.id.kaiguan);

        kaiguan.performClick();
        assertTrue(shadowOf(cameraManager).getTorchMode("0"));
        // getCreatedFromResId shows which mipmap the background came from: anniuniu1 while the
        // torch is on, kaiguan while it is off.
        assertEquals(R.mipmap.anniuniu1, shadowOf(kaiguan.getBackground()).getCreatedFromResId());
        kaiguan.performClick();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(R.mipmap.kaiguan, shadowOf(kaiguan.getBackground()).getCreatedFromResId());

        // The torch is switched on again before pausing, so the checks show that pausing turns a
        // lit torch off and resets the switch image.
        kaiguan.performClick();
        controller.pause();
        assertFalse(shadowOf(cameraManager).getTorchMode("0"));
        assertEquals(R.mipmap.kaiguan, shadowOf(kaiguan.getBackground()).getCreatedFromResId());

        controller.resume();
        activity.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenTestCyclesRedGreenBlueBlackWhite() {
        ScreenDetectionActivity activity = Robolectric.setupActivity(ScreenDetectionActivity.class);
        TextView tv = activity.findViewById(R.id.tv);
        assertEquals("欢迎使用屏幕测试程序！！请点击屏幕开始测试！！", tv.getText().toString());
        // Six clicks go round the five colours and back to red, so the cycle must wrap after
        // white. Each click must clear the welcome text and give both the text view and the top
        // bar the same colour.
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.WHITE, Color.RED};
        for (int colour : colours) {
            tv.performClick();
            assertEquals("", tv.getText().toString());
            assertEquals(colour, ((ColorDrawable) tv.getBackground()).getColor());
            assertEquals(colour, ((ColorDrawable) activity.findViewById(R.id.topbar).getBackground()).getColor());
        }
    }
}

/*
 * Robolectric tests of MagnifierActivity with a shadow camera, covering the granted path end to
 * end and the dialog path through PermissionUtils. start opens a camera only to get its Parameters
 * and set max-zoom, grants the camera permission when asked, then builds and resumes the activity;
 * controller is kept for the pause and resume steps. Later zoom and flash checks read that same
 * Parameters object, so they rely on the shadow camera giving the activity's camera the same
 * parameters.
 */
package com.zenreria.zdzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.zenreria.zdzq.activty.MagnifierActivity;
import com.zenreria.zdzq.view.MagnifierView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

/** The magnifier, and the permission helper it asks through. */
@RunWith(RobolectricTestRunner.class)
public class MagnifierTest {
    private Camera.Parameters parameters;
    private ActivityController<MagnifierActivity> controller;

    @Test
    public void grantedCameraShowsThePreviewAndTheControlsWork() throws InterruptedException {
        MagnifierActivity activity = start(true);
        FrameLayout container = activity.findViewById(R.id.previewContainer);
        MagnifierView preview = (MagnifierView) container.getChildAt(0);
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        // The shadow's fake holder only collects callbacks, so the test fires surfaceCreated on
        // each one itself, which makes MagnifierView start the preview.
        for (SurfaceHolder.Callback callback : holder(preview).getCallbacks()) {
            callback.surfaceCreated(holder(preview));
        }
        assertTrue(shadowOf(camera).isPreviewing());

        // zoom moves by maxZoom / 10 = 3 and stops at 0 and 35
        click(activity, R.id.zoomOutButton);
        // Zoom starts at 0, so stepping out stays at 0. Eleven steps of 3 reach 33; the next step
        // would give 36 and is held at 35, and one step out then gives 32.
        assertEquals(0, parameters.getZoom());
        for (int i = 0; i < 11; i++) {
            click(activity, R.id.zoomInButton);
        }
        assertEquals(33, parameters.getZoom());
        click(activity, R.id.zoomInButton);
        assertEquals(35, parameters.getZoom());
        click(activity, R.id.zoomOutButton);
        assertEquals(32, parameters.getZoom());

        ImageButton flash = activity.findViewById(R.id.flashButton);
        // Level 2 goes with flash off and level 1 with torch, as the pairs below show.
        assertEquals(2, flash.getDrawable().getLevel());
        toggleFlash(activity, 1);
        assertEquals("torch", parameters.getFlashMode());
        toggleFlash(activity, 2);
        assertEquals("off", parameters.getFlashMode());

        // a short tap turns the display a quarter turn, wrapping after 270
        tap(activity, R.id.rotateRightButton);
        // The first quarter turn right gave 180, so the display started at 90. Two more turns wrap
        // through 270 to 0, and a turn left from 0 gives 270.
        assertEquals(180, shadowOf(camera).getDisplayOrientation());
        tap(activity, R.id.rotateRightButton);
        tap(activity, R.id.rotateRightButton);
        assertEquals(0, shadowOf(camera).getDisplayOrientation());
        tap(activity, R.id.rotateLeftButton);
        assertEquals(270, shadowOf(camera).getDisplayOrientation());

        // holding turns the view 5 degrees per move, wrapping below 0 to 360
        View left = activity.findViewById(R.id.rotateLeftButton);
        touch(left, MotionEvent.ACTION_DOWN);
        // The press is held for 600 ms of wall-clock time before the first move.
        Thread.sleep(600);
        touch(left, MotionEvent.ACTION_MOVE);
        // From rotation 0, a 5-degree step left would go below 0, so it lands on 360; the next
        // step gives 355.
        assertEquals(360f, preview.getRotation(), 0f);
        touch(left, MotionEvent.ACTION_MOVE);
        assertEquals(355f, preview.getRotation(), 0f);
        touch(left, MotionEvent.ACTION_UP);
        // Releasing after a hold leaves the display at 270, so the hold is not also counted as a
        // tap.
        assertEquals(270, shadowOf(camera).getDisplayOrientation());

        click(activity, R.id.freezeButton);
        assertFalse(shadowOf(camera).isPreviewing());
        assertEquals(R.mipmap.ic_magnifier3_1, shadowOf(activity.findViewById(R.id.freezeButton).getBackground()).getCreatedFromResId());
        // Zoom is ignored while frozen, so it stays at 32.
        click(activity, R.id.zoomInButton);
        assertEquals(32, parameters.getZoom());
        click(activity, R.id.freezeButton);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(R.mipmap.ic_magnifier3, shadowOf(activity.findViewById(R.id.freezeButton).getBackground()).getCreatedFromResId());

        // the camera is released in the background and opened again on return
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        controller.resume();
        // Resuming puts a new MagnifierView in the container, and the camera field now holds a
        // camera that has not been released.
        assertNotSame(preview, container.getChildAt(0));
        assertFalse(shadowOf((Camera) ReflectionHelpers.getField(activity, "camera")).isReleased());

        click(activity, R.id.backButton);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionIsAskedWithItsReasonAndTheCameraOpensOnlyWhenGranted() {
        MagnifierActivity activity = start(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("相机权限，用于拍照功能", shadowOf(dialog).getMessage().toString());
        // The positive button registers the result launcher and launches it. Idling runs pending
        // main-thread work before the recorded request is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);

        // Calling onRequestPermissionsResult by hand passes the denial through the activity's
        // result registry to PermissionUtils' callback. The permission is still not held, so
        // onGranted does not run and no preview is added.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        FrameLayout container = activity.findViewById(R.id.previewContainer);
        assertEquals(0, container.getChildCount());
        // without a camera every control does nothing
        for (int id : new int[]{R.id.zoomInButton, R.id.flashButton, R.id.freezeButton}) {
            click(activity, id);
        }
        tap(activity, R.id.rotateRightButton);
        assertNull(ReflectionHelpers.getField(activity, "camera"));
        // Parameters come fresh from start and still show zoom 0, so the zoom click reached no
        // camera.
        assertEquals(0, parameters.getZoom());
        assertEquals(2, ((ImageButton) activity.findViewById(R.id.flashButton)).getDrawable().getLevel());
        assertEquals(R.mipmap.ic_magnifier3, shadowOf(activity.findViewById(R.id.freezeButton).getBackground()).getCreatedFromResId());

        activity = start(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(activity).getLastRequestedPermission();
        // The grant is recorded before the result is delivered because PermissionUtils' callback
        // rechecks isGranted and does not read the result array. Delivering GRANTED alone would
        // not open the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        container = activity.findViewById(R.id.previewContainer);
        assertTrue(container.getChildAt(0) instanceof MagnifierView);
    }

    private MagnifierActivity start(boolean granted) {
        parameters = Camera.open().getParameters();
        parameters.set("max-zoom", 35);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        controller = Robolectric.buildActivity(MagnifierActivity.class).setup();
        return controller.get();
    }

    private static void toggleFlash(MagnifierActivity activity, int expectedLevel) {
        ImageButton flash = activity.findViewById(R.id.flashButton);
        flash.performClick();
        // Polls for up to five seconds of wall-clock time, idling the main looper each pass, so a
        // level set by later-posted work still counts. The final assert reports a timeout.
        long deadline = System.currentTimeMillis() + 5000;
        while (flash.getDrawable().getLevel() != expectedLevel && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expectedLevel, flash.getDrawable().getLevel());
    }

    private static ShadowSurfaceView.FakeSurfaceHolder holder(MagnifierView view) {
        // The fake holder keeps the callbacks that MagnifierView added in its constructor.
        return ((ShadowSurfaceView) org.robolectric.shadow.api.Shadow.extract(view)).getFakeSurfaceHolder();
    }

    private static void click(MagnifierActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void tap(MagnifierActivity activity, int id) {
        View button = activity.findViewById(id);
        touch(button, MotionEvent.ACTION_DOWN);
        touch(button, MotionEvent.ACTION_UP);
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Both the down time and the event time come from uptimeMillis; x and y are 1, and meta
        // state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }
}

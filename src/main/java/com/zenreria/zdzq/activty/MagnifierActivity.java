/*
 * Shows a magnified live camera preview. openCamera is handed to PermissionRequester as the action
 * for the CAMERA permission. It opens the camera, puts a MagnifierView into the preview container
 * and caches the camera parameters and maximum zoom. The zoom, flash, freeze and rotate controls
 * share the camera and cameraParameters fields, write into the cached parameters, push them with
 * setParameters, and do nothing while camera is null. onPause releases and nulls the camera,
 * onResume reopens it once a preview view exists, and a failed autofocus on regaining focus
 * reopens it too.
 */
package com.zenreria.zdzq.activty;

import android.Manifest;
import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.zenreria.zdzq.R;
import com.zenreria.zdzq.rom.PermissionRequester;
import com.zenreria.zdzq.ad.AdActivity;
import com.zenreria.zdzq.view.MagnifierView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MagnifierActivity
        extends AdActivity
        implements View.OnTouchListener {
    /**
     * Maps view ids to views already found by findCachedView, so each id goes through findViewById
     * only until a view is found.
     */
    public Map<Integer, View> viewCache;
    private Camera camera;
    /**
     * Degrees given to setDisplayOrientation and to the parameters' rotation; rotateDisplay keeps
     * it at 0, 90, 180 or 270, starting from 90.
     */
    private int displayOrientation;
    /**
     * Degrees set on the preview view; adjustRotation moves it in 5 degree steps between 0 and
     * 360.
     */
    private float rotation;
    /**
     * True while the freeze button has stopped the preview; zoom, flash and both rotations are
     * ignored while it is set.
     */
    private boolean frozen;
    private MagnifierView previewView;
    /**
     * Wall-clock milliseconds of the last press on a rotate button, compared by onTouch with the
     * time of later events.
     */
    private long lastTouchTime;
    /**
     * Read in openCamera; zoom, rotation and flash changes are written here and then sent with
     * setParameters.
     */
    private Camera.Parameters cameraParameters;
    /**
     * Highest zoom index the camera reports; zoomIndex is clamped between 0 and this value.
     */
    private int maxZoom;
    private int zoomIndex;

    public MagnifierActivity() {
        viewCache = new LinkedHashMap<>();
        this.displayOrientation = 90;
    }

    /**
     * Passes openCamera as the action for the CAMERA permission, with a rationale text; onResume
     * and the focus retry reopen a camera only after this path has opened one.
     */
    private void requestCameraPermission() {
        PermissionRequester.requestPermissions(
                this,
                "相机权限，用于拍照功能",
                () -> openCamera(),
                Manifest.permission.CAMERA);
    }

    /**
     * If the camera can't be opened, camera stays null and every control stays inactive. Otherwise
     * a fresh MagnifierView is built, and clearing the container first leaves one preview view
     * after repeated calls from onResume or the focus retry.
     */
    private void openCamera() {
        this.camera = this.getCameraInstance();
        if (this.camera != null) {
            this.previewView = new MagnifierView(
                    this, this.camera);
            ((FrameLayout) this.findCachedView(R.id.previewContainer)).removeAllViews();
            ((FrameLayout) this.findCachedView(R.id.previewContainer)).addView(this.previewView);
            this.cameraParameters = this.camera.getParameters();
            this.maxZoom = this.cameraParameters.getMaxZoom();
        }
    }

    /**
     * Turns the camera display a quarter turn with wrap-around: clockwise from 270 gives 360,
     * above 270, so 0; counter-clockwise from 0 gives -90, below 0, so 270. The angle goes to
     * display orientation and parameters.
     */
    private void rotateDisplay(boolean clockwise) {
        if (this.camera != null) {
            if (!this.frozen) {
                if (clockwise) {
                    if (this.displayOrientation + 90 > 270) {
                        this.displayOrientation = 0;
                    } else {
                        this.displayOrientation += 90;
                    }
                } else {
                    if (this.displayOrientation - 90 < 0) {
                        this.displayOrientation = 270;
                    } else {
                        this.displayOrientation -= 90;
                    }
                }

                if (this.camera != null) {
                    this.camera.setDisplayOrientation(this.displayOrientation);
                }
                if (this.cameraParameters != null) {
                    this.cameraParameters.setRotation(this.displayOrientation);
                }
                if (this.camera != null) {
                    this.camera.setParameters(this.cameraParameters);
                }
            }
        }
    }

    /**
     * Turns only the preview view by 5 degrees: clockwise from 355 gives 360, which is kept, and
     * from 360 gives 365, which wraps to 0; counter-clockwise from 0 gives -5, which wraps to 360.
     */
    private void adjustRotation(boolean clockwise) {
        if (this.camera != null) {
            if (!this.frozen) {
                if (clockwise) {
                    this.rotation += 5;
                    if (this.rotation > 360) {
                        this.rotation = 0.0F;
                    }
                } else {
                    this.rotation -= 5;
                    if (this.rotation < 0) {
                        this.rotation = 360.0F;
                    }
                }

                if (this.previewView != null) {
                    this.previewView.setRotation(this.rotation);
                }
            }
        }
    }

    /**
     * Camera.open() with no id opens the first back-facing camera and returns null when there is
     * none; an exception while opening is logged and also yields null.
     */
    private Camera getCameraInstance() {
        Camera camera = null;

        try {
            camera = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return camera;
    }

    /**
     * Steps zoomIndex by maxZoom / 10 in integer division and clamps it to 0..maxZoom; with
     * maxZoom 60 the step is 6, so zooming in from 57 gives 63, clamped to 60. autoFocus(null)
     * then focuses without a callback.
     */
    private void adjustZoom(boolean in) {
        if (this.camera != null) {
            if (!this.frozen) {
                if (in) {
                    this.zoomIndex += this.maxZoom / 10;
                    if (this.zoomIndex > this.maxZoom) {
                        this.zoomIndex = this.maxZoom;
                    }
                } else {
                    this.zoomIndex -= this.maxZoom / 10;
                    if (this.zoomIndex < 0) {
                        this.zoomIndex = 0;
                    }
                }

                if (this.cameraParameters != null) {
                    this.cameraParameters.setZoom(this.zoomIndex);
                }

                if (this.camera != null) {
                    this.camera.setParameters(this.cameraParameters);
                }

                if (this.camera != null) {
                    this.camera.autoFocus(null);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.welwglvcu.negfj.ujvsur.R.layout.activity_magnifier;
    }

    /**
     * Wires the controls and asks for the camera permission last, after every listener is set.
     */
    @Override
    protected void initViews() {
        loadBannerAd((FrameLayout) findCachedView(R.id.bannerView),
                (ViewGroup) findViewById(com.welwglvcu.negfj.ujvsur.R.id.bannerView2));
        this.findCachedView(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                finish();
            }
        });
        this.findCachedView(R.id.flashButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                toggleFlash();
            }
        });
        this.findCachedView(R.id.zoomOutButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (zoomIndex > 0) {
                    adjustZoom(false);
                }
            }
        });
        this.findCachedView(R.id.zoomInButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (zoomIndex < maxZoom) {
                    adjustZoom(true);
                }
            }
        });
        this.findCachedView(R.id.freezeButton).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                if (camera == null) {
                    return;
                }
                // Freeze toggles between stopping and restarting the camera preview, swaps the
                // button image, then tells the preview view the new state.
                if (frozen) {
                    if (camera != null) {
                        camera.startPreview();
                    }

                    ((QMUIAlphaImageButton) findCachedView(R.id.freezeButton))
                            .setBackgroundResource(com.welwglvcu.negfj.ujvsur.R.mipmap.ic_magnifier3);
                    frozen = false;
                } else {
                    if (camera != null) {
                        camera.stopPreview();
                    }

                    ((QMUIAlphaImageButton) findCachedView(R.id.freezeButton))
                            .setBackgroundResource(com.welwglvcu.negfj.ujvsur.R.mipmap.ic_magnifier3_1);
                    frozen = true;
                }

                if (previewView != null) {
                    previewView.setFrozen(frozen);
                }
            }
        });
        // The rotate buttons use a touch listener so onTouch can tell short taps from holds.
        this.findCachedView(R.id.rotateRightButton).setOnTouchListener(this);
        this.findCachedView(R.id.rotateLeftButton).setOnTouchListener(this);
        ((QMUIAlphaImageButton) this.findCachedView(R.id.flashButton)).setImageLevel(2);
        requestCameraPermission();
    }

    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    /**
     * Returns the cached view or looks it up; a null result is not cached, so a later call looks
     * again.
     */
    public View findCachedView(int id) {
        View result = viewCache.get(id);
        if (result == null) {
            result = this.findViewById(id);
            if (result != null) {
                viewCache.put(id, result);
            }
        }

        return result;
    }

    /**
     * Runs the switch on a new non-daemon thread started at once, with no class loader or name;
     * priority -1 leaves the priority unset.
     */
    private void toggleFlash() {
        if (this.camera != null && !this.frozen) {
            ThreadsKt.thread(
                    true,
                    false,
                    null,
                    null,
                    -1,
                    new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            // The camera may be released by onPause or onDestroy while this runs.
                            try {
                                switchFlashMode();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                            return Unit.INSTANCE;
                        }

                        // Reads the torch state from the flash button's image level, sets the
                        // opposite mode, TORCH or OFF, pushes the parameters and autofocuses. The
                        // level is then flipped on the UI thread, so level 1 (on) becomes 2 (off).
                        public final void switchFlashMode() {
                            MagnifierActivity activity = MagnifierActivity.this;
                            // image level 1 of the flash button means the torch is on
                            boolean flashOn =
                                    ((QMUIAlphaImageButton) (findCachedView(
                                            R.id.flashButton))).getDrawable().getLevel() == 1;
                            Camera.Parameters params = cameraParameters;
                            if (flashOn) {
                                if (params != null) {
                                    params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                                }

                                Camera camera = activity.camera;
                                if (camera != null) {
                                    camera.setParameters(activity.cameraParameters);
                                }
                            } else {
                                if (params != null) {
                                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                                }

                                Camera camera = activity.camera;
                                if (camera != null) {
                                    camera.setParameters(activity.cameraParameters);
                                }
                            }

                            Camera camera = activity.camera;
                            if (camera != null) {
                                camera.autoFocus(null);
                            }

                            activity.runOnUiThread(() -> {
                                ImageButton button = (QMUIAlphaImageButton) activity.findCachedView(R.id.flashButton);
                                button.setImageLevel(flashOn ? 2 : 1);
                            });
                        }
                    });
        }
    }

    /**
     * Releases the camera while the screen is in the background, so other apps can use it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (this.camera != null) {
            this.camera.release();
        }

        // With camera null every control skips its work and onResume knows to open the camera
        // again.
        this.camera = null;
    }

    /**
     * Opens the camera again after onPause released it. A preview view exists only once the
     * camera was opened after the permission was granted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.camera == null && this.previewView != null) {
            this.openCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.camera != null) {
            this.camera.release();
        }

        this.camera = null;
    }

    // a short tap turns the camera display by 90 degrees, holding turns the preview view by 5 degrees
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        // A tap under 500 ms turns the display a quarter turn. After 500 ms, every move event turns
        // the preview by 5 degrees. A release at exactly 500 ms does neither. Returning true
        // consumes the events so that up and move still arrive.
        if (this.camera != null) {
            // Any view other than the right rotate button, that is the left one, turns
            // counter-clockwise.
            boolean clockwise = v == this.findCachedView(R.id.rotateRightButton);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.setPressed(true);
                    this.lastTouchTime = Calendar.getInstance().getTimeInMillis();
                    break;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    if (Calendar.getInstance().getTimeInMillis() - this.lastTouchTime < 500L) {
                        this.rotateDisplay(clockwise);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Each move event past 500 ms adds one 5 degree step, so the turning speed
                    // follows how often move events arrive.
                    if (Calendar.getInstance().getTimeInMillis() - this.lastTouchTime > 500L) {
                        this.adjustRotation(clockwise);
                    }
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    /**
     * On gaining focus, starts an autofocus run; if that throws, the camera is released, reopened
     * through openCamera, which also replaces the preview view, and focused once more, with a
     * second failure only logged.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            try {
                if (this.camera != null) {
                    this.camera.autoFocus(null);
                }
            } catch (Exception e) {
                e.printStackTrace();

                // reopen the camera when focusing fails
                try {
                    if (this.camera != null) {
                        this.camera.release();
                    }

                    this.camera = null;
                    this.openCamera();
                    if (this.camera != null) {
                        this.camera.autoFocus(null);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }
    }
}

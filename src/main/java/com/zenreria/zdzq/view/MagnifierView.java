/*
 * The owner passes the Camera in, and the constructor registers the view for its own surface
 * callbacks. Those callbacks start the preview when the surface is created and restart it on every
 * change. setFrozen only gates those starts: it neither stops a running preview nor starts one,
 * and surfaceDestroyed leaves the camera as it is.
 */
package com.zenreria.zdzq.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * The camera's live preview: hands its surface to the camera and starts the preview, unless the
 * preview is frozen.
 */
public class MagnifierView extends SurfaceView implements SurfaceHolder.Callback {
    private final Camera camera;
    private boolean frozen;

    public MagnifierView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped even while frozen, so a surface change during a freeze leaves it
        // off.
        camera.stopPreview();
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void startPreview(SurfaceHolder holder) {
        if (frozen) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

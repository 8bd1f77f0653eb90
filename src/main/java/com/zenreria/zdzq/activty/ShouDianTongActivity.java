/*
 * Works as a flashlight: tapping the switch image calls CameraManager.setTorchMode on camera id
 * "0" to turn the torch on or off, tracks the result in torchOn and swaps the switch image.
 * Pausing or destroying the screen turns the torch off and resets the image, and the right top bar
 * button closes the screen.
 */
package com.zenreria.zdzq.activty;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.zenreria.zdzq.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welwglvcu.negfj.ujvsur.R;

public class ShouDianTongActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.kaiguan)
    ImageView kaiguan;
    /**
     * True only between a successful setTorchMode(true) and the next switch-off.
     */
    protected boolean torchOn = false;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private CameraManager cameraManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shoudiantong;
    }

    /**
     * CameraManager needs API 21, hence this annotation; setTorchMode needs API 23, which the
     * click handler declares separately.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initViews() {
        topbar.setTitle("手电筒");
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        topbar.addRightImageButton(R.mipmap.jsq_back, R.id.topbar_right_btn)
        .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        kaiguan.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {

                // torchOn and the icon show on only when setTorchMode turned the torch on.
                if(!torchOn){
                    try {
                        cameraManager.setTorchMode("0", true);
                        torchOn=true;
                        kaiguan.setBackgroundResource(R.mipmap.anniuniu1);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // Turning off resets the flag and image even when setTorchMode throws, so the
                    // next tap always tries to turn the torch on.
                    try {
                        cameraManager.setTorchMode("0", false);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                    kaiguan.setBackgroundResource(R.mipmap.kaiguan);
                    torchOn=false;
                }
            }
        });
        loadBannerAd(bannerView, (ViewGroup) findViewById(R.id.bannerView2));
    }

    @Override
    protected boolean isAdEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // setTorchMode exists only from API 23, so older devices skip the call but still reset
            // the image and flag.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                cameraManager.setTorchMode("0", false);
            }
        }
        catch (CameraAccessException e){
            e.printStackTrace();
        }
        kaiguan.setBackgroundResource(R.mipmap.kaiguan);
        torchOn=false;
    }

    @Override
    protected void onPause() {
        // Switching off on pause keeps the torch from staying lit once the screen is left;
        // onDestroy repeats the same steps.
        super.onPause();
        try{
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                cameraManager.setTorchMode("0", false);
            }
        }
        catch (CameraAccessException e){
            e.printStackTrace();
        }
        kaiguan.setBackgroundResource(R.mipmap.kaiguan);
        torchOn=false;
    }

}

/*
 * Runs a screen color test: each tap on the text view clears its text and fills it and the top bar
 * with the next color, cycling red, green, blue, black and white. The view fields are set by
 * ScreenDetectionActivity_ViewBinding.
 */
package com.zenreria.zdzq.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zenreria.zdzq.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welwglvcu.negfj.ujvsur.R;

public class ScreenDetectionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Color number for the next tap; after each tap onClick leaves it between 1 and 5.
     */
    int colorStep;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv)
    TextView tv;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_detection;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("屏幕检测");

        // The top bar's back button closes the screen.
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv.setText("欢迎使用屏幕测试程序！！请点击屏幕开始测试！！");
        tv.setTextColor(Color.BLACK);

        tv.setOnClickListener(this);
        // Starting at 1 makes the first tap red. colorStep % 5 keeps the switch value in 0..4, so
        // the fifth tap (colorStep = 5) shows white.
        colorStep=1;

    }

    @Override
    public void onClick(View view) {
        System.out.println("LCD TEST!!");
        tv.setText("");

        // Reducing modulo 5 maps 5 back to 0: on the fifth tap colorStep is 5, becomes 0 and shows
        // white, and the increment below makes the next tap red again.
        colorStep = colorStep % 5;
        switch (colorStep)
        {
            case 0:
                tv.setBackgroundColor(Color.WHITE);
                topbar.setBackgroundColor(Color.WHITE);
                break;
            case 1:
                tv.setBackgroundColor(Color.RED);
                topbar.setBackgroundColor(Color.RED);
                break;
            case 2:
                tv.setBackgroundColor(Color.GREEN);
                topbar.setBackgroundColor(Color.GREEN);
                break;
            case 3:
                tv.setBackgroundColor(Color.BLUE);
                topbar.setBackgroundColor(Color.BLUE);
                break;
            case 4:
                tv.setBackgroundColor(Color.BLACK);
                topbar.setBackgroundColor(Color.BLACK);
                break;
        }

        colorStep++;
    }
}

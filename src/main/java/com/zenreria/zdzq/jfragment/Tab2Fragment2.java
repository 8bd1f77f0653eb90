/*
 * Second tab with an ad in fl and four buttons, each opening DxgNeiRongActivity for one message
 * category, codes "5" to "8". init shows the ad and then attaches the listeners. No data is loaded
 * here, because DxgNeiRongActivity reads the code from the intent action and runs its own query.
 */
package com.zenreria.zdzq.jfragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zenreria.zdzq.ad.AdFragment;
import com.zenreria.zdzq.jactivity.DxgNeiRongActivity;
import com.welwglvcu.negfj.ujvsur.R;

public class Tab2Fragment2 extends AdFragment {

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.bt_dxg_dxmb2_1)
    LinearLayout bt_dxg_dxmb2_1;
    @BindView(R.id.bt_dxg_dxmb2_2)
    LinearLayout bt_dxg_dxmb2_2;
    @BindView(R.id.bt_dxg_dxmb2_3)
    LinearLayout bt_dxg_dxmb2_3;
    @BindView(R.id.bt_dxg_dxmb2_4)
    LinearLayout bt_dxg_dxmb2_4;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init(View view) {
        showAd(fl);

        bindClickListeners();
    }

    private void bindClickListeners(){
        bt_dxg_dxmb2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), DxgNeiRongActivity.class);
                // Code 5 makes DxgNeiRongActivity query the type "5" rows and title the page 好友短信;
                // buttons 2 to 4 follow with 6, 7 and 8.
                intent.setAction("5");
                startActivity(intent);

            }
        });

        bt_dxg_dxmb2_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), DxgNeiRongActivity.class);
                intent.setAction("6");
                startActivity(intent);
            }
        });

        bt_dxg_dxmb2_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), DxgNeiRongActivity.class);
                intent.setAction("7");
                startActivity(intent);
            }
        });

        bt_dxg_dxmb2_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), DxgNeiRongActivity.class);
                intent.setAction("8");
                // 8 is the highest code DxgNeiRongActivity has a case for; any other code leaves
                // its list without data.
                startActivity(intent);
            }
        });
    }
}

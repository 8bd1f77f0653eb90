/*
 * BaseActivity inflates activity_main and then calls initViews. initViews wires four tab buttons
 * to showTab and three buttons to the tool screens, then shows the home tab. Each tab click builds
 * a new fragment that replaces the current one, so no tab's state survives a switch.
 */
package com.zenreria.zdzq.activty;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zenreria.zdzq.base.BaseActivity;
import com.zenreria.zdzq.fragment.TestFragment;
import com.zenreria.zdzq.jfragment.HomeFragment2;
import com.zenreria.zdzq.jfragment.Tab2Fragment2;
import com.zenreria.zdzq.jfragment.Tab3Fragment3;
import com.welwglvcu.negfj.ujvsur.R;

/**
 * The launcher: four tabs in one fragment container, and buttons that open the three tools.
 */
public class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.tab_home).setOnClickListener(v -> showTab(new HomeFragment2()));
        findViewById(R.id.tab_templates).setOnClickListener(v -> showTab(new Tab2Fragment2()));
        findViewById(R.id.tab_editor).setOnClickListener(v -> showTab(new Tab3Fragment3()));
        findViewById(R.id.tab_picker).setOnClickListener(v -> showTab(new TestFragment()));
        findViewById(R.id.btn_magnifier).setOnClickListener(
                v -> startActivity(new Intent(this, MagnifierActivity.class)));
        findViewById(R.id.btn_flashlight).setOnClickListener(
                v -> startActivity(new Intent(this, ShouDianTongActivity.class)));
        findViewById(R.id.btn_screen).setOnClickListener(
                v -> startActivity(new Intent(this, ScreenDetectionActivity.class)));
        // This runs on every onCreate, so a recreated activity also comes back on the home tab.
        showTab(new HomeFragment2());
    }

    private void showTab(Fragment tab) {
        // commitNow applies the replace before returning, so the new tab's views can be looked up
        // right after a click.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, tab).commitNow();
    }
}

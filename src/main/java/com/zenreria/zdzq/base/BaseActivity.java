/*
 * onCreate fixes the start-up order: context is set, the layout is inflated, ButterKnife binds
 * views, then init and initViews run. Binding must follow setContentView because it looks views up
 * in the inflated layout.
 */
package com.zenreria.zdzq.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout from getLayoutId, binds it with ButterKnife, then runs init and initViews; a
 * screen overrides whichever of the two it needs.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
        initViews();
    }

    protected void init() {
    }

    protected void initViews() {
    }
}

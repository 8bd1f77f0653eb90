/*
 * onCreateView inflates the subclass's layout without attaching it, because the fragment manager
 * adds the returned view. It binds ButterKnife fields against that view and only then calls init,
 * so bound fields are ready inside init. showAd leaves its container untouched unless a subclass
 * overrides it.
 */
package com.zenreria.zdzq.ad;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId, binds it with ButterKnife and runs init. Stand-in for the ad layer: there
 * is no ad SDK here, so showAd shows no ad.
 */
public abstract class AdFragment extends Fragment {
    protected abstract int getLayoutId();

    protected abstract void init(View view);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    protected void showAd(FrameLayout container) {
    }
}

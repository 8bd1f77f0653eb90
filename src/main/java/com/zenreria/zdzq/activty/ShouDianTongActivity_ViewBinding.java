package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welwglvcu.negfj.ujvsur.R;

public class ShouDianTongActivity_ViewBinding  implements Unbinder {
  @UiThread
  public ShouDianTongActivity_ViewBinding(ShouDianTongActivity target, View source) {
    target.topbar = Utils.c(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.kaiguan = Utils.c(source, R.id.kaiguan, "field 'kaiguan'", ImageView.class);
    target.bannerView = Utils.c(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }
}

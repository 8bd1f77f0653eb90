/*
 * Fills the activity's topbar, kaiguan and bannerView fields from the source view;
 * findRequiredViewAsType fails if a view is missing or has another type. unbind sets all three
 * fields back to null.
 */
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
  private ShouDianTongActivity target;

  @UiThread
  public ShouDianTongActivity_ViewBinding(ShouDianTongActivity target, View source) {
    this.target = target;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.kaiguan = Utils.findRequiredViewAsType(source, R.id.kaiguan, "field 'kaiguan'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    target.topbar = null;
    target.kaiguan = null;
    target.bannerView = null;
  }
}

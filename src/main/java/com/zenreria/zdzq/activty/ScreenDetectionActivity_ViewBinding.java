/*
 * Fills the activity's topbar and tv fields from the source view; findRequiredViewAsType fails if
 * either view is missing or has another type. unbind sets both fields back to null.
 */
package com.zenreria.zdzq.activty;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welwglvcu.negfj.ujvsur.R;

public class ScreenDetectionActivity_ViewBinding implements Unbinder {
  private ScreenDetectionActivity target;

  @UiThread
  public ScreenDetectionActivity_ViewBinding(ScreenDetectionActivity target, View source) {
    this.target = target;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    target.topbar = null;
    target.tv = null;
  }
}

/*
 * Wires DxgNeiRongActivity's topbar and list fields to views found in the given source view, and
 * nulls them on unbind.
 */
package com.zenreria.zdzq.jactivity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welwglvcu.negfj.ujvsur.R;

public class DxgNeiRongActivity_ViewBinding implements Unbinder {
  private DxgNeiRongActivity target;

  @UiThread
  public DxgNeiRongActivity_ViewBinding(DxgNeiRongActivity target, View source) {
    this.target = target;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.recy_view = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recy_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.topbar = null;
    target.recy_view = null;
  }
}

/*
 * Looks up Tab2Fragment2's ad container and four category buttons in the given source view and
 * stores them in the fragment; unbind sets the same five fields back to null.
 */
package com.zenreria.zdzq.jfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welwglvcu.negfj.ujvsur.R;

public class Tab2Fragment2_ViewBinding implements Unbinder {
  private Tab2Fragment2 target;

  @UiThread
  public Tab2Fragment2_ViewBinding(Tab2Fragment2 target, View source) {
    this.target = target;
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // The four buttons are bound as LinearLayout. A view of another type under these ids makes the
    // lookup throw, naming the field from the quoted text.
    target.bt_dxg_dxmb2_1 = Utils.findRequiredViewAsType(source, R.id.bt_dxg_dxmb2_1, "field 'bt_dxg_dxmb2_1'", LinearLayout.class);
    target.bt_dxg_dxmb2_2 = Utils.findRequiredViewAsType(source, R.id.bt_dxg_dxmb2_2, "field 'bt_dxg_dxmb2_2'", LinearLayout.class);
    target.bt_dxg_dxmb2_3 = Utils.findRequiredViewAsType(source, R.id.bt_dxg_dxmb2_3, "field 'bt_dxg_dxmb2_3'", LinearLayout.class);
    target.bt_dxg_dxmb2_4 = Utils.findRequiredViewAsType(source, R.id.bt_dxg_dxmb2_4, "field 'bt_dxg_dxmb2_4'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // target is kept; only the view references are dropped.
    target.fl = null;
    target.bt_dxg_dxmb2_1 = null;
    target.bt_dxg_dxmb2_2 = null;
    target.bt_dxg_dxmb2_3 = null;
    target.bt_dxg_dxmb2_4 = null;
  }
}

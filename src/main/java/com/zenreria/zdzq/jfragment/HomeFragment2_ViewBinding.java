/*
 * Finds HomeFragment2's ad container, its list and its four category buttons in the given source
 * view and stores them in its fields; unbind sets those six fields back to null.
 */
package com.zenreria.zdzq.jfragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welwglvcu.negfj.ujvsur.R;

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  @UiThread
  public HomeFragment2_ViewBinding(HomeFragment2 target, View source) {
    this.target = target;
    // Throws if no view with this id exists or the view is not of the given class; the quoted text
    // names the field in that error.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.recy_view = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recy_view'", RecyclerView.class);
    target.bt_sy2_1 = Utils.findRequiredViewAsType(source, R.id.bt_sy2_1, "field 'bt_sy2_1'", ImageView.class);
    target.bt_sy2_2 = Utils.findRequiredViewAsType(source, R.id.bt_sy2_2, "field 'bt_sy2_2'", ImageView.class);
    target.bt_sy2_3 = Utils.findRequiredViewAsType(source, R.id.bt_sy2_3, "field 'bt_sy2_3'", ImageView.class);
    target.bt_sy2_4 = Utils.findRequiredViewAsType(source, R.id.bt_sy2_4, "field 'bt_sy2_4'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Only the view fields are cleared; target itself stays set.
    target.fl = null;
    target.recy_view = null;
    target.bt_sy2_1 = null;
    target.bt_sy2_2 = null;
    target.bt_sy2_3 = null;
    target.bt_sy2_4 = null;
  }
}

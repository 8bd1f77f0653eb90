/*
 * Finds Tab3Fragment3's ad container, title and content editors, save button and draft-list button
 * in the given source view and stores them; unbind clears the same five fields.
 */
package com.zenreria.zdzq.jfragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welwglvcu.negfj.ujvsur.R;

public class Tab3Fragment3_ViewBinding implements Unbinder {
  private Tab3Fragment3 target;

  @UiThread
  public Tab3Fragment3_ViewBinding(Tab3Fragment3 target, View source) {
    this.target = target;
    // Each lookup throws if the id is missing or the view has another type, naming the field from
    // the quoted text.
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'edit_title'", EditText.class);
    target.edit_content = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edit_content'", EditText.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", ImageView.class);
    target.bt_cgx = Utils.findRequiredViewAsType(source, R.id.bt_cgx, "field 'bt_cgx'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Only the view references are cleared; target is kept.
    target.fl = null;
    target.edit_title = null;
    target.edit_content = null;
    target.btn_save = null;
    target.bt_cgx = null;
  }
}

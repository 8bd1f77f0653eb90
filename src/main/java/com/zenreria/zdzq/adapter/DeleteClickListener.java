/*
 * Handles a tap on a memo card by showing a confirmation dialog. Only the positive button
 * continues, passing this listener, with its adapter and position, to DeleteConfirmListener.
 */
package com.zenreria.zdzq.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DeleteClickListener implements View.OnClickListener {
    final BWAdapter adapter;
    final int position;
    DeleteClickListener(BWAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setMessage("确定删除吗？");
        builder.setPositiveButton("确定",new DeleteConfirmListener(this));
        builder.setNegativeButton("取消", null);
        // Back presses and outside taps can't dismiss it, so the dialog ends only through one of
        // its two buttons.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }
}

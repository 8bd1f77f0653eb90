package com.zenreria.zdzq.jAdapter;

import android.content.DialogInterface;

    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        final DeleteClickListener clickListener;
        DeleteConfirmListener(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Each confirmation creates a new helper and stores its writable database on the
            // adapter.
            clickListener.adapter.dbHelper = new DxgBwDatabaseHelper(clickListener.adapter.context);
            clickListener.adapter.database = clickListener.adapter.dbHelper.getWritableDatabase();
            try
            {
                // Deletes by title, so every tb_dxgbw row with this title goes, not only the
                // tapped item.
                clickListener.adapter.database.delete("tb_dxgbw","title=?",new String[]{clickListener.adapter.items.get(clickListener.position).getTitle()});
            }
            catch (Exception e)
            {}

            //从items集合里删除之前，需要拿到它的title
            clickListener.adapter.items.remove(clickListener.position);
            // The removal is announced first. Then the rows from position to the end are rebound.
            // With 4 items and a delete at 0, 3 remain and positions 0 to 2 are rebound.
            clickListener.adapter.notifyItemRemoved(clickListener.position);
            // 重新绑定后面的条目，使其点击事件拿到新的位置
            clickListener.adapter.notifyItemRangeChanged(clickListener.position, clickListener.adapter.items.size() - clickListener.position);

            dialog.dismiss();
        }
    }

package com.zenreria.zdzq.jAdapter;

import android.content.DialogInterface;

    class DeleteConfirmListener implements DialogInterface.OnClickListener {
        final DeleteClickListener clickListener;
        DeleteConfirmListener(DeleteClickListener clickListener) {
            this.clickListener = clickListener;
        }
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Each confirmation creates a new helper, stores its writable database on the adapter
            // and closes it after the delete.
            clickListener.adapter.dbHelper = new DxgBwDatabaseHelper(clickListener.adapter.context);
            clickListener.adapter.database = clickListener.adapter.dbHelper.getWritableDatabase();
            try
            {
                // Deletes one row with the tapped item's title, content and time, so other drafts
                // with the same title stay.
                BeiWangItem item = clickListener.adapter.items.get(clickListener.position);
                clickListener.adapter.database.delete("tb_dxgbw","_id=(select _id from tb_dxgbw where title=? and content=? and mtime=? limit 1)",new String[]{item.getTitle(), item.getContent(), item.getTime()});
            }
            catch (Exception e)
            {}
            clickListener.adapter.dbHelper.close();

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

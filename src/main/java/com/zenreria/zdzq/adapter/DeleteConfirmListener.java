/*
 * Runs when a deletion is confirmed: it opens the memo database through a new DatabaseHelper,
 * deletes the matching tb_memory row and closes the helper. It then removes the memo from the
 * adapter's list and notifies the RecyclerView. An exception during the delete is caught, and the
 * list entry is still removed.
 */
package com.zenreria.zdzq.adapter;

import android.content.DialogInterface;

import com.zenreria.zdzq.entity.MemoBean;
import com.zenreria.zdzq.rom.DatabaseHelper;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener clickListener;
    DeleteConfirmListener(DeleteClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The helper and database are stored on the adapter's fields, replacing those from any
        // earlier deletion.
        clickListener.adapter.dbHelper = new DatabaseHelper(clickListener.adapter.context);
        clickListener.adapter.database = clickListener.adapter.dbHelper.getWritableDatabase();
        try
        {
            // One row with the tapped memo's title, content and time is deleted, so other memos
            // with the same title stay.
            MemoBean memo = clickListener.adapter.memos.get(clickListener.position);
            clickListener.adapter.database.delete("tb_memory","_id=(select _id from tb_memory where title=? and content=? and time=? limit 1)",new String[]{memo.getTitle(), memo.getContent(), memo.getTime()});
        }
        catch (Exception e)
        {}
        clickListener.adapter.dbHelper.close();

        //从memos集合里删除之前，需要拿到它的title
        clickListener.adapter.memos.remove(clickListener.position);
        // Example for the range call below: deleting position 2 of 5 leaves 4 items, so 4 - 2 = 2
        // rows, positions 2 and 3, are rebound and get listeners with their new positions.
        clickListener.adapter.notifyItemRemoved(clickListener.position);
        // 重新绑定后面的条目，使其点击事件拿到新的位置
        clickListener.adapter.notifyItemRangeChanged(clickListener.position, clickListener.adapter.memos.size() - clickListener.position);

        dialog.dismiss();
    }
}

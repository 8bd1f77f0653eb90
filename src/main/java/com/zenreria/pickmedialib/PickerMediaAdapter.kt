/*
 * Cells are bound by convert, and the selection lives in a copy of selectedItems. Each click runs
 * toggle, which edits that list and rebinds only the tapped cell; convert then shows or hides that
 * cell's check mark.
 */
package com.zenreria.pickmedialib

import android.net.Uri
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quexin.pickmedialib.R

/**
 * The picker's grid: a cell per file that shows it and whether it is selected. A tap selects or
 * unselects; a tap that would select more than requestCount calls the onMaxReached callback.
 */
class PickerMediaAdapter(
    list: MutableList<PickMediaItem>,
    private val requestCount: Int,
    selectedItems: List<PickMediaItem> = emptyList()
) : BaseQuickAdapter<PickMediaItem, BaseViewHolder>(R.layout.picker_media_item, list) {
    private val selected = ArrayList(selectedItems)
    private var onMaxReached: () -> Unit = {}

    init {
        setOnItemClickListener { _, _, position -> toggle(position) }
    }

    fun setOnMaxReached(listener: () -> Unit) {
        onMaxReached = listener
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller show on the next bind.
     */
    fun getSelectedItems(): ArrayList<PickMediaItem> = selected

    private fun toggle(position: Int) {
        val item = getItem(position)
        // Items compare by name and uri as a data class, so a successful remove means the tap
        // unselects. With requestCount 3 and three items selected, tapping a fourth calls
        // onMaxReached and changes nothing; with requestCount 0, every select does that.
        if (!selected.remove(item)) {
            if (selected.size >= requestCount) {
                onMaxReached()
                return
            }
            selected.add(item)
        }
        notifyItemChanged(position)
    }

    override fun convert(holder: BaseViewHolder, item: PickMediaItem) {
        Glide.with(context).load(Uri.parse(item.uri)).into(holder.getView(R.id.picker_media_image))
        holder.setText(R.id.picker_media_name, item.name)
        holder.setGone(R.id.picker_media_check, item !in selected)
    }
}

/*
 * Shows a four-column grid of local images, videos or audio for the user to pick from, and returns
 * the chosen items as the activity result. onCreate sets the layout and hands off to initViews.
 * initViews reads the request and any preselected items from the launching intent, builds the
 * adapter, and either loads media at once or first shows a prompt to grant storage access. Each
 * loader fills the adapter through a callback that then switches between the grid and the empty
 * view. The confirm button checks the selection against the request's minimum before returning it.
 */
package com.zenreria.pickmedialib

import androidx.activity.ComponentActivity
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.R

class PickerMediaActivity : ComponentActivity() {
    private lateinit var adapter: PickerMediaAdapter
    /**
     * Read from the "PickerMediaOptions" extra, or a default request if that extra is absent. Its
     * mediaType means images for 1, videos for 2 and audio for any other value, everywhere in this
     * class.
     */
    private lateinit var pickerMediaParameter: PickMediaRequest
    /**
     * The media noun put into the title, the toasts and the empty-view text. It is set early in
     * initViews, before any of those is shown.
     */
    private lateinit var mediaTitle: String

    /**
     * 初始化视图
     */
    private fun initViews() {
        findViewById<QMUITopBarLayout>(R.id.h).addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.h).addRightTextButton("确定", R.id.e)
            .setOnClickListener { confirmSelection() }
        // 获取请求参数
        pickerMediaParameter =
            intent.getParcelableExtra<PickMediaRequest>("PickerMediaOptions") ?: PickMediaRequest()
        // 设置标题
        mediaTitle = when (pickerMediaParameter.mediaType) {
            1 -> "图片"
            2 -> "视频"
            else -> "音频"
        }
        findViewById<QMUITopBarLayout>(R.id.h).setTitle("选择$mediaTitle")
        // 获取已经选择的文件
        val selectedItems =
            intent.getParcelableArrayListExtra<PickMediaItem>("PickerMedia")
        // 初始化适配器
        adapter = if (selectedItems.isNullOrEmpty()) {
            // Both branches start with an empty list; loaded files arrive later through setList.
            // Preselected items are passed only when there is at least one.
            PickerMediaAdapter(
                list = arrayListOf(),
                requestCount = pickerMediaParameter.maxCount
            )
        } else {
            PickerMediaAdapter(
                list = arrayListOf(),
                requestCount = pickerMediaParameter.maxCount,
                selectedItems = selectedItems
            )
        }
        // The adapter calls this when a tap would go past requestCount. For example, maxCount 9
        // with images gives a toast for at most 9 pictures, using the image measure word.
        adapter.setOnMaxReached {
            val measureWord = if (pickerMediaParameter.mediaType == 1) "张" else "个"
            Toast.makeText(this, "最多${pickerMediaParameter.maxCount}$measureWord$mediaTitle", Toast.LENGTH_SHORT).show()
        }
        // 设置RecyclerView
        findViewById<RecyclerView>(R.id.f).layoutManager = GridLayoutManager(this, 4)
        // The next line turns off change animations, so an item that is rebound after a selection
        // toggle updates in place without a cross-fade. The cast requires the RecyclerView's
        // animator to be a SimpleItemAnimator.
        findViewById<RecyclerView>(R.id.f).adapter = adapter
        (findViewById<RecyclerView>(R.id.f).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // 检查权限并加载媒体
        if (!PermissionUtils.isGranted(
                this,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            ) && !PermissionUtils.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            // Storage counts as available if either permission is granted. Otherwise the empty
            // view offers a grant button whose callback shows a loading state and only then loads
            // media.
            findViewById<QMUIEmptyView>(R.id.b).show(false, "未授予访问存储权限，无法访问本地${mediaTitle}！", "", "去授权") {
                PermissionUtils.requestPermission(
                    this,  "是否访问存储权限，访问本地文件", {
                        findViewById<QMUIEmptyView>(R.id.b).show(true, "正在加载...", null, null, null)
                        loadMedia()
                    },
                    Manifest.permission.MANAGE_EXTERNAL_STORAGE
                )
            }
        } else {
            loadMedia()
        }
    }

    /**
     * 更新空视图状态
     */
    private fun updateEmptyView() {
        // Every loader callback runs this after setList, so itemCount counts the loaded files.
        // With zero items, the "none" message replaces the loading message.
        if (adapter.itemCount > 0) {
            findViewById<QMUIEmptyView>(R.id.b).hide()
            findViewById<RecyclerView>(R.id.f).visibility = View.VISIBLE

        } else {
            findViewById<QMUIEmptyView>(R.id.b).show(false, "暂无$mediaTitle", null, null, null)
        }
    }

    /**
     * 加载音频文件
     */
    private fun loadAudio() {
        PickerMediaLoader.loadAudio(this) { files ->
            adapter.setList(files)
            updateEmptyView()
        }
    }

    /**
     * 加载媒体文件
     */
    private fun loadMedia() {
        // Uses the same mediaType mapping as the title, so an unknown type loads audio.
        when (pickerMediaParameter.mediaType) {
            1 -> loadImages()
            2 -> loadVideos()
            else -> loadAudio()
        }
    }

    /**
     * 加载图片文件
     */
    private fun loadImages() {
        PickerMediaLoader.loadImages(this) { files ->
            adapter.setList(files)
            updateEmptyView()
        }
    }

    /**
     * 加载视频文件
     */
    private fun loadVideos() {
        PickerMediaLoader.loadVideos(this) { files ->
            adapter.setList(files)
            updateEmptyView()
        }
    }

    /**
     * 确认选择的文件
     */
    private fun confirmSelection() {
        // The checks run in order: an empty selection gets a generic prompt, then a count below
        // minCount gets the minimum toast. For example, minCount 3 with 2 items selected stops
        // here.
        if (adapter.getSelectedItems().isEmpty()) {
            Toast.makeText(this, "请选择$mediaTitle", Toast.LENGTH_SHORT).show()
            return
        }
        if (adapter.getSelectedItems().size < pickerMediaParameter.minCount) {
            val measureWord = if (pickerMediaParameter.mediaType == 1) "张" else "个"
            Toast.makeText(this, "最少${pickerMediaParameter.minCount}$measureWord$mediaTitle", Toast.LENGTH_SHORT).show()
            return
        }
        // 返回选择结果
        val intent = Intent().apply {
            putExtra("PickerMediaOptions", adapter.getSelectedItems())
        }
        // The result code is 1000, not RESULT_OK, so a caller must check for that exact value.
        setResult(1000, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, because initViews finds every view by id.
        setContentView(R.layout.a)
        initViews()
    }
}

/*
 * Offers four buttons that launch a media picker: one for a single image, and others for up to 9
 * images, videos or audio files. The outcome is shown in the top bar title. The launcher is
 * registered in onAttach and the buttons are wired in initListeners. Each request carries a code
 * from 1 to 4 that onPickResult uses to choose the message. Views are found through
 * findCachedView, whose cache is emptied in onDestroyView so that a recreated view hierarchy never
 * gets stale views.
 */
package com.zenreria.zdzq.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.zenreria.pickmedialib.PickMediaRequest;
import com.zenreria.pickmedialib.PickMediaResult;
import com.zenreria.pickmedialib.PickerMediaContract;
import com.zenreria.zdzq.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.welwglvcu.negfj.ujvsur.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TestFragment extends BaseFragment {

    /**
     * Null until onAttach registers it; each launch helper checks for null and does nothing in
     * that case.
     */
    private ActivityResultLauncher<PickMediaRequest> pickLauncher;
    /**
     * Keyed by view id, filled lazily by findCachedView and cleared in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        ((QMUITopBarLayout)this.findCachedView(com.zenreria.zdzq.R.id.topbar)).setTitle(R.string.app_name);

        this.findCachedView(com.zenreria.zdzq.R.id.btn_pick_single).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                launchSingleMediaPicker(TestFragment.this, it);
            }
        });
        this.findCachedView(com.zenreria.zdzq.R.id.btn_pick_images).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                launchImagePicker(TestFragment.this, it);
            }
        });
        this.findCachedView(com.zenreria.zdzq.R.id.btn_pick_videos).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                launchVideoPicker(TestFragment.this, it);
            }
        });
        this.findCachedView(com.zenreria.zdzq.R.id.btn_pick_audios).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                launchAudioPicker(TestFragment.this, it);
            }
        });
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Request code 1 marks a single-image pick with no max count set; onPickResult reads only the
     * first returned item's name.
     */
    private static void launchSingleMediaPicker(TestFragment fragment, View it) {
        ActivityResultLauncher<PickMediaRequest> launcher = fragment.pickLauncher;
        if (launcher != null) {
            PickMediaRequest request = new PickMediaRequest();
            request.setImageType();
            request.setRequestCode(1);
            launcher.launch(request);
        }

    }

    /**
     * Code 2 allows up to 9 images, and the result shows their count; for example, picking 3
     * images sets the title to "选择了3张图片".
     */
    private static void launchImagePicker(TestFragment fragment, View it) {
        ActivityResultLauncher<PickMediaRequest> launcher = fragment.pickLauncher;
        if (launcher != null) {
            PickMediaRequest request = new PickMediaRequest();
            request.setImageType();
            request.setMaxCount(9);
            request.setRequestCode(2);
            launcher.launch(request);
        }

    }

    /**
     * Code 3 allows up to 9 videos, and onPickResult shows how many were picked.
     */
    private static void launchVideoPicker(TestFragment fragment, View it) {
        ActivityResultLauncher<PickMediaRequest> launcher = fragment.pickLauncher;
        if (launcher != null) {
            PickMediaRequest request = new PickMediaRequest();
            request.setVideoType();
            request.setMaxCount(9);
            request.setRequestCode(3);
            launcher.launch(request);
        }

    }

    /**
     * Code 4 allows up to 9 audio files, and onPickResult shows how many were picked.
     */
    private static void launchAudioPicker(TestFragment fragment, View it) {
        ActivityResultLauncher<PickMediaRequest> launcher = fragment.pickLauncher;
        if (launcher != null) {
            PickMediaRequest request = new PickMediaRequest();
            request.setAudioType();
            request.setMaxCount(9);
            request.setRequestCode(4);
            launcher.launch(request);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The launcher is registered in onAttach, before the fragment starts, as the Activity
        // Result API requires; registering after the fragment has started throws.
        this.pickLauncher = this.registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickMediaResult>() {
            @Override
            public void onActivityResult(PickMediaResult it) {
                onPickResult(TestFragment.this, it);
            }
        });
    }

    private static void onPickResult(TestFragment fragment, PickMediaResult it) {
        // Unsuccessful results and unknown request codes leave the title unchanged.
        if (it.isSuccess()) {
            switch(it.getRequestCode()) {
                case 1:
                    QMUITopBarLayout topBar = (QMUITopBarLayout)fragment.findCachedView(com.zenreria.zdzq.R.id.topbar);
                    fragment.updateTopBar(topBar, it.getItems().get(0).getName());
                    break;
                case 2:
                    topBar = (QMUITopBarLayout)fragment.findCachedView(com.zenreria.zdzq.R.id.topbar);
                    fragment.updateTopBar(topBar, "选择了" + it.getItems().size() + "张图片");
                    break;
                case 3:
                    topBar = (QMUITopBarLayout)fragment.findCachedView(com.zenreria.zdzq.R.id.topbar);
                    fragment.updateTopBar(topBar, "选择了" + it.getItems().size() + "个视频");
                    break;
                case 4:
                    topBar = (QMUITopBarLayout)fragment.findCachedView(com.zenreria.zdzq.R.id.topbar);
                    fragment.updateTopBar(topBar, "选择了" + it.getItems().size() + "个音频");
            }
        }

    }

    private void updateTopBar(QMUITopBarLayout topBar, String title) {
        topBar.setTitle(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared once the view is destroyed, so findCachedView can't return views
        // from the old hierarchy after the view is recreated.
        this.clearViewCache();
    }

    // 按 id 查找视图并缓存，避免重复 findViewById
    public View findCachedView(int id) {
        // A cache hit returns at once. On a miss, the id is searched in the fragment's root view;
        // a null result, from no root yet or no such id, is returned without being cached, so a
        // later call tries again.
        View view = this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
            }

            if (view != null) {
                this.viewCache.put(id, view);
            }
        }

        return view;
    }
}

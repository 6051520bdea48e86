// Stand-in for ImagePicker (com.lzy.imagepicker.ui): a grid of the device's images; tapping picks, "完成" returns the picks.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists MediaStore's images, newest first, drawn with the app's ImageLoader. In multi-select mode a
 * tap marks or unmarks an image and "完成" returns the marks; otherwise a tap returns that image.
 * The result is RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends Activity {

    private final List<ImageItem> images = new ArrayList<>();
    private ImagePicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        picker.clearSelectedImages();
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView done = new TextView(this);
        done.setText("完成");
        done.setGravity(Gravity.END);
        done.setPadding(32, 32, 32, 32);
        done.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        done.setOnClickListener(v -> returnSelection());
        root.addView(done);

        final int cell = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A picked cell is only dimmed to half alpha, while the library's grid marks picks
                // with a check box.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageItem item = images.get(position);
                view.setAlpha(picker.getSelectedImages().contains(item) ? 0.5f : 1f);
                if (picker.getImageLoader() != null) {
                    picker.getImageLoader().displayImage(ImageGridActivity.this, item.path, view, cell, cell);
                }
                return view;
            }
        });
        // There is no cap on picks here, while ImagePicker limits multi-select to its selectLimit,
        // nine by default.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ImageItem item = images.get(position);
            if (!picker.isMultiMode()) {
                picker.getSelectedImages().add(item);
                returnSelection();
            } else if (!picker.getSelectedImages().remove(item)) {
                picker.getSelectedImages().add(item);
                view.setAlpha(0.5f);
            } else {
                view.setAlpha(1f);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void loadImages() {
        // The query runs synchronously on the main thread in onCreate and does not group images
        // into folders; the library loads images in the background through a loader.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = cursor.getString(0);
                images.add(item);
            }
        } catch (RuntimeException e) {
            // no readable media store: an empty grid
        }
    }

    private void returnSelection() {
        if (picker.getSelectedImages().isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, new ArrayList<>(picker.getSelectedImages()));
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }
}

/*
 * Intent extras such as the maximum count or mode are ignored here, whereas the library's activity
 * reads them as its static start method set them.
 */
package com.yongchun.library.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yongchun.library.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the yongchun image picker (a device gallery/camera): lists the image files under
 * Pictures, DCIM and the top of external storage, and returns the tapped one as a one-path
 * "outputList". Camera, multi-select, preview and crop are not offered.
 */
public class ImageSelectorActivity extends Activity {

    private final List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yongchun_image_selector);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), true);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), true);
        // Files are found by walking these folders, not through the MediaStore query the library
        // uses.
        collect(Environment.getExternalStorageDirectory(), false);
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File f : images) {
            names.add(f.getParentFile().getName() + "/" + f.getName());
        }
        ListView list = (ListView) findViewById(R.id.image_selector_list);
        list.setEmptyView(findViewById(R.id.image_selector_empty));
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<String> output = new ArrayList<>();
                output.add(images.get(position).getAbsolutePath());
                setResult(RESULT_OK, new Intent().putExtra("outputList", output));
                finish();
            }
        });
    }

    private void collect(File dir, boolean deep) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                if (deep && !f.getName().startsWith(".")) {
                    collect(f, true);
                }
            } else if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                images.add(f);
            }
        }
    }
}

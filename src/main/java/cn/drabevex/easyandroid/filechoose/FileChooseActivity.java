/*
 * An activity that lets the user browse external storage and hand a chosen path back to its
 * caller. onCreate reads the "chooseDirectory" and "mimeTypes" extras and sets up the title bar
 * and the list adapter, and onInitData loads the storage root. loadDirectory lists a folder on an
 * IO thread, filters and sorts the entries, then on the main thread fills the adapter and writes
 * the folder's path into pathView. That text is the current location, read by back navigation and
 * by the confirm action. Tapping a row either opens a folder or sets RESULT_OK with a "path" extra
 * and finishes.
 */
package cn.drabevex.easyandroid.filechoose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.drabevex.android.R;
import cn.drabevex.easyandroid.EasyActivity;
import cn.drabevex.easyandroid.bind.ViewFindUtils;
import cn.drabevex.easyandroid.util.IntentUtils;
import cn.drabevex.easyandroid.util.ToastUtils;
import cn.drabevex.easyandroid.util.file.FileUtils;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.ViewHolder;
import cn.drabevex.easyandroid.view.recyclerview.baseadapter.wrapper.CommonHeaderFooterAdapter;
import cn.drabevex.easyandroid.view.swiperefreshlayout.RefreshLayout;
import cn.drabevex.easyandroid.view.titlebar.TitleBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileChooseActivity extends EasyActivity {

    /**
     * Only the exact value "1" turns on directory mode; a missing extra or any other value means
     * file mode.
     */
    String chooseDirectory;
    /**
     * Matched with String.contains against each file's MIME type, so a value such as
     * "text/plain,image/png" would accept either type.
     */
    String mimeTypes = "text/plain";
    TitleBar titleBar;
    RefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * Its text is the directory on screen, and it changes only after a load succeeds.
     */
    TextView pathView;
    CommonHeaderFooterAdapter<File> fileAdapter;

    @Override
    public void onInitData() {
        super.onInitData();
        loadDirectory(new File(Environment.getExternalStorageDirectory().getAbsolutePath()));
    }

    @Override
    public void onBackPressed() {
        // At the storage root, or before any load has finished, back closes the screen; anywhere
        // else it reloads the parent folder.
        if (TextUtils.isEmpty(pathView.getText()) || pathView.getText().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
            super.onBackPressed();
        } else {
            // pathView changes only when the load completes, so a second press before then reloads
            // the same parent.
            loadDirectory(new File(pathView.getText().toString()).getParentFile());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras override the field defaults only when they are present.
        if (IntentUtils.hasExtra(this.getIntent(), "chooseDirectory")) {
            this.chooseDirectory = IntentUtils.getStringExtra(this.getIntent(), "chooseDirectory", "");
        }
        if (IntentUtils.hasExtra(this.getIntent(), "mimeTypes")) {
            this.mimeTypes = IntentUtils.getStringExtra(this.getIntent(), "mimeTypes", "");
        }
        this.setContentView(R.layout.file_choose_activity);

        pathView = ViewFindUtils.findView(activity, R.id.file_choose_path);
        titleBar = ViewFindUtils.findView(activity, R.id.titlebar);
        titleBar.setTitle(R.string.file_choose_title);
        titleBar.setLeftAction(new TitleBar.BackAction(activity));
        // In directory mode the confirm action returns pathView's text, which is the folder
        // currently shown.
        if (TextUtils.equals(this.chooseDirectory, "1")) {
            titleBar.setTitle(R.string.file_choose_directory_title);
            titleBar.setRightAction(new TitleBar.AbstractAction(R.drawable.ic_action_ok) {
                @Override
                public void performAction(View view) {
                    setResult(Activity.RESULT_OK, new Intent()
                            .putExtra("path", pathView.getText().toString()));
                    finish();
                }
            });
        }
        fileAdapter = new CommonHeaderFooterAdapter<File>(activity, R.layout.file_choose_item) {
            @Override
            public void convert(ViewHolder holder, final File item, int position) {
                holder.setText(R.id.file_choose_path, item.getName());
                if (item.isDirectory()) {
                    // countItems lists the folder on the main thread, up to twice per bind. A
                    // count of 3 uses the plural string; 0 or 1 uses the singular one.
                    holder.setText(R.id.file_choose_length,
                            countItems(item) > 1 ? countItems(item) + getString(R.string.file_choose_item_tips1s) :
                                    (countItems(item) + getString(R.string.file_choose_item_tips1)));
                    holder.setImageResource(R.id.file_choose_icon, R.drawable.file_directory);
                } else {
                    holder.setText(R.id.file_choose_length, FileUtils.formatFileSize(item.length()));
                    // The icon is chosen by MIME prefix. A missing or unlisted type gets the
                    // unknown icon.
                    String type = FileUtils.getMimeType(item);
                    if (TextUtils.isEmpty(type)) {
                        holder.setImageResource(R.id.file_choose_icon, R.drawable.file_unknown);
                    } else if (type.startsWith("text/")) {
                        holder.setImageResource(R.id.file_choose_icon, R.drawable.file_txt);
                    } else if (type.startsWith("image/")) {
                        holder.setImageResource(R.id.file_choose_icon, R.drawable.file_pic);
                    } else if (type.startsWith("video/")) {
                        holder.setImageResource(R.id.file_choose_icon, R.drawable.file_video);
                    } else if (type.equals("application/zip")) {
                        holder.setImageResource(R.id.file_choose_icon, R.drawable.file_zip);
                    } else {
                        holder.setImageResource(R.id.file_choose_icon, R.drawable.file_unknown);
                    }
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In directory mode files are never counted, so a folder with no
                        // subfolders is returned at once, and a folder with subfolders is opened
                        // instead. In directory mode, tapping a file does nothing.
                        if (item.isDirectory() && TextUtils.equals(chooseDirectory, "1") && countItems(item) == 0) {
                            setResult(Activity.RESULT_OK, new Intent().putExtra("path", item.getAbsolutePath()));
                            finish();
                        } else if (item.isDirectory()) {
                            loadDirectory(item);
                        } else if (!TextUtils.equals(chooseDirectory, "1")) {
                            setResult(Activity.RESULT_OK, new Intent().putExtra("path", item.getAbsolutePath()));
                            finish();
                        }
                    }
                });
            }
        };
        refreshLayout = ViewFindUtils.findView(activity, R.id.refresh_layout);
        recyclerView = ViewFindUtils.findView(activity, R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(fileAdapter);
        // Pull-to-refresh is turned off; the layout is used only as a loading indicator.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setTargetView(recyclerView, null);
    }

    // Counts subdirectories and, unless a directory is being chosen, non-empty text files.
    public int countItems(File path) {
        // Files are counted by a "text/" prefix, not by mimeTypes. So with mimeTypes "image/png",
        // a folder holding one non-empty image counts 0 even though opening it shows that image.
        int count = 0;
        // A null path or a folder that can't be listed gives 0.
        if (path != null && path.listFiles() != null && path.listFiles().length > 0) {
            for (File item : path.listFiles()) {
                if (item.isDirectory() || (item.length() > 0 && FileUtils.getMimeType(item) != null && FileUtils.getMimeType(item).startsWith("text/") &&
                        !TextUtils.equals(chooseDirectory, "1"))) {
                    count++;
                }
            }
        }
        return count;
    }

    public void loadDirectory(final File path) {
        // Clearing the list first keeps stale rows from being tapped while the new listing runs.
        fileAdapter.setItems(null);
        refreshLayout.setLoading(true);
        Observable.just(path).map(new Function<File, List<File>>() {
            @Override
            public List<File> apply(File file) throws Throwable {
                File[] items = file.listFiles();
                List<File> entries = new ArrayList<>();
                // A folder that can't be listed (null) shows as empty, as countItems counts it.
                for (File item : items != null ? items : new File[0]) {
                    // Folders are always kept. Files are kept only in file mode, only when
                    // non-empty, and only when their MIME type appears in mimeTypes.
                    if (item.isDirectory()) {
                        entries.add(item);
                    } else if (item.length() > 0 && FileUtils.getMimeType(item) != null &&
                            mimeTypes.contains(FileUtils.getMimeType(item)) && !TextUtils.equals(chooseDirectory, "1")) {
                        entries.add(item);
                    }
                }
                // Folders sort before files, then by name with String.compareTo, which is
                // case-sensitive, so "B" sorts before "a".
                Collections.sort(entries, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        if (o1.isDirectory() && o2.isFile())
                            return -1;
                        if (o1.isFile() && o2.isDirectory())
                            return 1;
                        return o1.getName().compareTo(o2.getName());
                    }
                });
                return entries;
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<File>>() {
                @Override
                public void accept(List<File> files) throws Throwable {
                    fileAdapter.setItems(files);
                    refreshLayout.setLoading(false);
                    // The path is written only here, on success, so a failed load leaves the
                    // previous location in place.
                    pathView.setText(path.getAbsolutePath());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(@NonNull Throwable throwable) throws Throwable {
                    // On failure the spinner stops and the message is shown as a toast. The list
                    // stays empty because it was cleared before the load began.
                    handleError(throwable);
                }

                public void handleError(@NonNull Throwable e) throws Throwable {
                    refreshLayout.setLoading(false);
                    ToastUtils.show(activity, e.getMessage());
                }
            });
    }
}
